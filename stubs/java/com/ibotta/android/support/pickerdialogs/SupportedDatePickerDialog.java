package com.ibotta.android.support.pickerdialogs;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

/**
 * Replacement for Ibotta's SupportedDatePickerDialog (com.ibotta:supported-picker-dialogs, no longer published;
 * it works around the spinner-mode date picker bug of Android 7.0): here it is the framework DatePickerDialog,
 * and the picked date reaches the listener given.
 */
public class SupportedDatePickerDialog extends DatePickerDialog {
    /** Told the date picked (the month counted from 0, as java.util.Calendar does). */
    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    public SupportedDatePickerDialog(Context context, int themeResId, final OnDateSetListener listener,
                                     int year, int monthOfYear, int dayOfMonth) {
        super(context, themeResId, listener == null ? null
                : (DatePickerDialog.OnDateSetListener) listener::onDateSet, year, monthOfYear, dayOfMonth);
    }
}
