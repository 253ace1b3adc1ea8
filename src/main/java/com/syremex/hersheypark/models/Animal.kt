/*
 * An attraction that resolves its biome and classification ids through the current index and uses
 * the biome to fill gaps. A biome that is a building takes over directions and hides the animal
 * from the map, and the biome's coordinate stands in for a missing position.
 */
package com.syremex.hersheypark.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.google.android.gms.maps.model.LatLng
import com.syremex.hersheypark.service.Info

@JsonIgnoreProperties(ignoreUnknown = true)
class Animal : Attraction() {
    var classification = 0
    var biome = 0
    var story: String = ""
    var viewingHints: String = ""

    /**
     * Null when there is no current index or no biome with this id; everything that depends on it
     * then falls back to Attraction's own values.
     */
    val realBiome: Biome?
        get() {
            return Info.currentIndex?.biomesIndexed?.get(biome)
        }

    val realClassification: AnimalClassification?
        get() {
            return Info.currentIndex?.animalClassificationsIndexed?.get(classification)
        }

    override val attractionForDirections: Attraction
        get() {
            return if (isInBuilding) {
                realBiome ?: super.attractionForDirections
            } else {
                super.attractionForDirections
            }
        }

    override val coordinate: LatLng
        get() {
            // Without a position of its own, an animal takes the coordinate of its biome.
            return if (latitude == 0.0 || longitude == 0.0) {
                realBiome?.coordinate ?: super.coordinate
            } else {
                super.coordinate
            }
        }

    override val showOnMap: Boolean
        get() = !isInBuilding

    val isInBuilding: Boolean
        get() {
            return realBiome?.isBuilding ?: false
        }

    /**
     * Classification name first, then biome name, each left out when it can't be resolved.
     */
    override val subtitles: List<String>
        get() {
            val subs = mutableListOf<String>()
            realClassification?.name?.let {
                subs.add(it)
            }
            realBiome?.name?.let {
                subs.add(it)
            }
            return subs
        }

    override val attractionType: AttractionType
        get() = AttractionType.ANIMAL
}
