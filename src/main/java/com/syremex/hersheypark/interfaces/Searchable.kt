/*
 * Makes an item findable in search: it supplies display text, weighted content strings and a tab
 * to open in, and gets a score and a styled second line from default members. The score sums
 * scoreText over every content entry, so heavier weights and more matching fields rank an item
 * higher.
 */
package com.syremex.hersheypark.interfaces

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.syremex.hersheypark.R
import com.syremex.hersheypark.extensions.CustomTypefaceSpan
import com.syremex.hersheypark.extensions.addText
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.fontFromResource
import com.syremex.hersheypark.fragments.BaseFragment
import com.syremex.hersheypark.views.MainTabBarItem

interface Searchable {
    val searchTitle: String
    val searchType: String
    val searchDescription: String
    val searchImage: String?
    val searchSubtype: String?
    val searchableContent: List<SearchableContent>

    fun open(fragment: BaseFragment)

    fun searchScore(terms: List<String>): Double {
        return searchableContent.sumOf { content -> content.content.scoreText(terms, content.weight) }
    }

    /**
     * Built anew on each access: either the type alone, or the type, a separator styled with its
     * own font and translucent blue color, and then the subtype.
     */
    val searchSecondLine: SpannableStringBuilder
        get() {
            val secondLine = SpannableStringBuilder()
            secondLine addText searchType
            val subtype = searchSubtype
            if (subtype != null) {
                secondLine.addText("  |  ", listOf(CustomTypefaceSpan(R.font.glb_font.fontFromResource()), ForegroundColorSpan(R.color.hpa_blue_transparent.colorFromResource())))
                secondLine addText subtype
            }
            return secondLine
        }

    val searchOpenInTab: MainTabBarItem
}
