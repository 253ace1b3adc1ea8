/*
 * Lists alert choices for an attraction as titled groups of selectable options. The init block
 * builds the groups and flattens them into rows, each group's title followed by its options. The
 * class of each row picks its view type, and RowType inflates the matching holder. Clicking an
 * option marks it selected, clears the others in its group and redraws the whole list. After a
 * click, its group has exactly one selected option.
 */
package com.syremex.hersheypark.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.CellAlertOptionBinding
import com.syremex.hersheypark.databinding.CellAlertTitleBinding
import com.syremex.hersheypark.extensions.asShowTime
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.models.Attraction
import com.syremex.hersheypark.models.Entertainment
import com.syremex.hersheypark.models.HasWaitTimes
import com.syremex.hersheypark.models.validWaitTimeAlertIntervals
import com.syremex.hersheypark.service.Info

class AddAlertAdapter(attraction: Attraction, private val listener: AddAlertListener): RecyclerView.Adapter<AddAlertAdapter.ViewHolder>() {
  val groups = mutableListOf<AddAlertOptionGroup>()
  var showMode = false
    private set
  private var rows = mutableListOf<Any>()

  init {
    (attraction as? HasWaitTimes)?.let { waitTimeAttraction ->
      showMode = false
      groups += AddAlertOptionGroup(R.string.notify_when_wait_is_below.localized(), waitTimeAttraction.validWaitTimeAlertIntervals.map {
        val time = it.toInt()
        AddAlertOption(R.string.minutes.localized().format(time), time)
      })
    } ?: (attraction as? Entertainment)?.let { entertainment ->
      if (entertainment.isShow) {
        showMode = true
        groups += AddAlertOptionGroup(R.string.transition_to.localized(), entertainment.validTimesForAlerts.map { AddAlertOption(alertDate = it, alertOption = it.asShowTime) })
        // With no current config this group is empty, but its title row still appears.
        groups += AddAlertOptionGroup(R.string.notify_before_show.localized(), Info.currentIndex?.config?.showTimeAlerts?.map {
          val time = it.toInt()
          AddAlertOption(R.string.minutes.localized().format(time), time)
        } ?: listOf())
        // Preselects the first option of the first and the last group, which here are the two
        // groups just added.
        groups.firstOrNull()?.options?.firstOrNull()?.selected = true
        groups.lastOrNull()?.options?.firstOrNull()?.selected = true
      }
    }
    // For example, groups of three and two options become seven rows: title, three options, title,
    // two options.
    rows = mutableListOf()
    groups.forEach {
      rows.add(it)
      rows.addAll(it.options)
    }
  }

  enum class RowType(val id: Int) {
    TITLE(0) {
      override val layoutRes: Int
        get() = R.layout.cell_alert_title

      override fun createViewHolder(view: View): ViewHolder {
        return TitleViewHolder(CellAlertTitleBinding.bind(view))
      }
    },
    OPTION(1) {
      override val layoutRes: Int
        get() = R.layout.cell_alert_option

      override fun createViewHolder(view: View): ViewHolder {
        return OptionViewHolder(CellAlertOptionBinding.bind(view))
      }
    };

    abstract val layoutRes: Int
    abstract fun createViewHolder(view: View): ViewHolder

    companion object {
      fun fromId(id: Int): RowType {
        // Throws NoSuchElementException for an id that matches no entry.
        return entries.first { it.id == id }
      }
    }
  }

  interface AddAlertListener

  abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(
      adapter: AddAlertAdapter,
      item: Any,
      groups: List<AddAlertOptionGroup>
    )
  }

  override fun getItemViewType(position: Int): Int {
    // Any row that is not an option, meaning a group, is shown as a title.
    return if (rows[position] is AddAlertOption) RowType.OPTION.id else RowType.TITLE.id
  }

  override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
    val rowType = RowType.fromId(viewType)
    return rowType.createViewHolder(LayoutInflater.from(viewGroup.context)
      .inflate(rowType.layoutRes, viewGroup, false))
  }

  override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
    viewHolder.bind(this, rows[position], groups)
  }

  override fun getItemCount() = rows.size

  class TitleViewHolder(
    private val binding: CellAlertTitleBinding
  ) : ViewHolder(binding.root) {
    override fun bind(
      adapter: AddAlertAdapter,
      item: Any,
      groups: List<AddAlertOptionGroup>
    ) {
      val group = item as? AddAlertOptionGroup ?: return
      binding.alertTitle.text = group.title
    }
  }

  class OptionViewHolder(
    private val binding: CellAlertOptionBinding
  ) : ViewHolder(binding.root) {
    override fun bind(
      adapter: AddAlertAdapter,
      item: Any,
      groups: List<AddAlertOptionGroup>
    ) {
      val option = (item as? AddAlertOption) ?: return
      binding.alertOptionName.text = option.alertOption
      itemView.isSelected = option.selected
      // The group is found with equals, which compares only option text. If two groups hold an
      // option with the same text, the first group is used.
      val group = groups.first { it.options.contains(option) }
      itemView.setOnClickListener {
        group.options.forEach {
          it.selected = it == option
        }
        adapter.notifyDataSetChanged()
      }
    }
  }
}
