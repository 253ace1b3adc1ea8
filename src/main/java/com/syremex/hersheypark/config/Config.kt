/*
 * Holds the app's settings, mostly as getters that read Info.currentIndex?.config on every access.
 * Values therefore follow whichever index is current, and they fall back to fixed defaults while
 * the index or a field is null. The API hosts prefer a JVM system property over the localized
 * string resource, and the time settings are fixed constants.
 */
package com.syremex.hersheypark.config

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.syremex.hersheypark.R
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.models.AttractionType
import com.syremex.hersheypark.service.Info

import java.util.Locale
import java.util.TimeZone

import org.threeten.bp.ZoneId

object Config {
    object API {
        // Settings: a system property of the same name points a run at another host (the stand-in
        // server on a free port).
        val apiHost get() = System.getProperty("config_api_host") ?: R.string.config_api_host.localized()
        /**
         * Uses the same lookup order as apiHost: the system property first, then the resource.
         */
        val stationHost get() = System.getProperty("config_station_host") ?: R.string.config_station_host.localized()
    }

    object Filters {
        fun isDefaultOn(attractionType: AttractionType): Boolean {
            // Returns false when no index is loaded, so every filter starts off.
            return Info.currentIndex?.config?.filters?.defaultOn?.contains(attractionType.code) ?: false
        }
    }

    object List {
        val waitTimeManualRefreshLimit get(): Long {
            return Info.currentIndex?.config?.waitTimeManualRefreshLimit ?: 0
        }
    }

    object Map {
        val tiles get(): String {
            return Info.currentIndex?.config?.map?.tiles ?: ""
        }

        val tilesDarkNights get(): String {
            // Falls back to tiles, which can itself be the empty string.
            return Info.currentIndex?.config?.map?.tilesDarkNights ?: tiles
        }

        val minZoom get(): Float {
            return Info.currentIndex?.config?.map?.minZoom ?: 18f
        }

        val maxZoom get(): Float {
            return Info.currentIndex?.config?.map?.maxZoom ?: 19f
        }

        val miniMarkers get(): Float {
            // Defaults to minZoom, so it is 18 when nothing is configured.
            return Info.currentIndex?.config?.map?.miniMarkers ?: minZoom
        }

        val offparkZoom get(): Float {
            return Info.currentIndex?.config?.map?.offparkZoom ?: 16f
        }

        val inparkZoom get(): Float {
            return Info.currentIndex?.config?.map?.inparkZoom ?: 19f
        }

        val directionsZoom get(): Float {
            return Info.currentIndex?.config?.map?.directionsZoom ?: 19f
        }

        val directionsMinDistance get(): Long {
            return Info.currentIndex?.config?.map?.directionsMinDistance ?: 0
        }

        val bearing get(): Float {
            return Info.currentIndex?.config?.map?.bearing ?: 0f
        }

        val center get(): LatLng {
            Info.currentIndex?.config?.map?.center?.let {
                // Expects at least two entries: latitude, then longitude.
                return LatLng(it[0], it[1])
            }
            return LatLng(0.0, 0.0)
        }

        // bounds are stored as [north-east lat, north-east lng, south-west lat, south-west lng]
        val bounds get(): LatLngBounds {
            Info.currentIndex?.config?.map?.bounds?.let {
                // LatLngBounds takes the south-west corner first, so [40.3, -76.6, 40.2, -76.7]
                // becomes south-west (40.2, -76.7) and north-east (40.3, -76.6).
                return LatLngBounds(LatLng(it[2], it[3]), LatLng(it[0], it[1]))
            }
            // Without config, the bounds collapse to a single point at 0,0.
            return LatLngBounds(LatLng(0.0, 0.0), LatLng(0.0, 0.0))
        }
    }

    object Time {
        val locale: Locale = Locale.ENGLISH
        /**
         * zoneId and timeZone name the same zone, one for the threeten APIs and one for the
         * java.util APIs.
         */
        val zoneId: ZoneId = ZoneId.of("America/New_York")
        val timeZone: TimeZone = TimeZone.getTimeZone("America/New_York")
    }
}
