/*
 * Wraps the hpgo_alert_scanning_nfc layout, whose LinearLayout root has no child views bound by
 * ID, so the binding exposes only getRoot.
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

public final class HpgoAlertScanningNfcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HpgoAlertScanningNfcBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HpgoAlertScanningNfcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HpgoAlertScanningNfcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hpgo_alert_scanning_nfc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HpgoAlertScanningNfcBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so this check is the only guard against
    // null. A non-null root of another type fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HpgoAlertScanningNfcBinding((LinearLayout) rootView);
  }
}
