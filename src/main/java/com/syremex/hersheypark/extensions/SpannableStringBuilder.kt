package com.syremex.hersheypark.extensions

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.view.View

/**
 * Appends a text to the builder and marks it with provided spans.
 *
 * @param text  raw text to be appended
 * @param spans spans that must be applied to the raw text
 */
fun SpannableStringBuilder.addText(
    text: String,
    spans: List<Any>
) {
    // Captured before appending, so the spans cover exactly the new text. With length 5 and "abc",
    // that range is 5..8.
    val spanStart = length

    append(text)

    spans.forEach {
        // With exclusive edges, text later inserted at either edge of the range is not styled.
        setSpan(
            it,
            spanStart,
            length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

/**
 * Appends a text to the builder without any spans.
 *
 * @param text raw text to be appended
 */
infix fun SpannableStringBuilder.addText(text: String) {
    addText(text, emptyList())
}

/**
 * Similar to [addText] but adds a [ClickableSpan] to the raw text
 * that will perform a specified action when the text is clicked.
 *
 * @param text   raw text to be appended
 * @param spans  spans that must be applied to the raw text
 * @param action action to be performed when text is clicked
 */
fun SpannableStringBuilder.addLink(
    text: String,
    spans: List<Any> = emptyList(),
    action: () -> Unit
) {
    val spanStart = length

    append(text)

    // onClick runs only if the TextView showing this text has a movement method such as
    // LinkMovementMethod.
    setSpan(
        object : ClickableSpan() {
            override fun onClick(widget: View) {
                action()
            }
        },
        spanStart,
        length,
        0
    )

    // The extra spans share the clickable range.
    spans.forEach {
        setSpan(
            it,
            spanStart,
            length,
            0
        )
    }
}
