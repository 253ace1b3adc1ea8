/*
 * Checks the walking-route search. graph builds a JSON route graph from four fixed places,
 * CustomDirections.parseGraph turns it into RouteNode objects, and route runs findShortestPath
 * between two named nodes and maps the result back to names. The cost of an edge is its length
 * times its multiplier, and edges run one way only. The tests cover this cost, a sub-metre
 * difference and the closest-node lookup.
 */
package com.syremex.hersheypark.service

import android.location.Location
import com.syremex.hersheypark.models.directions.RouteNode
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CustomDirectionsTest {
    /**
     * s and d lie about 340 m apart on one latitude, a is about 111 m north and b about 111 m
     * south of their midpoint, so s-a, a-d, s-b and b-d are each about 203 m long.
     */
    private val points = mapOf("s" to "40.2900,-76.6600", "a" to "40.2910,-76.6580", "b" to "40.2890,-76.6580", "d" to "40.2900,-76.6560")

    private fun location(name: String) = Location("").apply {
        val (lat, lng) = points.getValue(name).split(",").map { it.toDouble() }
        latitude = lat
        longitude = lng
    }

    /** A route graph as the index gives it, with the edges' multipliers; node names stand for their places. */
    private fun graph(vararg edges: Pair<String, Double>): Map<String, RouteNode> {
        val json = JSONObject()
        // Every place becomes a node with its position under p and an empty c array, so graph()
        // with no edges still yields all four nodes.
        points.forEach { (name, p) -> json.put(name, JSONObject().put("p", p).put("c", org.json.JSONArray())) }
        edges.forEach { (edge, multiplier) ->
            val (from, to) = edge.split("-")
            // An edge is written only on its from-node, as the target's key and the multiplier,
            // which is what makes it one-way.
            json.getJSONObject(from).getJSONArray("c").put("$to,$multiplier")
        }
        val nodes = CustomDirections.parseGraph(json)
        // Nodes are matched back to names by position, within 1 m; single fails if none or more
        // than one node sits at a place.
        return points.keys.associateWith { name -> nodes.single { it.coordinate.distanceTo(location(name)) < 1f } }
    }

    /**
     * findShortestPath lists nodes end first, hence the reversal; when there is no path, the ?.
     * chain returns null.
     */
    private fun route(graph: Map<String, RouteNode>, from: String, to: String) =
        CustomDirections.findShortestPath(graph.getValue(from), graph.getValue(to))?.nodes?.reversed()?.map { node ->
            graph.entries.single { it.value == node }.key
        }

    /**
     * First case: s-a-d costs 203 + 1.5·203 ≈ 508, s-b-d costs 203 + 203 ≈ 406 and s-d costs 3·340
     * ≈ 1020, so the route goes through b.
     */
    @Test
    fun theShortestPathWeighsEachEdgesLengthByItsMultiplierAndFollowsOneWayEdges() {
        // s-a-d and s-b-d are the same length: the multipliers decide
        assertEquals(listOf("s", "b", "d"), route(graph("s-a" to 1.0, "a-d" to 1.5, "s-b" to 1.0, "b-d" to 1.0, "s-d" to 3.0), "s", "d"))
        // With the direct edge at 1.1, s-d costs 1.1·340 ≈ 374, which is under s-b-d's 406.
        assertEquals(listOf("s", "d"), route(graph("s-a" to 1.0, "a-d" to 1.5, "s-b" to 1.0, "b-d" to 1.0, "s-d" to 1.1), "s", "d"))
        // edges go one way only
        assertNull(route(graph("s-a" to 1.0, "d-a" to 1.0), "s", "d"))
    }

    @Test
    fun pathsThatDifferByLessThanAMetreStillTakeTheShorter() {
        // Lengths come from the parsed nodes' own distanceTo, in the order s-a, a-d, s-b, b-d.
        val lengths = graph().let { g -> listOf("s" to "a", "a" to "d", "s" to "b", "b" to "d").map { (x, y) -> g.getValue(x).distanceTo(g.getValue(y)) } }
        // s-b is the shorter first step, but s-b-d comes out half a metre longer than s-a-d
        val viaA = 1.0 * lengths[0] + 1.0 * lengths[1]
        // Solves 0.8·|sb| + bToD·|bd| = viaA + 0.5. For example, 0.8·203 ≈ 162 and (406.5 − 162) /
        // 203 ≈ 1.2, so b costs less to reach than a but the whole route through it is 0.5 m
        // dearer.
        val bToD = (viaA + 0.5 - 0.8 * lengths[2]) / lengths[3]
        assertEquals(listOf("s", "a", "d"), route(graph("s-a" to 1.0, "a-d" to 1.0, "s-b" to 0.8, "b-d" to bToD), "s", "d"))
    }

    @Test
    fun theClosestNodeToAPlaceIsTheStartOrEndOfTheWalk() {
        val graph = graph()
        val nearB = Location("").apply { latitude = 40.2889; longitude = -76.6581 }
        // nearB is 0.0001° south and west of b, a little over 10 m away, and much nearer b than
        // any other node.
        assertSame(graph.getValue("b"), CustomDirections.findClosestNode(graph.values.toList(), nearB))
    }
}
