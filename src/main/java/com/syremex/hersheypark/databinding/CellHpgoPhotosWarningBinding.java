/*
 * Binds the cell_hpgo_photos_warning layout, exposing only its LinearLayout root. The layout has
 * no child views to look up, so inflate and bind do nothing beyond creating the root and wrapping
 * it.
 */
package com.syremex.hersheypark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syremex.hersheypark.R;

public final class CellHpgoPhotosWarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CellHpgoPhotosWarningBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHpgoPhotosWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHpgoPhotosWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.cell_hpgo_photos_warning, parent, false);
    // attachToParent true requires a non-null parent; otherwise this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHpgoPhotosWarningBinding bind(@NonNull View rootView) {
    // With no children to require, the only check is for a null root. It throws
    // NullPointerException naming the parameter, not a missing id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root that is not a LinearLayout fails here with ClassCastException.
    return new CellHpgoPhotosWarningBinding((LinearLayout) rootView);
  }
}
