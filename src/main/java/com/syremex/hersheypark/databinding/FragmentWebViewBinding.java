/*
 * Binds fragment_web_view, a LinearLayout holding a WebView, a progress bar and back and forward
 * MaterialButtons, to four public fields. inflate builds the tree and calls bind, which checks all
 * four IDs before building the binding.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syremex.hersheypark.R;

public final class FragmentWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the WebView from the inflated tree. The binding itself does not configure it:
   * settings, clients and page loading are left to whoever holds the binding.
   */
  @NonNull
  public final WebView webView;

  @NonNull
  public final ProgressBar webViewProgressBar;

  @NonNull
  public final MaterialButton webviewBack;

  @NonNull
  public final MaterialButton webviewForward;

  private FragmentWebViewBinding(@NonNull LinearLayout rootView, @NonNull WebView webView,
      @NonNull ProgressBar webViewProgressBar, @NonNull MaterialButton webviewBack,
      @NonNull MaterialButton webviewForward) {
    this.rootView = rootView;
    this.webView = webView;
    this.webViewProgressBar = webViewProgressBar;
    this.webviewBack = webviewBack;
    this.webviewForward = webviewForward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout parameters and attached only when
    // attachToParent is true. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebViewBinding bind(@NonNull View rootView) {
    int id;
    // Order is web_view, web_view_progress_bar, webview_back, webview_forward. If webview_back is
    // missing, the first two lookups succeed and the exception names webview_back.
    missingId: {
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.web_view_progress_bar;
      ProgressBar webViewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (webViewProgressBar == null) {
        break missingId;
      }

      id = R.id.webview_back;
      MaterialButton webviewBack = ViewBindings.findChildViewById(rootView, id);
      if (webviewBack == null) {
        break missingId;
      }

      id = R.id.webview_forward;
      MaterialButton webviewForward = ViewBindings.findChildViewById(rootView, id);
      if (webviewForward == null) {
        break missingId;
      }

      // The root must be a LinearLayout. The cast runs only once all four children have been
      // found.
      return new FragmentWebViewBinding((LinearLayout) rootView, webView, webViewProgressBar,
          webviewBack, webviewForward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
