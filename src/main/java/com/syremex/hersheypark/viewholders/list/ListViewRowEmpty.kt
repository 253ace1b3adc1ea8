/*
 * An empty-state row holding string resource ids for its title and text.
 */
package com.syremex.hersheypark.viewholders.list

class ListViewRowEmpty(val title: Int, val text: Int) : ListViewRow(ListViewRow.Type.EmptyState)
