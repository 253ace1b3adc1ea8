/*
 * Vertex of the routing graph that wraps a Location and keeps its outgoing Connections plus a
 * visited flag for searches. Distances between nodes are straight-line meters from
 * Location.distanceTo. Equality is delegated to the coordinates' equals.
 */
package com.syremex.hersheypark.models.directions

import android.location.Location
import com.google.android.gms.maps.model.LatLng

class RouteNode(var coordinate : Location)
{
    var isVisited : Boolean = false

    var connections = ArrayList<Connection>()

    fun distanceTo(otherNode: RouteNode): Float {
        return coordinate.distanceTo(otherNode.coordinate)
    }
    fun distanceTo(location: Location): Float{
        return coordinate.distanceTo(location)
    }

    fun addConnection(c: Connection) {
        connections.add(c)
    }

    override fun equals(other: Any?): Boolean {
        // Two nodes are equal when their Location objects compare equal, regardless of their
        // connections or visited state.
        return other is RouteNode && other.coordinate == this.coordinate
    }

    fun getLatLng(): LatLng {
        return LatLng(this.coordinate.latitude, this.coordinate.longitude)
    }
}
