/*
 * Computes walking directions over a graph of route nodes. parseGraph builds RouteNode objects
 * from a JSON map of named points and weighted connections. findClosestNode snaps two locations to
 * their nearest nodes, and findShortestPath runs a priority-queue search between them.
 * fetchDirections starts an AsyncTask that does this work off the main thread on the routes in
 * Info.currentIndex, then passes either the points and distance or an error message to the
 * callback. The search marks nodes through their shared isVisited flag, so the task resets every
 * flag before each run.
 */
package com.syremex.hersheypark.service

import android.location.Location
import android.os.AsyncTask
import com.google.android.gms.maps.model.LatLng
import com.syremex.hersheypark.interfaces.DirectionsCallback
import com.syremex.hersheypark.models.directions.Connection
import com.syremex.hersheypark.models.directions.DirectionsInformation
import com.syremex.hersheypark.models.directions.Path
import com.syremex.hersheypark.models.directions.RouteNode
import org.json.JSONException
import org.json.JSONObject
import java.util.PriorityQueue

class CustomDirections {

    fun fetchDirections(userLocation: Location, itemLocation: Location, callback: DirectionsCallback) {
        GetDirections(userLocation, itemLocation, callback).execute()
    }

    companion object {

        /**
         * Linear scan that keeps the node with the strictly smallest distanceTo; a tie keeps the
         * earlier node, and an empty list returns null.
         */
        fun findClosestNode(routes: List<RouteNode>, location: Location): RouteNode? {

            var closest: RouteNode? = null
            var distance = Float.MAX_VALUE

            routes.forEach {
                val dist = it.distanceTo(location)
                if (dist < distance) {
                    closest = it
                    distance = dist
                }
            }

            return closest
        }

        /**
         * Needs two passes because a connection may name a node that appears later in the JSON.
         * The first pass creates every node from its "p" string, read as "lat,lng"; the second
         * reads each "c" array of "name,distance" strings. For example, "B,12.5" adds a Connection
         * of weight 12.5 from the current node to B. An unknown target name fails the !! with a
         * NullPointerException, not a JSONException.
         */
        @Throws(JSONException::class)
        fun parseGraph(json: JSONObject): ArrayList<RouteNode> {

            val routes = arrayListOf<RouteNode>()

            val nodeMap = hashMapOf<String, RouteNode>()

            val nameSource = json.names()

            for (i in 0 until nameSource!!.length()) {
                val name = nameSource.getString(i)
                val info = json.getJSONObject(name)
                val locationString = info.getString("p")
                val location = Location("").apply {
                    val strings = locationString.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    // Coordinates pass through Float before Double, so they keep only float
                    // precision.
                    latitude = strings[0].toFloat().toDouble()
                    longitude = strings[1].toFloat().toDouble()
                }
                val routeNode = RouteNode(location)
                routes.add(routeNode)
                nodeMap[name] = routeNode
            }

            for (j in 0 until nameSource.length()) {
                val name = nameSource.getString(j)
                val info = json.getJSONObject(name)
                val connectionArray = info.getJSONArray("c")
                for (i in 0 until connectionArray.length()) {
                    val connectionKey = connectionArray.getString(i)
                    val path = connectionKey.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                    val startPointName = name
                    val endPointName = path[0]

                    val startPoint = nodeMap[startPointName]
                    val endPoint = nodeMap[endPointName]

                    val distance = path[1].toFloat()

                    val connection = Connection(endPoint!!, distance)
                    startPoint!!.addConnection(connection)
                }
            }

            return routes
        }

        /**
         * Polls Path objects in the queue's natural ordering of Path and returns the first one
         * polled whose node is destination, or null once the queue is empty. Nodes must start
         * unvisited. The initial path has no connection and no previous path.
         */
        fun findShortestPath(source: RouteNode, destination: RouteNode): Path? {
            val paths = PriorityQueue<Path>()

            paths.add(Path(source, null, null))

            while (!paths.isEmpty()) {
                val shortest = paths.poll()
                // A node can be queued several times through different paths; only the first one
                // polled expands it.
                if (shortest!!.node.isVisited) continue

                if (shortest.node == destination) {
                    return shortest
                }

                shortest.node.isVisited = true

                for (connection in shortest.node.connections) {
                    // Each new Path records the connection taken and the path it extends.
                    paths.add(Path(connection.to, connection, shortest))
                }
            }

            // if it's unreachable
            return null
        }
    }

    /**
     * doInBackground sets errorMessage whenever it returns null, and onPostExecute reads it.
     */
    private class GetDirections(private val userLocation: Location, private val itemLocation: Location, private val callback: DirectionsCallback) : AsyncTask<Void, Void, DirectionsInformation>() {

        private var errorMessage: String = ""

        override fun doInBackground(vararg voids: Void): DirectionsInformation? {

            // Info.currentIndex must be loaded before fetchDirections is called; a null value
            // throws here and isn't caught by the task.
            val index = Info.currentIndex!!

            val routes = index.routes

            val startNode = findClosestNode(routes, userLocation)

            val endNode = findClosestNode(routes, itemLocation)

            if (startNode == null || endNode == null) {
                errorMessage = "Failed to find closest point for directions"
                return null
            }

            // clear old visits
            routes.forEach {
                // A previous search leaves these shared nodes marked, and findShortestPath would
                // skip them.
                it.isVisited = false
            }

            val path = findShortestPath(startNode, endNode)

            if (path == null) {
                errorMessage = "Failed to find shortest path"
                return null
            }

            val points = arrayListOf<LatLng>()
            for (node in path.nodes) {
                points.add(node.getLatLng())
            }

            return DirectionsInformation(points, path.distance)

        }

        /**
         * Runs on the main thread; a null result means errorMessage was set, and it is passed to
         * onDirectionsError.
         */
        override fun onPostExecute(pointsAndInfo: DirectionsInformation?) {
            if (pointsAndInfo != null) {
                callback.onDirectionsLoaded(pointsAndInfo)
            } else {
                callback.onDirectionsError(errorMessage)
            }
        }

    }

}
