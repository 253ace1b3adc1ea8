/*
 * Binds the cell_faq_category layout, a ConstraintLayout holding a category text and an arrow
 * image. inflate builds the view tree, and bind looks up both children by id before building the
 * holder. If either child is absent, bind throws a NullPointerException with the missing id's
 * resource name, checking faqCategory first.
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

public final class CellFaqCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView faqCategory;

  @NonNull
  public final ImageView faqCategoryArrow;

  private CellFaqCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView faqCategory,
      @NonNull ImageView faqCategoryArrow) {
    this.rootView = rootView;
    this.faqCategory = faqCategory;
    this.faqCategoryArrow = faqCategoryArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellFaqCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellFaqCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params;
    // addView runs only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_faq_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellFaqCategoryBinding bind(@NonNull View rootView) {
    int id;
    // A null result breaks to the throw, with id still holding the failed lookup's id.
    missingId: {
      id = R.id.faqCategory;
      TextView faqCategory = ViewBindings.findChildViewById(rootView, id);
      if (faqCategory == null) {
        break missingId;
      }

      id = R.id.faqCategoryArrow;
      ImageView faqCategoryArrow = ViewBindings.findChildViewById(rootView, id);
      if (faqCategoryArrow == null) {
        break missingId;
      }

      // Reached only when both lookups returned views; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new CellFaqCategoryBinding((ConstraintLayout) rootView, faqCategory, faqCategoryArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
