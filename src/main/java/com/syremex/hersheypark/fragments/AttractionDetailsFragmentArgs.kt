/*
 * Holds the navigation arguments for the attraction details screen, an id and a type, and converts
 * them to and from a Bundle under the keys "attractionId" and "attractionType".
 * openAttractionDetails writes them with toBundle and the fragment's navArgs reads them back with
 * fromBundle. A missing key falls back to 0 or RIDE.
 */
package com.syremex.hersheypark.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.syremex.hersheypark.models.AttractionType
import java.io.Serializable

data class AttractionDetailsFragmentArgs(
  val attractionId: Int = 0,
  val attractionType: AttractionType = AttractionType.RIDE
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("attractionId", this.attractionId)
    // The type is stored as Parcelable when it implements that interface, otherwise as
    // Serializable. If it is neither, the key is left out and fromBundle will use RIDE.
    if (Parcelable::class.java.isAssignableFrom(AttractionType::class.java)) {
      result.putParcelable("attractionType", this.attractionType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(
        AttractionType::class.java
      )
    ) {
      result.putSerializable("attractionType", this.attractionType as Serializable)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AttractionDetailsFragmentArgs {
      // Setting the class loader lets stored Parcelable values be rebuilt with the app's classes.
      bundle.classLoader = AttractionDetailsFragmentArgs::class.java.classLoader
      val __attractionId : Int
      if (bundle.containsKey("attractionId")) {
        __attractionId = bundle.getInt("attractionId")
      } else {
        __attractionId = 0
      }
      val __attractionType : AttractionType?
      if (bundle.containsKey("attractionType")) {
        if (Parcelable::class.java.isAssignableFrom(AttractionType::class.java) ||
            Serializable::class.java.isAssignableFrom(AttractionType::class.java)) {
          __attractionType = bundle.get("attractionType") as AttractionType?
        } else {
          throw UnsupportedOperationException(AttractionType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected rather than replaced by the default.
        if (__attractionType == null) {
          throw IllegalArgumentException("Argument \"attractionType\" is marked as non-null but was passed a null value.")
        }
      } else {
        __attractionType = AttractionType.RIDE
      }
      return AttractionDetailsFragmentArgs(__attractionId, __attractionType)
    }
  }
}
