/*
 * Gives typed, final references to the views of the fragment_hpgo_stats_leaders layout, whose root
 * is a NestedScrollView. inflate builds the hierarchy and hands its root to bind. bind casts the
 * root into two fields, then looks up the button, holder and title by ID. If any of them is
 * absent, the call throws a NullPointerException naming that ID.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syremex.hersheypark.R;

public final class FragmentHpgoStatsLeadersBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Same object as rootView: bind assigns the cast root here instead of searching for it by ID.
   */
  @NonNull
  public final NestedScrollView statLeadersScrollView;

  @NonNull
  public final MaterialButton statsLeadersBottomButton;

  @NonNull
  public final LinearLayout statsLeadersHolder;

  @NonNull
  public final TextView statsLeadersTitle;

  private FragmentHpgoStatsLeadersBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView statLeadersScrollView,
      @NonNull MaterialButton statsLeadersBottomButton, @NonNull LinearLayout statsLeadersHolder,
      @NonNull TextView statsLeadersTitle) {
    this.rootView = rootView;
    this.statLeadersScrollView = statLeadersScrollView;
    this.statsLeadersBottomButton = statsLeadersBottomButton;
    this.statsLeadersHolder = statsLeadersHolder;
    this.statsLeadersTitle = statsLeadersTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHpgoStatsLeadersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHpgoStatsLeadersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the inflater returns the layout root, which bind needs; attaching is
    // done on the next lines when requested.
    View root = inflater.inflate(R.layout.fragment_hpgo_stats_leaders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHpgoStatsLeadersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // before any ID is checked.
      NestedScrollView statLeadersScrollView = (NestedScrollView) rootView;

      id = R.id.statsLeadersBottomButton;
      MaterialButton statsLeadersBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (statsLeadersBottomButton == null) {
        break missingId;
      }

      id = R.id.statsLeadersHolder;
      LinearLayout statsLeadersHolder = ViewBindings.findChildViewById(rootView, id);
      if (statsLeadersHolder == null) {
        break missingId;
      }

      // A view with this ID that is not a TextView fails the assignment with ClassCastException
      // rather than the missing-view error.
      id = R.id.statsLeadersTitle;
      TextView statsLeadersTitle = ViewBindings.findChildViewById(rootView, id);
      if (statsLeadersTitle == null) {
        break missingId;
      }

      return new FragmentHpgoStatsLeadersBinding((NestedScrollView) rootView, statLeadersScrollView,
          statsLeadersBottomButton, statsLeadersHolder, statsLeadersTitle);
    }
    // Reached only through a break; id then holds the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
