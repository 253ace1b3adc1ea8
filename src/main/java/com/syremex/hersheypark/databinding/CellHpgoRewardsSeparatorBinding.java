/*
 * Binds the cell_hpgo_rewards_separator layout to typed fields. Its LinearLayout root holds a
 * plain cutout View and three TextViews for a dash, a date interval and a pass name. inflate hands
 * the inflated root to bind. bind looks the four children up in order and either returns a binding
 * with all of them set or throws naming the first one absent.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class CellHpgoRewardsSeparatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is typed as a plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View separatorCutout;

  @NonNull
  public final TextView separatorDash;

  @NonNull
  public final TextView separatorDateInterval;

  @NonNull
  public final TextView separatorPassName;

  /**
   * The three TextView arguments are interchangeable to the compiler. They must follow the lookup
   * order in bind: dash, date interval, then pass name.
   */
  private CellHpgoRewardsSeparatorBinding(@NonNull LinearLayout rootView,
      @NonNull View separatorCutout, @NonNull TextView separatorDash,
      @NonNull TextView separatorDateInterval, @NonNull TextView separatorPassName) {
    this.rootView = rootView;
    this.separatorCutout = separatorCutout;
    this.separatorDash = separatorDash;
    this.separatorDateInterval = separatorDateInterval;
    this.separatorPassName = separatorPassName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHpgoRewardsSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHpgoRewardsSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the layout's root rather than the parent. The
    // parent, when given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.cell_hpgo_rewards_separator, parent, false);
    // attachToParent true requires a non-null parent; otherwise the next call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHpgoRewardsSeparatorBinding bind(@NonNull View rootView) {
    // Views are looked up in order; a missing one breaks out with its id set.
    int id;
    // For example, if separator_date_interval is absent, the cutout and dash lookups succeed and
    // id is left as R.id.separator_date_interval. The pass name lookup is never reached.
    missingId: {
      id = R.id.separator_cutout;
      View separatorCutout = ViewBindings.findChildViewById(rootView, id);
      if (separatorCutout == null) {
        break missingId;
      }

      id = R.id.separator_dash;
      TextView separatorDash = ViewBindings.findChildViewById(rootView, id);
      if (separatorDash == null) {
        break missingId;
      }

      id = R.id.separator_date_interval;
      TextView separatorDateInterval = ViewBindings.findChildViewById(rootView, id);
      if (separatorDateInterval == null) {
        break missingId;
      }

      id = R.id.separator_pass_name;
      TextView separatorPassName = ViewBindings.findChildViewById(rootView, id);
      if (separatorPassName == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root class throws ClassCastException.
      return new CellHpgoRewardsSeparatorBinding((LinearLayout) rootView, separatorCutout,
          separatorDash, separatorDateInterval, separatorPassName);
    }
    // The id is turned into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
