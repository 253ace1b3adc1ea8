/*
 * Binds the fragment_more layout, whose root is a NestedScrollView, to seven public view fields.
 * inflate creates the hierarchy and passes its root to bind. bind can also be called on a view
 * inflated elsewhere, provided the root type and all seven IDs match. A binding is created only
 * after every lookup succeeds, so none of its fields is left null.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class FragmentMoreBinding implements ViewBinding {
  /**
   * Set only through bind, which casts the view it receives, so getRoot returns the same object
   * that was passed to bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button moreAlerts;

  @NonNull
  public final Button moreFAQs;

  @NonNull
  public final LinearLayout moreLinksBox;

  @NonNull
  public final LinearLayout moreLinksHolder;

  @NonNull
  public final Button moreMessages;

  @NonNull
  public final TextView moreMessagesBadge;

  @NonNull
  public final LinearLayout moreSearch;

  private FragmentMoreBinding(@NonNull NestedScrollView rootView, @NonNull Button moreAlerts,
      @NonNull Button moreFAQs, @NonNull LinearLayout moreLinksBox,
      @NonNull LinearLayout moreLinksHolder, @NonNull Button moreMessages,
      @NonNull TextView moreMessagesBadge, @NonNull LinearLayout moreSearch) {
    this.rootView = rootView;
    this.moreAlerts = moreAlerts;
    this.moreFAQs = moreFAQs;
    this.moreLinksBox = moreLinksBox;
    this.moreLinksHolder = moreLinksHolder;
    this.moreMessages = moreMessages;
    this.moreMessagesBadge = moreMessagesBadge;
    this.moreSearch = moreSearch;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. The root's own layout_ attributes then
    // produce no layout parameters until the root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, from more_alerts to more_search. The first lookup that returns
    // null breaks out of the block, and id still holds that ID. For example, if only
    // more_messages_badge were absent, the first five lookups would succeed and the exception
    // would name more_messages_badge.
    missingId: {
      id = R.id.more_alerts;
      Button moreAlerts = ViewBindings.findChildViewById(rootView, id);
      if (moreAlerts == null) {
        break missingId;
      }

      id = R.id.more_faqs;
      Button moreFAQs = ViewBindings.findChildViewById(rootView, id);
      if (moreFAQs == null) {
        break missingId;
      }

      id = R.id.more_links_box;
      LinearLayout moreLinksBox = ViewBindings.findChildViewById(rootView, id);
      if (moreLinksBox == null) {
        break missingId;
      }

      id = R.id.more_links_holder;
      LinearLayout moreLinksHolder = ViewBindings.findChildViewById(rootView, id);
      if (moreLinksHolder == null) {
        break missingId;
      }

      id = R.id.more_messages;
      Button moreMessages = ViewBindings.findChildViewById(rootView, id);
      if (moreMessages == null) {
        break missingId;
      }

      id = R.id.more_messages_badge;
      TextView moreMessagesBadge = ViewBindings.findChildViewById(rootView, id);
      if (moreMessagesBadge == null) {
        break missingId;
      }

      id = R.id.more_search;
      LinearLayout moreSearch = ViewBindings.findChildViewById(rootView, id);
      if (moreSearch == null) {
        break missingId;
      }

      return new FragmentMoreBinding((NestedScrollView) rootView, moreAlerts, moreFAQs,
          moreLinksBox, moreLinksHolder, moreMessages, moreMessagesBadge, moreSearch);
    }
    // getResourceName turns the int ID into its full resource name, so the message shows the ID's
    // name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
