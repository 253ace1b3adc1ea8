/*
 * Holds a text and a url for sharing, both empty until assigned.
 */
package com.syremex.hersheypark.models

class ShareInfo {
    var text = ""
    var url = ""
}
