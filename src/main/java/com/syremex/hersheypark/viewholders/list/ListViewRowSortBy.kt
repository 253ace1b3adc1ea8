/*
 * A data-less row that its Type binds to the sort-by controls.
 */
package com.syremex.hersheypark.viewholders.list

class ListViewRowSortBy : ListViewRow(Type.SortBy)
