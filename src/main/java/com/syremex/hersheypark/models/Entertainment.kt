/*
 * A show or character attraction whose times arrive as epoch seconds and are turned into Dates.
 * The next non-past time drives isOpen, the custom status label, and the status text while the
 * status is Open. Alert options keep only the times that still lie beyond the configured lead
 * time.
 */
package com.syremex.hersheypark.models

import com.fasterxml.jackson.annotation.JsonProperty
import com.syremex.hersheypark.R
import com.syremex.hersheypark.extensions.asShowTime
import com.syremex.hersheypark.extensions.isInFuture
import com.syremex.hersheypark.extensions.isInPast
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.service.Info
import java.util.Date

class Entertainment : Attraction() {
    @JsonProperty("isCharacters")
    var isCharacters = false

    @JsonProperty("isShow")
    var isShow = false

    var times: List<Long> = emptyList()
    var location = 0
    var hours: String = ""

    override val attractionType get() = AttractionType.ENTERTAINMENT
    override val subtitles: List<String>
        get() = if (isCharacters && hours.isNotEmpty()) listOf(hours) else emptyList()
    override val customStatusLabelAndValue: AttractionCustomStatusLabelValue
        get() {
            val nextShow = nextShow
            return if (nextShow != null) {
                AttractionCustomStatusLabelValue(R.string.next_show_time.localized(), nextShow)
            } else {
                AttractionCustomStatusLabelValue("", R.string.no_more_showtimes.localized())
            }
        }
    override val isOpen: Boolean get() = nextShow != null

    /**
     * Times hold seconds, so 90 becomes Date(90000).
     */
    val timesAsDates: List<Date> get() = times.map { Date(it * 1000) }.toList()
    val shouldShowAlertOption: Boolean get() = validTimesForAlerts.isNotEmpty()
    val alertsDisabledMessage: String get() = R.string.disabled_for_alerts.localized()
    val validTimesForAlerts: List<Date> get() =
        timesAsDates.filter { time ->
            val minAlertTime = ((Info.currentIndex?.config?.showTimeAlerts?.firstOrNull()
                ?: 0L) * 60 * 1000);
            Date(time.time - minAlertTime).isInFuture()
        }
    val nextShow: String?
        get() {
            val firstValidTime =
                timesAsDates.filterNot { it.isInPast() }.firstOrNull() ?: return null
            return firstValidTime.asShowTime
        }

    override val statusText: String
        get() {
            // Any status other than Open falls back to the base text.
            if (status != AttractionStatus.Open)
                return super.statusText

            val nextShow = nextShow
            return if (nextShow != null) {
                String.format(R.string.next_show.localized(), nextShow)
            } else {
                R.string.no_more_showtimes.localized()
            }
        }
}
