/*
 * Shows a RecyclerView list with a search box row, an optional row of extra matches grouped by
 * attraction type, a sort row, and one row per attraction, or a message row when there are none.
 * Setting searchText or calling setActivities rebuilds the rows, which are the only data the
 * RecyclerView callbacks read. After each rebuild the adapter tells listViewListener, and that
 * listener must refresh the view. Stable ids keep attraction rows tied to their ids while the rows
 * change.
 */
package com.syremex.hersheypark.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syremex.hersheypark.R
import com.syremex.hersheypark.extensions.lowercased
import com.syremex.hersheypark.fragments.ListViewAdapterListener
import com.syremex.hersheypark.interfaces.CardViewListener
import com.syremex.hersheypark.models.Attraction
import com.syremex.hersheypark.models.AttractionType
import com.syremex.hersheypark.viewholders.list.ListViewRow
import com.syremex.hersheypark.viewholders.list.ListViewRowAttraction
import com.syremex.hersheypark.viewholders.list.ListViewRowEmpty
import com.syremex.hersheypark.viewholders.list.ListViewRowSortBy
import com.syremex.hersheypark.viewholders.list.ListViewRowTextFilter
import com.syremex.hersheypark.viewholders.list.ListViewRowTextFilterAdditionalResults
import com.syremex.hersheypark.viewholders.list.ListViewViewHolder
import com.syremex.hersheypark.viewmodels.MapAndListViewModel

class ListViewAdapter(private val model: MapAndListViewModel, sortedActivities: List<Attraction>, sortBy: MapAndListViewModel.SortBy, val cardViewListener: CardViewListener, val listViewListener: ListViewAdapterListener) : RecyclerView.Adapter<ListViewViewHolder>() {
    init {
        // Stable ids only hold because getItemId gives each fixed row its own negative id and each
        // attraction row its attraction id.
        this.setHasStableIds(true)
    }

    /**
     * Any assignment rebuilds the rows, even one with the same text; null means no search, so
     * every activity is shown.
     */
    var searchText : String? = null
        set(value) {
            field = value

            rebuildRows()
        }

    /**
     * This is changed only by setActivities with a non-null value; the adapter shows rows in the
     * list's order and never sorts them itself.
     */
    var sortBy: MapAndListViewModel.SortBy = sortBy
        private set

    private var additionalResults : List<FilteredTextAdditionalResults>? = null

    private var activities : List<Attraction> = sortedActivities

    /**
     * The init block does not build rows, so the item count stays zero until searchText is set or
     * setActivities is called.
     */
    private var rows : List<ListViewRow> = listOf()

    private var filteredActivities : List<Attraction> = listOf()

    private val minSearchLength : Int = 3

    private fun updateFilteredResults(searchText: String) {
        val lowercase = searchText.lowercased()

        // The match is a case-insensitive substring test, done only within the current activities.
        filteredActivities = activities.filter { it.name.lowercased().contains(lowercase) }

        // matches outside the current selection, counted per attraction type
        val alreadyFound = filteredActivities.associate { (it.uniqueId to true) }
        // alreadyFound is used as a set of ids, so attractions already shown in the results are
        // not counted twice.
        val moreActivities = model.getAllAttractions().filter { alreadyFound[it.uniqueId] == null }.filter { it.name.lowercased().contains(lowercase) }

        val counts : HashMap<AttractionType, Int> = hashMapOf()

        moreActivities.forEach {
            counts[it.attractionType] = counts.getOrDefault(it.attractionType, 0) + 1
        }

        // The result follows the order of the model's filters, and types with no filter are
        // dropped; counts {A: 2, B: 1} with a filter only for A gives [A: 2].
        additionalResults = model.getFilters().mapNotNull { v ->
            if (counts[v.attractionType].let { count -> count != null }) FilteredTextAdditionalResults(v.attractionType, counts[v.attractionType]!!) else null
        }
    }

    private fun rebuildRows() {
        val newRows = mutableListOf<ListViewRow>()

        newRows.add(ListViewRowTextFilter())

        val search = searchText

        if (search != null) {
            updateFilteredResults(search)
            // With "ca" (2 characters) and 4 matches the extra row is hidden; with "ca" and no
            // matches, or with "cart" (4 characters), it shows whenever there are extra results.
            if ((search.length >= minSearchLength || filteredActivities.isEmpty()) && !additionalResults.isNullOrEmpty()) {
                additionalResults?.let {
                    newRows.add(ListViewRowTextFilterAdditionalResults(it))
                }
            }
            if (filteredActivities.isNotEmpty()) {
                newRows.add(ListViewRowSortBy())
                filteredActivities.forEach {
                    newRows.add(ListViewRowAttraction(it))
                }
            } else {
                newRows.add(ListViewRowEmpty(R.string.sorry_we_cant_find_anything, R.string.try_removing_a_filter_or_modifying_your_search))
            }
        } else {
            if (activities.isNotEmpty()) {
                newRows.add(ListViewRowSortBy())
                activities.forEach {
                    newRows.add(ListViewRowAttraction(it))
                }
            } else {
                newRows.add(ListViewRowEmpty(R.string.you_dont_have_any_attractions_selected, R.string.please_pick_some_attractions_of_interest_so_you_can_view_them_here_as_a_handy_list))
            }
        }
        // The whole row list is replaced; no RecyclerView notify call is made here, so a redraw
        // depends on the listener.
        this.rows = newRows

        notifyListener()
    }

    fun setActivities(activities: List<Attraction>, sortBy: MapAndListViewModel.SortBy?) {
        this.activities = activities
        // A null sortBy keeps the current value but still rebuilds the rows.
        sortBy?.let {
            this.sortBy = it
        }

        rebuildRows()
    }

//interaction --------------------------

    fun turnOnFilter(attractionType: AttractionType) {
        val allFilters = model.getFilters()

        allFilters.forEach {
            if (it.attractionType == attractionType) {
                // Every filter of this type is switched on and gets the full list; the edited list
                // then goes back to the model, and the rows are not rebuilt here.
                it.setIsOn(true, allFilters)
            }
        }
        model.updateFilters(allFilters)
    }

//ui --------------------------

    fun notifyListener() {
        listViewListener.notifyAdapterChanged()
    }

//recycler view --------------------------

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : ListViewViewHolder {
        // A view type is a row type's id, which getItemViewType produces, so both must use the
        // same Type ids.
        return ListViewRow.Type.fromId(viewType).createViewHolder(parent, this)
    }

    override fun onBindViewHolder(vh: ListViewViewHolder, position: Int) {
        vh.bind(this, rows[position], position)
    }

    override fun getItemCount() = rows.size

    override fun getItemViewType(position: Int) : Int {
        return rows[position].type.id
    }

    override fun getItemId(position: Int): Long {
        val row : ListViewRow = rows[position]

        return when(row.type) {
            ListViewRow.Type.Attraction -> {
                // An attraction row without an id gets 0L; an attraction with id 42 gets 42L.
                return (row as? ListViewRowAttraction)?.attraction?.id?.toLong() ?: 0L
            }
            ListViewRow.Type.SortBy -> -1L
            ListViewRow.Type.EmptyState -> -2L
            ListViewRow.Type.TextFilter -> -3L
            ListViewRow.Type.TextFilterAdditionalResults -> -4L
        }
    }
}
