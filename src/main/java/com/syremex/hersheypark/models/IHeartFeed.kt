package com.syremex.hersheypark.models

/**
 * A class to model an iHeartFeed
 */
data class IHeartFeed (
    var hits:List<IHeartFeedStation>
)
