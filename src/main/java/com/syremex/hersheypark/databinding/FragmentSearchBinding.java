/*
 * Binds fragment_search to ten public fields. Its LinearLayout root holds a toolbar, a search
 * field, a result list, an intro section, a suggestions holder and an empty-state section.
 * Construction goes through inflate or bind. The private constructor only copies references, and
 * bind is where each child is located and checked. R.id constants are app-wide, so empty_state and
 * empty_state_title are the same ints that fragment_messages uses. Each bind searches only below
 * its own root, so the shared IDs do not clash.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final TextView emptyStateText;

  @NonNull
  public final TextView emptyStateTitle;

  @NonNull
  public final LinearLayout popularSearchesBox;

  @NonNull
  public final ImageButton searchButtonBack;

  @NonNull
  public final EditText searchField;

  @NonNull
  public final LinearLayout searchIntro;

  @NonNull
  public final RecyclerView searchList;

  @NonNull
  public final LinearLayout searchSuggestionsHolder;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar. A layout that placed the
   * platform Toolbar under search_toolbar would fail with a ClassCastException when bind assigns
   * the lookup to this type.
   */
  @NonNull
  public final Toolbar searchToolbar;

  private FragmentSearchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyState,
      @NonNull TextView emptyStateText, @NonNull TextView emptyStateTitle,
      @NonNull LinearLayout popularSearchesBox, @NonNull ImageButton searchButtonBack,
      @NonNull EditText searchField, @NonNull LinearLayout searchIntro,
      @NonNull RecyclerView searchList, @NonNull LinearLayout searchSuggestionsHolder,
      @NonNull Toolbar searchToolbar) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.emptyStateText = emptyStateText;
    this.emptyStateTitle = emptyStateTitle;
    this.popularSearchesBox = popularSearchesBox;
    this.searchButtonBack = searchButtonBack;
    this.searchField = searchField;
    this.searchIntro = searchIntro;
    this.searchList = searchList;
    this.searchSuggestionsHolder = searchSuggestionsHolder;
    this.searchToolbar = searchToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the same approach as the other bindings: parent supplies layout parameters, and the
    // root is attached by hand only when asked. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in field order. For example, if search_field is missing, the five lookups
    // before it succeed, the break leaves id at R.id.search_field, and the exception names that
    // resource.
    missingId: {
      id = R.id.empty_state;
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

      id = R.id.popular_searches_box;
      LinearLayout popularSearchesBox = ViewBindings.findChildViewById(rootView, id);
      if (popularSearchesBox == null) {
        break missingId;
      }

      id = R.id.search_button_back;
      ImageButton searchButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (searchButtonBack == null) {
        break missingId;
      }

      id = R.id.search_field;
      EditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.search_intro;
      LinearLayout searchIntro = ViewBindings.findChildViewById(rootView, id);
      if (searchIntro == null) {
        break missingId;
      }

      id = R.id.search_list;
      RecyclerView searchList = ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
        break missingId;
      }

      id = R.id.search_suggestions_holder;
      LinearLayout searchSuggestionsHolder = ViewBindings.findChildViewById(rootView, id);
      if (searchSuggestionsHolder == null) {
        break missingId;
      }

      id = R.id.search_toolbar;
      Toolbar searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, matching getRoot's return type. This cast runs only after
      // all ten children have been found.
      return new FragmentSearchBinding((LinearLayout) rootView, emptyState, emptyStateText,
          emptyStateTitle, popularSearchesBox, searchButtonBack, searchField, searchIntro,
          searchList, searchSuggestionsHolder, searchToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
