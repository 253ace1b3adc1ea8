/*
 * Wraps one HPListItem as an attraction row; equality follows that item.
 */
package com.syremex.hersheypark.viewholders.lists

import com.syremex.hersheypark.models.HPListItem

class ListRowAttraction(val item: HPListItem) : ListRow(Type.Attraction)
