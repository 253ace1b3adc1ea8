/*
 * Directed edge to a RouteNode; Path scales the straight-line length by multiplier to weigh it.
 */
package com.syremex.hersheypark.models.directions

class Connection(
    val to: RouteNode,
    val multiplier: Float
)
