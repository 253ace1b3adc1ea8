/*
 * Represents search paths as a linked chain back to a start node, each link carrying an
 * accumulated weight. Each step adds the previous node's distance to the connection target, times
 * the connection multiplier. Ordering by that weight lets paths be ranked. distance and nodes both
 * walk the whole chain back to recompute their results.
 */
package com.syremex.hersheypark.models.directions

import java.util.ArrayList

// A path through the route graph, ordered by its cumulative weight
class Path(var node: RouteNode, connection : Connection? = null, var previousPath: Path? = null) : Comparable<Path> {

    var cumulativeWeight = 0.0f

    init {
        if (previousPath != null && connection != null) {
            // The step uses the distance from the previous node to connection.to. For example, a
            // previous weight of 10 plus a 20 m edge at multiplier 1.5 gives 40. Without both a
            // previous path and a connection, the path is a start and weighs 0.
            this.cumulativeWeight = previousPath!!.cumulativeWeight + previousPath!!.node.distanceTo(connection.to)*connection.multiplier
        }
        else {
            this.cumulativeWeight = 0.0f
        }
    }
    override fun compareTo(other: Path): Int {
        // Compared as floats, so paths whose weights differ by less than 1 still order correctly.
        return this.cumulativeWeight.compareTo(other.cumulativeWeight)
    }

    /**
     * Sums the real meter distances between consecutive nodes and ignores the multipliers, so it
     * can differ from cumulativeWeight.
     */
    val distance: Double
        get() {
            var distance = 0.0
            var prev: RouteNode? = null

            for (p in nodes) {
                if (prev != null) {
                    distance += prev.coordinate.distanceTo(p.coordinate).toDouble()
                }
                prev = p
            }
            return distance
        }

    /**
     * Nodes come out destination first and start last, so callers must reverse the list for travel
     * order.
     */
    val nodes: ArrayList<RouteNode>
        get() {
            val points = ArrayList<RouteNode>()
            points.add(this.node)

            var path : Path? = this

            while(path?.previousPath != null) {
                path = path.previousPath
                points.add(path!!.node)
            }

            return points
        }
}
