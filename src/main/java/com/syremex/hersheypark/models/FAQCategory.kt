/*
 * Groups FAQ entries under a named category with an id.
 */
package com.syremex.hersheypark.models

class FAQCategory {
    var id = 0
    var name = ""
    var faqs = listOf<FAQ>()
}
