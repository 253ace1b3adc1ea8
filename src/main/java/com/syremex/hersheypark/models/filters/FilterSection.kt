/*
 * FilterSection holds one attraction type's on/off switch plus its subsections of selectable
 * options, and decides whether an attraction passes. It also backs a row-based list UI:
 * flatSubSections lays out each subsection followed by its options, and optionAtRow,
 * subSectionForRow and isLastOption index into that sequence. The on state captured at
 * construction drives reset and isAtDefaultValue. toStoredFilters and fromStoredFilters convert
 * selections to and from StoredFilters keyed by the section name. setIsOn keeps standalone
 * sections mutually exclusive with the others.
 */
package com.syremex.hersheypark.models.filters

import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.models.Attraction
import com.syremex.hersheypark.models.AttractionType

/**
 * mustSatisfyAllSubsections picks all-versus-any matching in isAttractionAcceptedBySubSections,
 * and isStandalone is read by setIsOn.
 */
open class FilterSection(name: String? = null, subSections: List<FilterSubSection>, isOn: Boolean, attractionType: AttractionType, var mustSatisfyAllSubsections: Boolean = true, var isStandalone: Boolean = false) {
    var subSections: List<FilterSubSection> = subSections
    /**
     * Computed once, on first access, so later reassignment of subSections is not reflected. For
     * example, subsection A with options a1 and a2 plus subsection B with option b1 gives [A, a1,
     * a2, B, b1].
     */
    val flatSubSections : List<Any> by lazy {
        val sections = mutableListOf<Any>()
        this.subSections.forEach { section ->
            sections.add(section)
            section.options.forEach {
                sections.add(it)
            }
        }
        sections
    }

    // Stored filters to store selected options for each subsection
    // Structure: { "Filter ID": { "Subsection ID": ["Selected option IDs"...] } }
    companion object {
        /**
         * getDefaultActivityFilters uses this key to read the cached filter state.
         */
        const val storedKey = "storedFilters"
    }

    var attractionType : AttractionType = attractionType
    var isOn = isOn
        /**
         * The private setter forces outside code through setIsOn, which applies the standalone
         * rules. reset and fromStoredFilters assign the value directly.
         */
        private set
    var name = name ?: attractionType.typeName.localized()

    // Default value config
    var isOnDefaultValue = isOn
    var icon = attractionType.icon
    var iconOn = attractionType.iconOn
    var trackColor = attractionType.mainColor
    var lineColor = attractionType.darkerColor

    fun areSubsectionsAtDefaultValue(): Boolean {
        // True when no subsection differs from its default, which includes the case of an empty
        // subsection list.
        return subSections.find { !it.areAtDefaultValue() } == null
    }

    open fun copy(): FilterSection {
        // The already-resolved name is passed in. The fields set afterwards are needed because the
        // constructor would reset mustSatisfyAllSubsections and isStandalone to their defaults and
        // would set isOnDefaultValue to the current isOn.
        val newFilter = FilterSection(name, subSections = subSections.copy(), isOn, attractionType)
        newFilter.isOnDefaultValue = isOnDefaultValue
        newFilter.icon = icon
        newFilter.iconOn = iconOn
        newFilter.trackColor = trackColor
        newFilter.lineColor = lineColor
        newFilter.mustSatisfyAllSubsections = mustSatisfyAllSubsections
        newFilter.isStandalone = isStandalone

        return newFilter
    }

    fun fromStoredFilters(storedFilters: StoredFilters) {
        // Select the stored option for each corresponding subsection option
        isOn = storedFilters.isOn
        // Subsections are matched by their localized name. A subsection with no stored entry keeps
        // its current selection, and stored IDs that are no longer among the options are dropped.
        subSections.forEach { subSection ->
            storedFilters.selectedForSubsections[subSection.name]?.let { selectedOptionIds ->
                val selectedOptions = subSection.options.filter { option -> selectedOptionIds.contains(option.id) }
                // The new selection follows the options' order, not the stored ID order.
                subSection.selected = selectedOptions.toMutableList()
            }
        }
    }

    fun getKey(): String {
        // The key is the display name, so it is localized. Both setIsOn and the stored filters
        // identify sections by it.
        return name
    }

    open fun isAttractionAccepted(attraction: Attraction): Boolean {
        // An attraction passes only when the section is on, its type equals attractionType
        // exactly, and the subsection list accepts it.
        return isOn && attraction.attractionType == attractionType && subSections.isAttractionAccepted(attraction)
    }

    fun isAttractionAcceptedBySubSections(attraction: Attraction): Boolean {
        return if (mustSatisfyAllSubsections) {
            subSections.isAttractionAccepted(attraction)
        } else {
            subSections.isAttractionAcceptedByAnySubsection(attraction)
        }
    }

    fun isAtDefaultValue(): Boolean {
        return isOn == isOnDefaultValue && areSubsectionsAtDefaultValue()
    }

    fun isLastOption(option: FilterSubSectionOption): Boolean {
        // The safe cast yields null when the last row is a subsection with no options, and in that
        // case no option counts as last.
        val lastOption = flatSubSections.last() as? FilterSubSectionOption

        return lastOption == option
    }

    fun numberOfRows(subSectionsAreSelected: Boolean) : Int {
        // One row is always counted, and each subsection's own rows are added only when
        // subSectionsAreSelected is true.
        var rows = 1
        if (subSectionsAreSelected) {
            subSections.forEach {
                rows += it.numberOfRows()
            }
        }

        return rows
    }

    fun optionAtRow(row: Int) : Any {
        return flatSubSections[row]
    }

    fun reset() {
        isOn = isOnDefaultValue
        resetSubSections()
    }

    fun resetSubSections() {
        subSections.forEach {
            it.reset()
        }
    }

    fun setIsOn(isOn: Boolean, filters: List<FilterSection>) {
        this.isOn = isOn

        // If turning the filter on, turn off the other filters that conflict through standalone filters
        if (isOn) {
            // The section skips itself by comparing keys.
            filters.filter { it.getKey() != this.getKey() }.forEach {
                // If 'this' is a standalone filter, or the tested filter is standalone, turn off if it's on
                if (this.isStandalone || (it.isStandalone && it.isOn)) {
                    it.setIsOn(false, filters)
                }
            }
        }
    }

    fun subSectionForRow(row: Int): FilterSubSection {
        var nextRow = row
        // Walks backwards from row to the nearest subsection. With [A, a1, a2, B, b1], row 2 gives
        // A and row 4 gives B.
        while (nextRow >= 0) {
            return when (val row = optionAtRow(nextRow)) {
                is FilterSubSection -> row
                else -> {
                    nextRow -= 1
                    continue
                }
            }
        }
        // Reached only when row is negative from the start.
        return subSections.first()
    }

    fun toStoredFilters() : StoredFilters {
        // Maps subsection name to its selected option IDs, so two subsections with the same name
        // would share one entry, with the later one winning.
        val subsections = mutableMapOf<String, List<Int>>()

        // Map all selected options for each subsection and creates a map of subsectionName to List of selected option IDs
        subSections.forEach { subSection ->
            val selectedOptionIds = subSection.selected.map { it.id }
            subsections[subSection.name] = selectedOptionIds
        }

        return StoredFilters(
            key = getKey(),
            isOn = isOn,
            selectedForSubsections = subsections
        )
    }
}
