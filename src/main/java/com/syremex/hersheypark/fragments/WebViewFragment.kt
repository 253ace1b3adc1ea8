/*
 * Hosts a web view that loads the url from the navigation arguments and sets the action bar title
 * from the title argument. Once the view exists, setupWebView configures the web view, wires the
 * back and forward buttons and starts the load. pageClient then refreshes the buttons' enabled
 * state after each page finishes, and chromeClient drives the progress bar. The refresh menu item
 * reloads the current page, and each resume logs an analytics event.
 */
package com.syremex.hersheypark.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.navArgs
import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.FragmentWebViewBinding
import com.syremex.hersheypark.extensions.FragmentViewBindingOptionalDelegate
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.setHidden
import com.syremex.hersheypark.extensions.toColorStateList
import com.syremex.hersheypark.service.NewAnalytics

/**
 * Shows the url passed in the navigation arguments in an embedded web view,
 * with back, forward and reload controls.
 */
class WebViewFragment : BaseFragment() {
    /**
     * The binding is nullable, so every use below goes through ?. or let and does nothing when no
     * view is bound.
     */
    private val bindingDelegate = FragmentViewBindingOptionalDelegate(FragmentWebViewBinding::class.java, this)
    private val binding by bindingDelegate

    val navArgs by navArgs<WebViewFragmentArgs>()

    fun getToolbarFlags(): Int {
        return -1
    }

    override val backgroundColor: Int get() {
        return R.color.webview_background.colorFromResource()
    }

    override fun getScreenName(): String {
        return "WebView"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment, so the refresh item would not appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.webview_fragment, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_web_view, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_refresh -> {
                // Returning true consumes the event; any other item falls through to the
                // superclass.
                binding?.webView?.reload()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding?.let { binding ->
            binding.webView.webViewClient = WebViewClient()
            binding.webView.settings.javaScriptEnabled = true
            binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            binding.webView.settings.domStorageEnabled = true
            // chromeClient only reports load progress to the progress bar.
            binding.webView.webChromeClient = chromeClient
            binding.webView.webViewClient = pageClient

            binding.webviewBack.setOnClickListener {
                binding.webView.goBack()
            }

            binding.webviewForward.setOnClickListener {
                binding.webView.goForward()
            }

            binding.webViewProgressBar.progressTintList = R.color.webview_progress_bar_color.colorFromResource().toColorStateList()
            // Called before the first load, so a fresh web view with no history disables both
            // buttons.
            updateNavigationButtons()

            binding.webView.loadUrl(navArgs.url)

            setActionBarTitle(navArgs.title)
        }
        
    }

    private fun updateNavigationButtons() {
        binding?.let {
            // Both states are read from the web view's own history. They are refreshed at setup
            // and after each page finishes, so they lag behind until the next page completes.
            it.webviewBack?.isEnabled = it.webView.canGoBack()
            it.webviewForward?.isEnabled = it.webView.canGoForward()
        }
    }

    private val pageClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            updateNavigationButtons()
        }
    }

    private val chromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // Progress runs from 0 to 100. At 40 the bar is shown at 40, and at 100 it is hidden;
            // a later load reporting below 100 passes false again.
            binding?.webViewProgressBar?.progress = newProgress
            binding?.webViewProgressBar?.setHidden(newProgress >= 100)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen logs the event again.
        NewAnalytics.Builder.create("opened_webview").addString("title", navArgs.title).addString("url", navArgs.url)
            .logEvent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup is done here rather than in onCreateView, after the view has been created and the
        // binding can resolve.
        setupWebView()
    }
}
