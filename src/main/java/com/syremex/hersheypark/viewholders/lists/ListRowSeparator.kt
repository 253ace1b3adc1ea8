/*
 * Section heading row holding one string resource id for its title.
 */
package com.syremex.hersheypark.viewholders.lists

class ListRowSeparator(val title: Int) : ListRow(Type.Separator)
