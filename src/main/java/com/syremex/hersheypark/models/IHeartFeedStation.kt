package com.syremex.hersheypark.models

/**
 * A model for a radio station that we get in the iHeart Feed
 */
data class IHeartFeedStation (
    var id:Int,
    var name:String,
    var logo:String? = null,
    var streams:IHeartFeedStreams
)
