/*
 * For videos, image asks APIClient for a thumbnail; otherwise image is the url.
 */
package com.syremex.hersheypark.models

import com.syremex.hersheypark.service.APIClient

class AttractionMedia(val url: String, val isVideo: Boolean) {
    val image get() = if (isVideo) APIClient.getVideoThumbnail(url) else url
}
