/*
 * Jackson deserializer that reads the current JSON value as a tree and re-serializes it to text.
 * It rebuilds that text as an org.json JSONObject for CustomDirections.parseGraph to turn into
 * route nodes. A null parser, codec or tree yields an empty list instead of an exception.
 */
package com.syremex.hersheypark.models.directions

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.ObjectCodec
import com.fasterxml.jackson.core.TreeNode
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.syremex.hersheypark.service.CustomDirections
import java.io.IOException
import java.text.ParseException
import org.json.JSONException
import org.json.JSONObject

class RoutesDeserializer : JsonDeserializer<List<RouteNode>>() {

    @Throws(IOException::class, ParseException::class, JSONException::class)
    override fun deserialize(p: JsonParser?, ctxt: DeserializationContext?): List<RouteNode> {
        if (p != null) {
            val codec: ObjectCodec? = p.codec
            if (codec != null) {
                val node: TreeNode? = codec.readTree(p)
                if (node != null) {
                    // The tree's text form bridges Jackson to org.json; JSONObject throws
                    // JSONException if the value is not a JSON object.
                    val jsonObject = JSONObject(node.toString())

                    return CustomDirections.parseGraph(jsonObject)
                }
            }
        }
        return emptyList()
    }
}
