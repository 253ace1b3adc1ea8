/*
 * A list row carrying one Attraction, compared by that attraction.
 */
package com.syremex.hersheypark.viewholders.list

import com.syremex.hersheypark.models.Attraction

class ListViewRowAttraction(val attraction: Attraction) : ListViewRow(Type.Attraction)
