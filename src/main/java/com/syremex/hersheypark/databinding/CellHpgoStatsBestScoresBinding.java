/*
 * Binds the cell_hpgo_stats_best_scores layout to typed fields. The layout is a LinearLayout root
 * holding a logo ImageView and a LinearLayout holder. inflate hands the root to bind, which looks
 * up both children in order and throws naming the first id it cannot find.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syremex.hersheypark.R;

public final class CellHpgoStatsBestScoresBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bestScoresLogo;

  /**
   * Only the holder itself is bound. Any views inside it are not fields of this class and have to
   * be reached through this container.
   */
  @NonNull
  public final LinearLayout bestScoresTextHolder;

  /**
   * The arguments are of distinct types, so a swapped order would not compile.
   */
  private CellHpgoStatsBestScoresBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bestScoresLogo, @NonNull LinearLayout bestScoresTextHolder) {
    this.rootView = rootView;
    this.bestScoresLogo = bestScoresLogo;
    this.bestScoresTextHolder = bestScoresTextHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHpgoStatsBestScoresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHpgoStatsBestScoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the layout's LinearLayout root rather than the
    // parent. attachToParent true requires a non-null parent, or the following addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.cell_hpgo_stats_best_scores, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHpgoStatsBestScoresBinding bind(@NonNull View rootView) {
    // Views are looked up in order; a missing one breaks out with its id set.
    int id;
    // If the logo is found but the holder is absent, id is left as R.id.bestScoresTextHolder when
    // the block is exited.
    missingId: {
      id = R.id.bestScoresLogo;
      // The result is cast to ImageView on assignment; a view of another class with this id throws
      // ClassCastException rather than taking the missing-id path.
      ImageView bestScoresLogo = ViewBindings.findChildViewById(rootView, id);
      if (bestScoresLogo == null) {
        break missingId;
      }

      id = R.id.bestScoresTextHolder;
      LinearLayout bestScoresTextHolder = ViewBindings.findChildViewById(rootView, id);
      if (bestScoresTextHolder == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other class throws ClassCastException.
      return new CellHpgoStatsBestScoresBinding((LinearLayout) rootView, bestScoresLogo,
          bestScoresTextHolder);
    }
    // The numeric id is converted to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
