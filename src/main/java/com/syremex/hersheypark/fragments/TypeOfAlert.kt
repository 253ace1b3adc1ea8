/*
 * Contract for an alert with a title, a styled subtitle, and self-removal.
 */
package com.syremex.hersheypark.fragments

import android.text.SpannableStringBuilder

interface TypeOfAlert {
    val title: String
    val subtitle: SpannableStringBuilder
    fun removeSelf()
}
