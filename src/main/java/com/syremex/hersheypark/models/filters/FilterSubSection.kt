/*
 * Holds one group of options inside a filter section, the options now selected, and a flag saying
 * whether the default is all or none selected; that flag drives reset, the default check and
 * acceptance.
 */
package com.syremex.hersheypark.models.filters

import com.syremex.hersheypark.models.Attraction

open class FilterSubSection {

    var name: String
    var options: List<FilterSubSectionOption>
    var selected: MutableList<FilterSubSectionOption>
    var isDefaultAllOn = true

    constructor(
        name: String,
        options: List<FilterSubSectionOption>,
        isDefaultAllOn: Boolean = true
    ) {
        this.name = name
        this.options = options
        this.isDefaultAllOn = isDefaultAllOn

        this.selected = if (isDefaultAllOn) options.toMutableList() else mutableListOf()
    }

    /**
     * This constructor leaves isDefaultAllOn at its initial true; callers set it afterwards, as
     * copy does.
     */
    constructor(
        name: String,
        options: List<FilterSubSectionOption>,
        selected: List<FilterSubSectionOption>
    ) {
        this.name = name
        this.options = options
        this.selected = selected.toMutableList()
    }

    fun setIsDefaultAllOff(): FilterSubSection {
        isDefaultAllOn = false
        return this@FilterSubSection
    }

    fun areAtDefaultValue(): Boolean {
        return if (isDefaultAllOn) {
            // Compares counts only: with 3 options, any 3 selected entries count as default.
            options.count() == selected.count()
        } else {
            selected.isEmpty()
        }
    }

    open fun copy(): FilterSubSection {
        val result = FilterSubSection(
            name = name,
            options = options,
            selected = selected
        )
        result.isDefaultAllOn = isDefaultAllOn
        return result
    }

    override fun equals(other: Any?): Boolean {
        return (other as? FilterSubSection)?.name == this.name
    }

    /**
     * Counts one row more than there are options, so 3 options give 4 rows.
     */
    fun numberOfRows(): Int = options.count() + 1

    open fun isAttractionAccepted(attraction: Attraction): Boolean {
        // An all-off default with nothing selected means no restriction, so every attraction
        // passes; an all-on default with nothing selected rejects every attraction.
        return if (!isDefaultAllOn && selected.isEmpty()) {
            true
        } else {
            selected.any { it.isAttractionAccepted(attraction) }
        }
    }

    open fun reset() {
        if (this.isDefaultAllOn) {
            this.selected = this.options.toMutableList()
        } else {
            this.selected = mutableListOf()
        }
    }
}
