package com.syremex.hersheypark.models

/**
* Dictates how the app review should be shown.
*/
data class IndexAppReview (val launchCount: Int = Int.MAX_VALUE, val minsSinceFirstLaunch: Int = Int.MAX_VALUE){

}
