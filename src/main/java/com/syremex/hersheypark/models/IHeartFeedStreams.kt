package com.syremex.hersheypark.models

/**
 * A model for the streams object that we get in the iHeart feed
 */
data class IHeartFeedStreams (
    var secure_hls_stream:String
)
