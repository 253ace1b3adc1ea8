/*
 * A data-less row that its Type binds to ListViewTextFilterViewHolder.
 */
package com.syremex.hersheypark.viewholders.list

class ListViewRowTextFilter : ListViewRow(Type.TextFilter)
