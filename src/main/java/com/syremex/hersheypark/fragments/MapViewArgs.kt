/*
 * Carries the map screen's navigation arguments as a value object and converts them to and from a
 * Bundle under four fixed keys. toBundle writes each field it can store, and fromBundle reads each
 * key back, using the same defaults as the constructor when a key is absent.
 */
package com.syremex.hersheypark.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.syremex.hersheypark.models.AttractionType
import java.io.Serializable

data class MapViewArgs(
        val directionsItemId: Int = 0,
        val directionsItemType: String? = null,
        val directionsItemSubtype: AttractionType = AttractionType.RIDE,
        val directionsItemViewOnMap: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("directionsItemId", this.directionsItemId)
        result.putString("directionsItemType", this.directionsItemType)
        // The subtype is stored as a Parcelable when AttractionType supports that, otherwise as a
        // Serializable; if it is neither, no entry is written and fromBundle later falls back to
        // RIDE.
        if (Parcelable::class.java.isAssignableFrom(AttractionType::class.java)) {
            result.putParcelable("directionsItemSubtype", this.directionsItemSubtype as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AttractionType::class.java)) {
            result.putSerializable("directionsItemSubtype", this.directionsItemSubtype as Serializable)
        }
        result.putBoolean("directionsItemViewOnMap", this.directionsItemViewOnMap)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MapViewArgs {
            // The class loader is set before any read so that a parcelled subtype can be
            // unmarshalled with the app's classes.
            bundle.classLoader = MapViewArgs::class.java.classLoader
            return MapViewArgs(
                    if (bundle.containsKey("directionsItemId")) bundle.getInt("directionsItemId") else 0,
                    if (bundle.containsKey("directionsItemType")) bundle.getString("directionsItemType") else null,
                    if (bundle.containsKey("directionsItemSubtype")) {
                        // This type check runs only when the key exists; a missing key skips it
                        // and yields RIDE.
                        if (!Parcelable::class.java.isAssignableFrom(AttractionType::class.java) && !Serializable::class.java.isAssignableFrom(AttractionType::class.java)) {
                            throw UnsupportedOperationException("${AttractionType::class.java.getName()} must implement Parcelable or Serializable or must be an Enum.")
                        } else {
                            // A key that is present but holds null is rejected rather than
                            // defaulted, so an explicit null is treated differently from an
                            // omitted key.
                            bundle.get("directionsItemSubtype")
                                    as AttractionType? ?: throw IllegalArgumentException("Argument \"directionsItemSubtype\" is marked as non-null but was passed a null value.")
                        }
                    } else {
                        AttractionType.RIDE
                    },
                    if (bundle.containsKey("directionsItemViewOnMap")) bundle.getBoolean("directionsItemViewOnMap") else false
            )
        }
    }
}
