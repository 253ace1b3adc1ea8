/*
 * Drives a filter list where each FilterSection becomes a header row, and each section that is
 * both on and expanded is followed by its flattened sub section titles and options; one reset row
 * always ends the list. rebuildItems turns sections plus the expandedSections map into the flat
 * items list, getItemViewType picks a row type from each item's class, and onBindViewHolder finds
 * an item's owning section or sub section by walking back through items. The view holders write
 * choices straight into the shared FilterSection and FilterSubSection objects, then call back into
 * the adapter to rebuild or refresh rows, so filter state lives in those objects rather than in
 * the adapter.
 */
package com.syremex.hersheypark.adapters

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.MapAndListFiltersResetBinding
import com.syremex.hersheypark.databinding.MapAndListFiltersSectionRowBinding
import com.syremex.hersheypark.databinding.MapAndListFiltersSubOptionBinding
import com.syremex.hersheypark.databinding.MapAndListFiltersSubOptionGroupBinding
import com.syremex.hersheypark.databinding.MapAndListFiltersSubTitleBinding
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.contrastingColor
import com.syremex.hersheypark.extensions.contrastingColorResource
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.extensions.setHidden
import com.syremex.hersheypark.extensions.toColorStateList
import com.syremex.hersheypark.models.Height
import com.syremex.hersheypark.models.RestaurantDietaryOptionWrapper
import com.syremex.hersheypark.models.filters.FilterSection
import com.syremex.hersheypark.models.filters.FilterSubSection
import com.syremex.hersheypark.models.filters.FilterSubSectionOption
import com.syremex.hersheypark.models.filters.areFiltersAtDefaultValue
import com.syremex.hersheypark.service.NewAnalytics
import com.syremex.hersheypark.service.UserHelper
import com.syremex.hersheypark.views.CirclesViewAdapter
import com.syremex.hersheypark.views.CirclesViewMini
import com.syremex.hersheypark.views.MiniMemberListAdapter
import com.syremex.hersheypark.views.Toggle

/**
 * The sections list is kept as given and is never copied or reordered, so header rows always
 * appear in the caller's order.
 */
class MapAndListFilterAdapter(values: List<FilterSection>) :
    RecyclerView.Adapter<MapAndListFilterAdapter.ViewHolder>() {

    /**
     * Keyed by section.getKey(); only true is ever stored, and collapsing removes the key, so
     * presence alone means expanded.
     */
    private val expandedSections = mutableMapOf<String, Boolean>()
    /**
     * Holds FilterSection, FilterSubSection and option objects in display order; each section's
     * rows directly follow it, which the backward searches depend on.
     */
    val items = mutableListOf<Any>()
    val sections = values


    /**
     * Fills items at construction, so the first layout pass already has rows.
     */
    init {
        rebuildItems()
    }

    // Walks back from index to the nearest sub section header
    private fun findSubSectionAt(index: Int): FilterSubSection? {
        // Returns the first FilterSubSection found at or before index; non-matching items fall to
        // continue, and null comes back only if none precedes index.
        for (i in index downTo 0) {
            return items[i] as? FilterSubSection ?: continue
        }
        return null
    }

    // Walks back from index to the nearest section row
    private fun findSectionAt(index: Int): FilterSection? {
        // Same backward scan as findSubSectionAt, stopping at the closest header row, so any sub
        // row resolves to the section that owns it.
        for (i in index downTo 0) {
            return items[i] as? FilterSection ?: continue
        }
        return null
    }

    /**
     * Checks key presence rather than the stored value, matching how setSectionExpanded and
     * toggleSection only add true or remove.
     */
    fun isSectionExpanded(section: FilterSection) =
            expandedSections[section.getKey()] != null

    /**
     * Positions map one to one onto items, except the extra last position, which has no item.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items.getOrNull(position)

        // getOrNull returns null only for the trailing position, items.size, which getItemViewType
        // also maps to the reset row.
        if (item == null) {
            (holder as? FilterResetViewHolder)?.bind(this)
            return
        }


        // A holder whose item has an unexpected class is left unbound, because every cast below is
        // a safe cast.
        when (holder) {
            is FilterSectionViewHolder ->
                (item as? FilterSection)?.let {
                    holder.bind(it, isSectionExpanded(it), this)
                }
            is FilterSubSectionViewHolder -> {
                (item as? FilterSubSection)?.let {
                    // Sub title rows are tinted with their parent section's colour, so the section
                    // header is looked up first.
                    findSectionAt(position)?.let { section ->
                        holder.bind(section, it)
                    }
                }
            }
            is FilterSubOptionViewHolder -> {
                (item as? FilterSubSectionOption)?.let {
                    // Option rows need the sub section whose selected list they edit, found by
                    // walking back to the nearest sub title.
                    findSubSectionAt(position)?.let { section ->
                        holder.bind(position, section, it, this)
                    }
                }
            }
            is FilterSubOptionGroupViewHolder -> {
                (item as? FilterSubSectionOption)?.let {
                    findSubSectionAt(position)?.let { section ->
                        holder.bind(position, section, it, this)
                    }
                }
            }
        }
    }

    /**
     * Any view type other than the four listed, TYPE_RESET included, inflates the reset row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        when (viewType) {
            TYPE_SECTION ->
                return FilterSectionViewHolder(MapAndListFiltersSectionRowBinding.inflate(inflater, parent, false))
            TYPE_SUB_TITLE ->
                return FilterSubSectionViewHolder(MapAndListFiltersSubTitleBinding.inflate(inflater, parent, false))
            TYPE_SUB_OPTION ->
                return FilterSubOptionViewHolder(MapAndListFiltersSubOptionBinding.inflate(inflater, parent, false))
            TYPE_SUB_OPTION_GROUP ->
                return FilterSubOptionGroupViewHolder(MapAndListFiltersSubOptionGroupBinding.inflate(inflater, parent, false))
            else ->
                return FilterResetViewHolder(MapAndListFiltersResetBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * Rebuilds the whole list from scratch. For example, three sections where only the second is
     * on and expanded with four flat sub rows give seven items, eight positions, and the reset row
     * at position seven.
     */
    fun rebuildItems() {
        items.clear()
        sections.forEach {
            items.add(it)
            // A section that is expanded but switched off still shows only its header, since both
            // conditions must hold.
            if (it.isOn && isSectionExpanded(it)) {
                items.addAll(it.flatSubSections)
            }
        }
        // A full refresh is used because rows may be inserted or removed anywhere in the list.
        notifyDataSetChanged()
    }

    // One extra trailing row for the reset button
    override fun getItemCount(): Int =
            items.size + 1

    /**
     * Order matters: section and sub title checks run first, then the two group classes, and
     * anything else falls through to a plain option row.
     */
    override fun getItemViewType(position: Int): Int {

        val item = items.getOrNull(position)

        // Only the trailing reset position has no item.
        if (item == null) {
            return TYPE_RESET
        } else if (item is FilterSection) {
            return TYPE_SECTION
        } else if (item is FilterSubSection) {
            return TYPE_SUB_TITLE
        } else if (item is Height || item is RestaurantDietaryOptionWrapper) {
            return TYPE_SUB_OPTION_GROUP
        }

        return TYPE_SUB_OPTION
    }

    /**
     * Sets expansion to an explicit value, unlike toggleSection; both rebuild the rows afterwards.
     */
    fun setSectionExpanded(section: FilterSection, newValue: Boolean) {

        if (!newValue) {
            expandedSections.remove(section.getKey())
        } else {
            expandedSections.put(section.getKey(), true)
        }

        rebuildItems()
    }

    /**
     * Flips the current expansion state and rebuilds, so the section's sub rows appear or
     * disappear straight away.
     */
    fun toggleSection(section: FilterSection) {
        if (isSectionExpanded(section)) {
            expandedSections.remove(section.getKey())
        } else {
            expandedSections.put(section.getKey(), true)
        }

        rebuildItems()
    }

    /**
     * View type ids only need to be distinct; TYPE_RESET is also what onCreateViewHolder falls
     * back to.
     */
    companion object {
        private const val TYPE_SECTION = 1
        private const val TYPE_SUB_TITLE = 2
        private const val TYPE_SUB_OPTION = 3
        private const val TYPE_RESET = 4
        private const val TYPE_SUB_OPTION_GROUP = 5
    }

    /**
     * Lets each row type expose its own typed binding while the adapter handles them all as one
     * holder type.
     */
    open class ViewHolder(open val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    class FilterResetViewHolder(override val binding: MapAndListFiltersResetBinding) : ViewHolder(binding) {
        /**
         * Resets every section before rebuilding, so the item list reflects the default state of
         * all filters.
         */
        private fun resetFilters(adapter: MapAndListFilterAdapter, view: View) {
            adapter.sections.forEach {
                it.reset()
            }

            adapter.rebuildItems()
            adapter.notifyDataSetChanged()
        }

        fun bind(adapter: MapAndListFilterAdapter) {
            // The reset row is disabled whenever every filter is already at its default value.
            binding.root.isEnabled = !adapter.sections.areFiltersAtDefaultValue()
            binding.root.setOnClickListener {
                resetFilters(adapter, it)
            }
        }
    }

    /**
     * Binds a section header, including its on or off toggle, the show or hide button and the
     * per-section reset button.
     */
    class FilterSectionViewHolder(override val binding: MapAndListFiltersSectionRowBinding) : ViewHolder(binding) {
        private val background: LinearLayout = binding.filterSectionBg
        private val icon: ImageView = binding.filterSectionIcon
        private val title: TextView = binding.filterSectionTitle
        private val toggle: Toggle = binding.filterSectionToggle
        private val buttonRow: LinearLayout = binding.filterSectionButtonRow
        private val showHideButton: Button = binding.filterSectionShowHide
        private val resetButton: Button = binding.filterSectionReset

        /**
         * Called by the toggle after the user switches it.
         */
        private fun onToggleChanged(section: FilterSection, adapter: MapAndListFilterAdapter, isOn: Boolean) {
            // Receives all sections as well as the new value.
            section.setIsOn(isOn, adapter.sections)

            NewAnalytics.Builder.create("filter_changed")
                    .addString("name", section.name)
                    .addBoolean("newStatus", isOn)
                    .logEvent()

            // Reads section.isOn back after setIsOn rather than using the isOn argument, so
            // expansion matches the state the section ends in.
            adapter.setSectionExpanded(section, section.isOn)
        }

        private fun onShowHideClick(adapter: MapAndListFilterAdapter, section: FilterSection, view: View) {
            adapter.toggleSection(section)
        }

        /**
         * Clears only this section's sub selections; rebuilding rebinds every row, so the checks
         * and reset buttons update.
         */
        private fun onResetClick(section: FilterSection, adapter: MapAndListFilterAdapter, view: View) {
            section.resetSubSections()
            adapter.rebuildItems()
        }

        /**
         * Every property is set on each bind because recycled rows keep whatever values a previous
         * section left on them.
         */
        fun bind(filter: FilterSection, isExpanded: Boolean, adapter: MapAndListFilterAdapter) {

            if (filter.isOn) {
                icon.setImageResource(filter.iconOn)
            } else {
                icon.setImageResource(filter.icon)
            }

            background.setOutlineProvider(null)

            // An on section uses its track colour resource, an off one uses white; the resolved
            // colour then drives both the text and the icon contrast.
            val backgroundColor = (if (filter.isOn) filter.trackColor else R.color.button_white).colorFromResource()

            background.backgroundTintList = backgroundColor.toColorStateList()

            title.setTextColor(backgroundColor.contrastingColor())
            // The icon is tinted only while on; null keeps the drawable's own colours for the off
            // icon.
            icon.imageTintList = if (filter.isOn) backgroundColor.contrastingColor().toColorStateList() else null

            toggle.lineColor = filter.lineColor
            toggle.trackColor = filter.trackColor
            toggle.textOnColor = filter.trackColor.colorFromResource().contrastingColorResource()


            title.text = filter.name
            // The callback is cleared first, so setting the state on the next line cannot reach a
            // callback left by an earlier bind of this recycled row.
            toggle.toggleChanged = null
            toggle.setSelectedInstantly(filter.isOn)

            showHideButton.setText(if (isExpanded) R.string.filter_section_hide else R.string.filter_section_show)
            showHideButton.isSelected = isExpanded

            // The show, hide and reset buttons appear only for an on section that has sub sections
            // to show.
            buttonRow.visibility = if (filter.isOn && filter.subSections.isNotEmpty()) View.VISIBLE else View.GONE
            buttonRow.isSelected = isExpanded

            // The callback is attached only after the toggle already shows the current state.
            toggle.toggleChanged = { onToggleChanged(filter, adapter, it) }
            showHideButton.setOnClickListener { onShowHideClick(adapter, filter, it) }
            // The reset button is enabled only when some sub section differs from its default.
            resetButton.isEnabled = !filter.areSubsectionsAtDefaultValue()
            resetButton.setOnClickListener { onResetClick(filter, adapter, it) }
        }
    }

    class FilterSubSectionViewHolder(override val binding: MapAndListFiltersSubTitleBinding) : ViewHolder(binding) {
        private val root: LinearLayout = binding.root
        private val title: TextView = binding.filterSubTitle

        fun bind(section: FilterSection, sub: FilterSubSection) {
            // section.trackColor is a colour resource id, so it is resolved through the resources
            // before being used as a tint.
            root.backgroundTintList = ColorStateList.valueOf(ResourcesCompat.getColor(root.context.resources, section.trackColor, null))
            title.text = sub.name
        }
    }

    /**
     * Open so a subclass can supply different check and title views; the click handler reads them
     * through the holder it is given.
     */
    open class FilterSubOptionViewHolder(override val binding: MapAndListFiltersSubOptionBinding) : ViewHolder(binding) {
        open val check: ImageButton
            get() = binding.filterSubOptionCheck
        open val title: TextView
            get() = binding.filterSubOptionName

        /**
         * Flips the check first, then adds or removes the option in section.selected to match the
         * old state.
         */
        private fun onOptionClick(holder: FilterSubOptionViewHolder, section: FilterSubSection, option: FilterSubSectionOption, adapter: MapAndListFilterAdapter, view: View) {
            val oldIsChecked = holder.check.isSelected
            holder.check.isSelected = !oldIsChecked

            if (!oldIsChecked) {
                section.selected.add(option)
            } else {
                // removeAll drops every equal entry, so a duplicate added earlier cannot leave the
                // option still selected.
                section.selected.removeAll {
                    it == option
                }
            }

            // A full refresh rebinds the section headers and reset row, whose enabled state
            // depends on the selections just changed.
            adapter.notifyDataSetChanged()
        }

        /**
         * The check state is always read from subSection.selected, never from the recycled view.
         */
        open fun bind(positon: Int, subSection: FilterSubSection, option: FilterSubSectionOption, adapter: MapAndListFilterAdapter) {
            title.text = option.name
            (binding.root).let { holder ->
                check.isSelected = subSection.selected.contains(option)

                // A row followed by another sub title or option gets the middle shape. A row
                // followed by a section header, or by the reset row where getOrNull gives null,
                // gets the last shape that closes the group.
                val bgResId = adapter.items.getOrNull(positon + 1)?.let {
                    when (it) {
                        is FilterSubSection, is FilterSubSectionOption -> {
                            R.drawable.shape_filter_subsection_background_sub_option
                        }
                        else -> {
                            R.drawable.shape_filter_subsection_background_sub_option_last
                        }
                    }
                } ?: R.drawable.shape_filter_subsection_background_sub_option_last
                holder.background = ResourcesCompat.getDrawable(holder.context.resources, bgResId, null)

                // Inside let, this is still the view holder, so the click handler flips this
                // holder's check view.
                holder.setOnClickListener { view ->
                    onOptionClick(this, subSection, option, adapter, view)
                }
            }
        }
    }

    /**
     * Binds an option row that can also show member circles and an icon for Height and
     * RestaurantDietaryOptionWrapper options.
     */
    class FilterSubOptionGroupViewHolder(override val binding: MapAndListFiltersSubOptionGroupBinding) : ViewHolder(binding) {
        private val name: TextView = binding.filterSubOptionGroupName
        private val check: ImageButton = binding.filterSubOptionGroupCheck
        private val circles: CirclesViewMini = binding.filterSubOptionGroupCircles
        private val line: View = binding.filterSubOptionGroupLine
        private val image: ImageView = binding.filterSubOptionGroupImage
        /**
         * Kept across binds; it is replaced only when the option is one of the two supported
         * types.
         */
        private var circlesAdapter: CirclesViewAdapter? = null

        /**
         * Same selection logic as FilterSubOptionViewHolder.onOptionClick, applied to this row's
         * own check view.
         */
        private fun onOptionClick(holder: FilterSubOptionGroupViewHolder, section: FilterSubSection, option: FilterSubSectionOption, adapter: MapAndListFilterAdapter, view: View) {
            val oldIsChecked = holder.check.isSelected
            holder.check.isSelected = !oldIsChecked

            if (!oldIsChecked) {
                section.selected.add(option)
            } else {
                section.selected.removeAll {
                    it == option
                }
            }

            adapter.notifyDataSetChanged()
        }

        /**
         * Check state, row shape and click handling work as in FilterSubOptionViewHolder.bind; the
         * icon and circles follow below.
         */
        fun bind(position: Int, subSection: FilterSubSection, option: FilterSubSectionOption, adapter: MapAndListFilterAdapter) {
            name.text = option.name
            (binding.root).let { holder ->
                check.isSelected = subSection.selected.contains(option)

                val bgResId = adapter.items.getOrNull(position + 1)?.let {
                    when (it) {
                        is FilterSubSection, is FilterSubSectionOption -> {
                            R.drawable.shape_filter_subsection_background_sub_option
                        }
                        else -> {
                            R.drawable.shape_filter_subsection_background_sub_option_last
                        }
                    }
                } ?: R.drawable.shape_filter_subsection_background_sub_option_last
                holder.background = ResourcesCompat.getDrawable(holder.context.resources, bgResId, null)

                holder.setOnClickListener { view ->
                    onOptionClick(this, subSection, option, adapter, view)
                }

                // Login state is read on each bind, so the circles show or hide correctly when a
                // recycled row is bound again.
                val isLoggedIn = UserHelper.isLoggedIn

                (option as? Height)?.let {
                    image.setImageResource(it.getIcon())

                    // Each supported option type gets its own adapter instance and its own empty
                    // label.
                    circlesAdapter = MiniMemberListAdapter(it)
                    circles.setEmptyStateLabel(R.string.map_and_list_filter_men_mini_circles_empty_label.localized())
                }

                (option as? RestaurantDietaryOptionWrapper)?.let {
                    image.setImageResource(it.option.icon)

                    circlesAdapter = MiniMemberListAdapter(it)
                    circles.setEmptyStateLabel(it.option.emptyFiltersLabel)
                }

                // Both the divider line and the circles are hidden for signed-out users, whatever
                // the option type.
                line.setHidden(!isLoggedIn)
                circles.setHidden(!isLoggedIn)

                // The circles are bound only if an adapter has been created for this holder.
                circlesAdapter?.let { circles.bindAdapter(it) }

            }
        }
    }

}
