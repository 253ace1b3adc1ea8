/*
 * Builds a status row that also holds an alert button and a Fast Track button, for attractions
 * with wait times or for entertainment. The foreground color paints the row and texts, and the
 * background color paints the buttons and separator. The status label and value are set to
 * defaults and then replaced by any custom pair. A HasWaitTimes attraction shows Fast Track
 * according to its flag and has WaitTimeAlertManager bind the alert. An Entertainment hides Fast
 * Track and uses ScheduleAlertManager. The alert button's enabled state is read only after that
 * binding, to dim the separator and to show or hide the disabled button.
 */
package com.syremex.hersheypark.viewholders.details

import android.view.View
import com.syremex.hersheypark.R
import com.syremex.hersheypark.adapters.AttractionDetailsAdapter
import com.syremex.hersheypark.databinding.RowDetailsWaitTimeOrNextShowBinding
import com.syremex.hersheypark.extensions.contrastingColor
import com.syremex.hersheypark.extensions.floatFromResource
import com.syremex.hersheypark.extensions.isHidden
import com.syremex.hersheypark.extensions.toColorStateList
import com.syremex.hersheypark.models.Attraction
import com.syremex.hersheypark.models.Entertainment
import com.syremex.hersheypark.models.HasWaitTimes
import com.syremex.hersheypark.service.ScheduleAlertManager
import com.syremex.hersheypark.service.WaitTimeAlertManager

class WaitTimeOrNextShowViewHolder (
    itemView: View
): AttractionDetailsViewHolder(itemView) {
    private fun inflateBinding(view: View): RowDetailsWaitTimeOrNextShowBinding {
        return RowDetailsWaitTimeOrNextShowBinding.bind(view)
    }

    override fun bind(
        adapter: AttractionDetailsAdapter,
        attraction: Attraction,
        data: Any?,
        position: Int
    ) {
        itemView.backgroundTintList= attraction.foregroundColor.toColorStateList()
        listOf(
            binding.detailsStatusLabel,
            binding.detailsStatusValue
        ).forEach{it?.setTextColor(attraction.foregroundColor.contrastingColor())}

        val detailsStatusAlertsButton = binding.detailsStatusAlertsButton
        val detailsWaitTimeFastTrackButton = binding.detailsWaitTimeFastTrackButton
        detailsStatusAlertsButton.imageTintList = attraction.backgroundColor.toColorStateList()
        detailsWaitTimeFastTrackButton.setTextColor(attraction.backgroundColor.contrastingColor())
        detailsWaitTimeFastTrackButton.backgroundTintList = attraction.backgroundColor.toColorStateList()

        binding.detailsStatusLabel.isSelected = attraction.isOpen
        binding.detailsStatusValue.text = attraction.statusText

        // The default label is written before the custom check so that stale custom text from a
        // recycled row is replaced.
        binding.detailsStatusLabel.setText(R.string.ride_status_label)

        attraction.customStatusLabelAndValue?.let { customStatusLabelAndValue ->
            binding.detailsStatusLabel.text = customStatusLabelAndValue.label
            binding.detailsStatusValue.text = customStatusLabelAndValue.value
        }

        (attraction as? HasWaitTimes)?.let {withWaitTimes ->
            detailsWaitTimeFastTrackButton.isHidden = !withWaitTimes.fasttrack
            binding.detailsWaitTimeFastTrackButton.setOnClickListener { v ->
                onFastTrackClicked(adapter, v)
            }
            WaitTimeAlertManager.bindAlertButton(
                detailsStatusAlertsButton,
                withWaitTimes, adapter,
                binding.detailsStatusAlertsDisabledButton
            )
        }

        (attraction as? Entertainment)?.let {
            // If an attraction is both HasWaitTimes and Entertainment, both blocks run; this one
            // comes second, so Fast Track ends up hidden and ScheduleAlertManager binds the alert
            // button last.
            detailsWaitTimeFastTrackButton.isHidden = true
            ScheduleAlertManager.bindAlertButton(
                detailsStatusAlertsButton,
                it, adapter,
                binding.detailsStatusAlertsDisabledButton,
                true
            )
        }
        // The separator is tinted here, but its alpha waits until the alert managers have set the
        // button's enabled state.
        binding.detailsStatusAlertSeparator.backgroundTintList = attraction.backgroundColor.toColorStateList()
        // A disabled alert button dims the separator to the button_disabled_alpha resource value,
        // and an enabled one keeps it at full opacity.
        if( detailsStatusAlertsButton.isEnabled) binding.detailsStatusAlertSeparator.alpha = 1f
        else binding.detailsStatusAlertSeparator.alpha = R.dimen.button_disabled_alpha.floatFromResource()

        // The disabled button is visible exactly when the main alert button is disabled.
        binding.detailsStatusAlertsDisabledButton.isHidden = detailsStatusAlertsButton.isEnabled

    }
    private fun onFastTrackClicked(adapter: AttractionDetailsAdapter, view: View) {
        // Fast Track presses go to the listener's map callback.
        adapter.listener.onMapClicked()
    }

    val binding: RowDetailsWaitTimeOrNextShowBinding by lazy { inflateBinding(itemView) }

}
