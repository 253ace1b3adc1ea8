/*
 * Gives typed access to the views of the fragment_faq layout, whose root is a LinearLayout. The
 * inflate overloads inflate that layout and defer to bind. bind looks up eight required child
 * views by id in a fixed order and passes them with the root to the private constructor. The first
 * id that cannot be found aborts with an exception naming it.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class FragmentFaqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final TextView emptyStateText;

  @NonNull
  public final TextView emptyStateTitle;

  /**
   * Held as a RecyclerView only; the binding does not set any adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView faqList;

  @NonNull
  public final ImageButton faqSearchButtonIcon;

  @NonNull
  public final EditText faqSearchField;

  @NonNull
  public final LinearLayout faqSearchHolder;

  @NonNull
  public final FrameLayout faqSearchRow;

  private FragmentFaqBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyState,
      @NonNull TextView emptyStateText, @NonNull TextView emptyStateTitle,
      @NonNull RecyclerView faqList, @NonNull ImageButton faqSearchButtonIcon,
      @NonNull EditText faqSearchField, @NonNull LinearLayout faqSearchHolder,
      @NonNull FrameLayout faqSearchRow) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.emptyStateText = emptyStateText;
    this.emptyStateTitle = emptyStateTitle;
    this.faqList = faqList;
    this.faqSearchButtonIcon = faqSearchButtonIcon;
    this.faqSearchField = faqSearchField;
    this.faqSearchHolder = faqSearchHolder;
    this.faqSearchRow = faqSearchRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent without attaching, so layout params come from the parent while
    // adding to it stays under the attachToParent flag; that flag requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaqBinding bind(@NonNull View rootView) {
    int id;
    // Breaking from this block means a lookup returned null; id still holds that lookup's id when
    // control reaches the throw.
    missingId: {
      id = R.id.empty_state;
      // The search covers only views below rootView, so an id placed on the root LinearLayout
      // itself would not be found here.
      LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.empty_state_text;
      TextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      id = R.id.empty_state_title;
      TextView emptyStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateTitle == null) {
        break missingId;
      }

      id = R.id.faq_list;
      RecyclerView faqList = ViewBindings.findChildViewById(rootView, id);
      if (faqList == null) {
        break missingId;
      }

      id = R.id.faq_search_button_icon;
      ImageButton faqSearchButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (faqSearchButtonIcon == null) {
        break missingId;
      }

      id = R.id.faq_search_field;
      EditText faqSearchField = ViewBindings.findChildViewById(rootView, id);
      if (faqSearchField == null) {
        break missingId;
      }

      id = R.id.faq_search_holder;
      LinearLayout faqSearchHolder = ViewBindings.findChildViewById(rootView, id);
      if (faqSearchHolder == null) {
        break missingId;
      }

      id = R.id.faq_search_row;
      FrameLayout faqSearchRow = ViewBindings.findChildViewById(rootView, id);
      if (faqSearchRow == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all eight lookups have passed.
      return new FragmentFaqBinding((LinearLayout) rootView, emptyState, emptyStateText,
          emptyStateTitle, faqList, faqSearchButtonIcon, faqSearchField, faqSearchHolder,
          faqSearchRow);
    }
    // If faq_search_field is absent, five lookups pass and the sixth breaks out with id set to
    // R.id.faq_search_field, so the message ends in its resource name, id/faq_search_field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
