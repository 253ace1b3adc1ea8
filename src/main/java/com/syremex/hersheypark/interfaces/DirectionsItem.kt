/*
 * Describes anything that can be a directions destination by its id, coordinate, marker icon and
 * name. It also turns a stored type code, id and attraction subtype back into that item through
 * the current index.
 */
package com.syremex.hersheypark.interfaces

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.syremex.hersheypark.models.Attraction
import com.syremex.hersheypark.models.AttractionType
import com.syremex.hersheypark.models.ExploreArea
import com.syremex.hersheypark.service.Info

interface DirectionsItem {
    enum class Type(val code: String) {
        Attraction("attraction"),
        ExploreArea("area");

        companion object {
            /**
             * Throws NoSuchElementException for a code other than the listed ones, and findItem
             * inherits that.
             */
            fun fromCode(type: String): Type {
                return values().first { it.code == type }
            }

            /**
             * Returns null when there is no current index, when an attraction has no subtype, or
             * when the id isn't found.
             */
            fun findItem(type: String, id: Int, subtype: AttractionType?): DirectionsItem? {
                return when (fromCode(type)) {
                    Attraction -> {
                        if (subtype != null) {
                            Info.currentIndex?.getAttraction(id, subtype)
                        } else {
                            null
                        }
                    }
                    ExploreArea -> {
                        Info.currentIndex?.exploreIndexed?.get(id)
                    }
                }

            }
        }
    }
    val directionsId: Int
    val directionsCoordinate: LatLng
    val directionsMarker: BitmapDescriptor
    val directionsName: String
    val directionsType: Type?
        get() {
            return when (this) {
                is Attraction -> Type.Attraction;
                is ExploreArea -> Type.ExploreArea;
                else -> null
            }
        }
}
