/*
 * Compound text field with a trailing image button, set up from two styled attributes read at
 * inflation. Focus on the text field marks the root container as selected, so a selector
 * background can follow focus. A click on the button runs onButtonClick when it is set, and
 * otherwise focuses the field. The enabled, text and value members all read or write the same
 * EditText.
 */
package com.syremex.hersheypark.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.FormFieldBinding
import com.syremex.hersheypark.extensions.colorFromResource

class FormField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding = FormFieldBinding.inflate(LayoutInflater.from(context), this, true)

    var onButtonClick: (() -> Unit)? = null

    init {
        // Child 0 is the root view from the binding, because inflate attached it to this layout.
        val view = getChildAt(0)
        // A missing button image falls back to resource id 0, and a missing hint becomes a null
        // hint.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.attrIds)
        // attribute 0: button image, attribute 1: field hint
        binding.formFieldButton.setImageResource(typedArray.getResourceId(0, 0))
        binding.formFieldField.hint = typedArray.getString(1)
        binding.formFieldField.setOnFocusChangeListener { _, hasFocus -> onFocusChanged(view, hasFocus) }
        binding.formFieldField.setHintTextColor(R.color.default_text.colorFromResource())
        binding.formFieldButton.setOnClickListener { _ -> onButtonClicked() }
    }

    private fun onFocusChanged(container: View, hasFocus: Boolean) {
        container.isSelected = hasFocus
    }

    private fun onButtonClicked() {
        // Invoking a null callback yields null, so the elvis runs the focus fallback; a set
        // callback returns Unit and skips it.
        onButtonClick?.invoke() ?: run {
            binding.formFieldField.requestFocus()
        }
    }

    val isFieldEnabled get(): Boolean = this.field.isEnabled

    /**
     * Inverse of isFieldEnabled: setting disabled to true calls setFieldEnabled(false).
     */
    var disabled
        get() = !isFieldEnabled
        set(value) { setFieldEnabled(!value) }

    val field get(): EditText = binding.formFieldField

    fun setFieldEnabled(enabled: Boolean) {
        field.isEnabled = enabled
    }

    fun setText(text: String) {
        field.setText(text)
    }

    /**
     * Never null: returns the EditText text as a string, or an empty string when the editable is
     * null, and writes go through setText.
     */
    var value
        get() = binding.formFieldField.text?.toString() ?: ""
        set(value) = setText(value)
}
