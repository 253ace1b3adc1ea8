/*
 * A filter option that accepts an attraction when it matches this classification id. An animal
 * matches when its own classification equals the id. A biome matches when any animal in the
 * current index with that biome id has the classification. allOptions returns only the
 * classifications that at least one indexed animal uses, in the index's order. It returns an empty
 * list when there is no current index.
 */
package com.syremex.hersheypark.models

import com.syremex.hersheypark.models.filters.FilterSubSectionOption
import com.syremex.hersheypark.service.Info

class AnimalClassification : FilterSubSectionOption {
    override var id = 0
    override var name = ""

    /**
     * Anything that is neither an Animal nor a Biome falls through to false.
     */
    override fun isAttractionAccepted(attraction: Attraction): Boolean {
        (attraction as? Animal)?.let { animal ->
            return animal.classification == id
        }

        (attraction as? Biome)?.let { biome ->
            Info.currentIndex?.animals?.filter { it.biome == biome.id }?.find { it.classification == id }?.let {
                return true
            }
        }

        return false
    }

    override fun equals(other: Any?): Boolean {
        other as? AnimalClassification ?: return false

        return other.id == id
    }

    companion object {
        val allOptions: List<AnimalClassification>
            get() {
                // The map only records which classification ids occur, so any non-null lookup
                // means the id is in use.
                val usedOptions = LinkedHashMap<Int, Boolean>()

                Info.currentIndex?.animals?.forEach { animal ->
                    usedOptions[animal.classification] = true
                }

                return Info.currentIndex?.animalClassifications?.filter { option ->
                    usedOptions[option.id] != null
                } ?: emptyList()
            }
    }
}
