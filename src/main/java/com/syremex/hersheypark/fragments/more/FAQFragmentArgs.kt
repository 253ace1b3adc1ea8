/*
 * Holds the single required faqCategory string for FAQFragment, which reads it as JSON for a
 * FAQCategory, and stores it in a Bundle under the key "faqCategory". fromBundle throws
 * IllegalArgumentException when the key is missing or its value is null, because the argument has
 * no default.
 */
package com.syremex.hersheypark.fragments.more

import android.os.Bundle
import androidx.navigation.NavArgs

data class FAQFragmentArgs(
    val faqCategory: String
) : NavArgs {
    fun toBundle() = Bundle().apply {
        putString("faqCategory", faqCategory)
    }
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FAQFragmentArgs {
            // Sets the class loader before the bundle is read.
            bundle.classLoader = FAQFragmentArgs::class.java.classLoader
            val __faqCategory : String?
            if (bundle.containsKey("faqCategory")) {
                __faqCategory = bundle.getString("faqCategory")
                if (__faqCategory == null) {
                    throw IllegalArgumentException("Argument \"faqCategory\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"faqCategory\" is missing and does not have an android:defaultValue")
            }
            return FAQFragmentArgs(__faqCategory)
        }
    }
}
