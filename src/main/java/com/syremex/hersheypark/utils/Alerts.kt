/*
 * Shows modal dialogs and long toasts. Each Resource variant turns its ids into strings with
 * context.getString and hands them to the matching string variant, so every dialog is built in
 * showTextAlert, showTextAlertWithButton or showDialog. A null context makes any call return
 * before anything is looked up or shown.
 */
package com.syremex.hersheypark.utils

import android.app.AlertDialog
import android.content.Context
import android.widget.Toast
import com.syremex.hersheypark.R

/**
 * Dialogs and toasts. Every call does nothing without a context; texts are given either as string
 * resources (the Resource variants) or as strings.
 */
object Alerts {

    fun showResourceAlert(context: Context?, titleResId: Int, messageResId: Int) {
        context ?: return
        showTextAlert(context, context.getString(titleResId), context.getString(messageResId))
    }

    /**
     * Follows the same text rules as showResourceAlert, but the dialog closes only through its
     * button, which reads R.string.ok unless another id is given.
     */
    fun showResourceAlertWithButton(
        context: Context?,
        titleResId: Int,
        messageResId: Int,
        buttonTextResId: Int = R.string.ok,
        onPositive: () -> Unit
    ) {
        context ?: return
        showTextAlertWithButton(
            context,
            context.getString(titleResId),
            context.getString(messageResId),
            context.getString(buttonTextResId),
            onPositive
        )
    }

    /**
     * With a null listener the OK button just closes the dialog; the builder leaves the dialog
     * cancelable, so back closes it too.
     */
    fun showTextAlert(context: Context?, title: String, message: String) {
        context ?: return
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    /**
     * The dialog can only be closed with its button, so onPositive always runs.
     */
    fun showTextAlertWithButton(context: Context?, title: String, message: String, buttonText: String, onPositive: () -> Unit) {
        context ?: return
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(buttonText) { _, _ -> onPositive() }
            .show()
    }

    /**
     * onPositive runs only for the positive button; the negative button just closes the dialog.
     */
    fun showDialog(
        context: Context?,
        title: String?,
        message: String,
        positiveButtonText: String,
        negativeButtonText: String,
        onPositive: () -> Unit
    ) {
        // The title is nullable so showResourceDialog can leave it out; back closes the dialog
        // without running onPositive, just as the negative button does.
        context ?: return
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveButtonText) { _, _ -> onPositive() }
            .setNegativeButton(negativeButtonText, null)
            .show()
    }

    /**
     * The title may be left out; the buttons default to OK and Cancel.
     */
    fun showResourceDialog(
        context: Context?,
        titleResId: Int? = null,
        messageResId: Int,
        positiveButtonTextResId: Int = R.string.ok,
        negativeButtonTextResId: Int = R.string.cancel,
        onPositive: () -> Unit
    ) {
        context ?: return
        showDialog(
            context,
            titleResId?.let { context.getString(it) },
            context.getString(messageResId),
            context.getString(positiveButtonTextResId),
            context.getString(negativeButtonTextResId),
            onPositive
        )
    }

    fun showToast(context: Context?, messageResId: Int, titleResId: Int) {
        context ?: return
        // The title goes on the first line and the message on the second, although the message id
        // comes first in the parameters; title Saved and message Ride added show as Saved above
        // Ride added.
        Toast.makeText(context, "${context.getString(titleResId)}\n${context.getString(messageResId)}", Toast.LENGTH_LONG).show()
    }
}
