/*
 * Shows an alert's title and subtitle in an inflated row. Its remove button opens a confirmation
 * dialog built from string resources. Each call to bind sets the texts again and replaces the
 * button's click listener, so one row can be reused for another alert.
 */
package com.syremex.hersheypark.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.ViewAlertsRowBinding
import com.syremex.hersheypark.fragments.TypeOfAlert
import com.syremex.hersheypark.utils.Alerts

class AlertsRow(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {

    val binding: ViewAlertsRowBinding = ViewAlertsRowBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(alert: TypeOfAlert, onRemove: (TypeOfAlert) -> Unit) {

        binding.alertsRowTitle.text = alert.title
        binding.alertsRowSubtitle.text = alert.subtitle

        // The alert goes to onRemove only from the dialog's positive action, so dismissing the
        // dialog keeps the alert.
        binding.alertsRowRemove.setOnClickListener {
            Alerts.showResourceDialog(
                    binding.alertsRowRemove.context,
                    messageResId = R.string.remove_confirmation,
                    positiveButtonTextResId = R.string.remove,
                    onPositive = {
                        onRemove(alert)
                    }
            )
        }
    }
}
