/*
 * An alert that fires when an attraction's wait drops to or below a chosen number of minutes. It
 * stores the attraction's id, type and index key when created. The title, shouldShowAlert and
 * removeSelf look the attraction up again in Info.currentIndex on each call, so they yield empty,
 * false or no action when the index lacks it. An alert stays valid only during the day it was
 * created, in the configured time zone.
 */
package com.syremex.hersheypark.models

import android.text.SpannableStringBuilder
import com.fasterxml.jackson.annotation.JsonIgnore
import com.syremex.hersheypark.R
import com.syremex.hersheypark.config.Config
import com.syremex.hersheypark.extensions.isToday
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.fragments.TypeOfAlert
import com.syremex.hersheypark.service.Info
import com.syremex.hersheypark.service.WaitTimeAlertManager
import java.util.Calendar

class WaitTimeAlert() : TypeOfAlert {

    var type : AttractionType = AttractionType.RIDE
    var created : Calendar? = Calendar.getInstance(Config.Time.timeZone)
    var cacheKey :String = ""


    /**
     * Read from created on each access, so an alert made on an earlier day is no longer valid.
     */
    @get:JsonIgnore
    val isValid get() = this.created!!.isToday()

    constructor(attraction : HasWaitTimes, time : Int) : this() {
        this.id = attraction.attractionWithWaitTimes.id
        this.name = attraction.attractionWithWaitTimes.name
        this.type = attraction.attractionWithWaitTimes.attractionType
        this.cacheKey = attraction.waitTimeAttractionIndexKey
        this.alertValue = time
        this.created = Calendar.getInstance(Config.Time.timeZone)
    }

    override fun equals(other: Any?): Boolean {
        // Two alerts match on both id and attraction type; hashCode uses id alone, which stays
        // consistent with this.
        return if (other is WaitTimeAlert && other.id == id && (other as? WaitTimeAlert)?.type == this.type) {
            true
        } else false
    }

    override fun hashCode(): Int {
        return id
    }

    override val title: String
        get() {
            return attraction?.attractionWithWaitTimes?.name ?: ""
        }

    /**
     * Removal through WaitTimeAlertManager happens only while the attraction still resolves in the
     * index.
     */
    override fun removeSelf() {
        attraction?.let {
            WaitTimeAlertManager.removeAlert(cacheKey)
        }
    }

    override val subtitle: SpannableStringBuilder
        get() {
            return SpannableStringBuilder(String.format(R.string.wait_time_wake_me_when.localized(), alertValue))
        }

    val attraction
        get() : HasWaitTimes? {
            return Info.currentIndex?.getAttraction(id, type) as? HasWaitTimes
        }
    var id : Int = 0
    var name : String = ""
    var alertValue : Int = 0

    /**
     * With alertValue 15, a wait of 10 gives true and a wait of 20 gives false; a missing
     * attraction or wait value gives false.
     */
    fun shouldShowAlert() : Boolean {
         return attraction?.let { attraction ->
             attraction.waitTimeValue?.toInt()?.let {
                 it <= this.alertValue
             }
        } ?: false
    }
}
