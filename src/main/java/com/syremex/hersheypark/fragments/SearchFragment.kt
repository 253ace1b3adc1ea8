/*
 * Shows a full-screen search dialog that turns typed text into filtered words and passes them to
 * SearchAdapter. The adapter calls back into setEmptyState and onSearchResultSelected. Popular
 * searches from Info.currentIndex config are shown as rows, and tapping one fills the field.
 * Analytics are logged only after one second without further typing. Whenever the dialog closes,
 * through dismiss or cancel, the current base fragment of HomeActivity is told if it implements
 * SearchLaunchListener.
 */
package com.syremex.hersheypark.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syremex.hersheypark.R
import com.syremex.hersheypark.activities.HomeActivity
import com.syremex.hersheypark.adapters.SearchAdapter
import com.syremex.hersheypark.databinding.FragmentSearchBinding
import com.syremex.hersheypark.extensions.FragmentViewBindingDelegate
import com.syremex.hersheypark.extensions.words
import com.syremex.hersheypark.extensions.hideKeyboard
import com.syremex.hersheypark.extensions.isHidden
import com.syremex.hersheypark.extensions.setHidden
import com.syremex.hersheypark.extensions.setStatusBarTextColor
import com.syremex.hersheypark.extensions.setSystemInsets
import com.syremex.hersheypark.interfaces.Searchable
import com.syremex.hersheypark.service.Info
import com.syremex.hersheypark.service.NewAnalytics
import com.syremex.hersheypark.views.BasicRow
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class SearchFragment : DialogFragment(), SearchAdapter.SearchAdapterListener {
    /**
     * binding reads views through this delegate, and this class uses it only from onViewCreated
     * onward.
     */
    private val bindingDelegate = FragmentViewBindingDelegate(FragmentSearchBinding::class.java, this)
    /**
     * Built with this fragment as its listener, so it can report empty results and selections back
     * here.
     */
    private val adapter=SearchAdapter(this)
    private val binding by bindingDelegate
    /**
     * Pending analytics timer. It is replaced on every non-blank edit and cancelled when the text
     * becomes blank.
     */
    private var debounceTimer: Timer? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.SearchTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * Does nothing if the activity is not a HomeActivity, it has no current base fragment, or that
     * fragment does not implement SearchLaunchListener.
     */
    private fun notifySearchLaunchListener(){
        (activity as? HomeActivity)?.currentBaseFragment?.let {
            (it as? SearchLaunchListener)?.openSearch()
        }
    }
    override fun dismiss() {
        super.dismiss()
        notifySearchLaunchListener()
    }

    /**
     * Cancelling the dialog, for example with the back key, reaches onCancel rather than
     * dismiss(), so both paths notify the listener.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        notifySearchLaunchListener()
    }
    private fun setupSearchList(){
        binding.searchList.layoutManager = LinearLayoutManager(binding.searchList.context, RecyclerView.VERTICAL, false)
        binding.searchList.adapter = adapter
    }
    private fun setupSearchField(){
        binding.searchField.addTextChangedListener(object : TextWatcher {


            override fun afterTextChanged(s: Editable?) {
                // Blank text cancels any pending log and shows the intro; the adapter keeps its
                // last results, just hidden.
                if (s.isNullOrBlank()){
                    debounceTimer?.cancel()
                    binding.searchIntro.setHidden(false)
                    binding.searchList.setHidden(true)
                    binding.emptyState.setHidden(true)
                    return
                }
                binding.searchIntro.setHidden(true)
                binding.searchList.setHidden(false)
                val currentIndex = Info.currentIndex
                // A missing index or config means nothing is ignored.
                val ignorableTerms = currentIndex?.config?.searchTermsToIgnore ?: listOf()
                val searchWords = s.toString().words
                val words = mutableListOf<String>()
                for (term in searchWords){
                    // Only the typed term is lowercased with Locale.ROOT, so ignore entries match
                    // only if stored in lowercase. For example, "The Big Ride" with ignore list
                    // ["the"] yields ["Big", "Ride"], keeping the original case.
                    if (term.isNotEmpty() && !ignorableTerms.contains(term.lowercase(Locale.ROOT))) {
                        words.add(term)
                    }
                }

                // The raw text is logged, not the filtered words.
                logToAnalytics(s.toString())
                adapter.updateResults(words)

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // The watcher is already attached, so this runs afterTextChanged with blank text and puts
        // the views into the intro state.
        binding.searchField.setText("")
    }
    private fun populateSuggestions(){
        // Clearing first stops rows from doubling if the view is created again.
        binding.searchSuggestionsHolder.removeAllViews()
        val currentIndex = Info.currentIndex
        // Without config or popularSearches, the holder stays empty.
        val suggestions = currentIndex?.config?.popularSearches ?: return
        for (search in suggestions){
            val airportRow = BasicRow(binding.searchSuggestionsHolder.context)
            airportRow.bindName(search)
            airportRow.setOnClickListener {
                // Setting the text fires the watcher, so a search runs at once. Selecting the
                // whole text lets new typing replace it.
                binding.searchField.setText(search)
                binding.searchField.setSelection(0, search.length)
            }

            binding.searchSuggestionsHolder.addView(airportRow, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        }


    }
    private fun setupViews(){
        binding.searchButtonBack.setOnClickListener { dismiss() }
        populateSuggestions()
        setupSearchList()
        setupSearchField()

    }
    companion object {
        fun newInstance(): SearchFragment{
            return SearchFragment()
        }
    }
    override fun onSearchResultSelected(item: Searchable) {
        // Dismissing first also notifies the SearchLaunchListener before the tab changes.
        dismiss()
        val activity = activity as? HomeActivity ?: return
        activity.selectMainTabBarItem(item.searchOpenInTab)
        // Runs any pending fragment transactions, so currentBaseFragment is read after the tab
        // switch has been applied.
        activity.supportFragmentManager.executePendingTransactions()
        val homeFragment = activity.currentBaseFragment ?: return
        item.open(homeFragment)
    }
    override fun setEmptyState(isEmpty: Boolean) {
        binding.emptyState.setHidden(!isEmpty)
        // The list's visibility is the inverse of the empty state's: isEmpty true shows the empty
        // view and hides the list.
        binding.searchList.setHidden(!binding.emptyState.isHidden)
    }

    fun logToAnalytics(searchText: String) {
        // Each call cancels the previous timer and starts a new one. Typing "a" then "ab" within a
        // second logs only "ab", on the timer's background thread.
        debounceTimer?.cancel()
        val task = object : TimerTask() {
            override fun run() {
                NewAnalytics.Builder.create("search").addString("terms", searchText).logEvent()
            }
        }
        debounceTimer = Timer()
        debounceTimer?.schedule(task, 1000)

    }

    override fun onResume() {
        super.onResume()
        // Focus goes to the field each time the dialog resumes.
        binding.searchField.requestFocus()
        binding.searchToolbar.setSystemInsets()
        setStatusBarTextColor(true)
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard when the dialog pauses, if the view still exists.
        view?.let {
            it.hideKeyboard()
        }
    }
}
