/*
 * Empty-state row holding string resource ids for its title and text.
 */
package com.syremex.hersheypark.viewholders.lists

class ListRowEmpty(val title: Int, val text: Int) : ListRow(Type.EmptyState)
