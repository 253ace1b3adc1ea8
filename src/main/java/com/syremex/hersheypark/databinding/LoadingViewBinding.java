/*
 * Binds the loading_view layout. inflate builds the view tree and hands it to bind, which looks up
 * the image and text children and stores them with the root in one holder. The root
 * ConstraintLayout is both what getRoot() returns and the loading field, so callers reach every
 * view through fields that the private constructor sets once.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class LoadingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout loading;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final TextView loadingText;

  private LoadingViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout loading,
      @NonNull ImageView loadingImage, @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.loading = loading;
    this.loadingImage = loadingImage;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater take layout params from it. False keeps attaching as a
    // separate step, done below only when asked, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return LoadingViewBinding.bind(root);
  }

  @NonNull
  public static LoadingViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing breaks out with its id.
    int id;
    missingId: {
      // No lookup is needed here because the root itself is the loading container. This cast
      // throws ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout loading = (ConstraintLayout) rootView;

      id = R.id.loading_image;
      ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      return new LoadingViewBinding((ConstraintLayout) rootView, loading, loadingImage,
          loadingText);
    }
    // Reached only after a break, with id still holding the last id tried. For example, if the
    // image is found but the text is not, the message names loading_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
