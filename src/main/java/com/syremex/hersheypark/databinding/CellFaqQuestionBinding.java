/*
 * Binds the cell_faq_question layout. inflate first builds the tree from the layout resource. bind
 * then finds the answer text, question text, arrow image and divider under the ConstraintLayout
 * root, and the private constructor stores them in final fields. Lookups run in that order, and
 * the first one that returns null ends binding with a NullPointerException naming its id.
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

public final class CellFaqQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView faqAnswer;

  @NonNull
  public final TextView faqQuestion;

  @NonNull
  public final ImageView faqQuestionArrow;

  /**
   * Declared as a plain View, so a widget of any type with this id passes the lookup.
   */
  @NonNull
  public final View faqQuestionDivider;

  private CellFaqQuestionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView faqAnswer,
      @NonNull TextView faqQuestion, @NonNull ImageView faqQuestionArrow,
      @NonNull View faqQuestionDivider) {
    this.rootView = rootView;
    this.faqAnswer = faqAnswer;
    this.faqQuestion = faqQuestion;
    this.faqQuestionArrow = faqQuestionArrow;
    this.faqQuestionDivider = faqQuestionDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellFaqQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellFaqQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout params; the view is added to it below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.cell_faq_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellFaqQuestionBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it names the failed view. For example, if
    // only the divider is absent, three lookups succeed and the message names
    // R.id.faqQuestionDivider.
    missingId: {
      id = R.id.faqAnswer;
      TextView faqAnswer = ViewBindings.findChildViewById(rootView, id);
      if (faqAnswer == null) {
        break missingId;
      }

      id = R.id.faqQuestion;
      TextView faqQuestion = ViewBindings.findChildViewById(rootView, id);
      if (faqQuestion == null) {
        break missingId;
      }

      id = R.id.faqQuestionArrow;
      ImageView faqQuestionArrow = ViewBindings.findChildViewById(rootView, id);
      if (faqQuestionArrow == null) {
        break missingId;
      }

      id = R.id.faqQuestionDivider;
      View faqQuestionDivider = ViewBindings.findChildViewById(rootView, id);
      if (faqQuestionDivider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new CellFaqQuestionBinding((ConstraintLayout) rootView, faqAnswer, faqQuestion,
          faqQuestionArrow, faqQuestionDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
