/*
 * Two action kinds, mapped from the JSON strings browser and webview.
 */
package com.syremex.hersheypark.models

import com.fasterxml.jackson.annotation.JsonProperty

enum class DynamicButtonActionType {
    @JsonProperty("browser") Browser,
    @JsonProperty("webview") Webview
}
