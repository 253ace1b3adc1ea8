package com.syremex.hersheypark.service

import android.content.Context
import com.syremex.hersheypark.R
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.utils.Alerts

/**
 * An error model type. The error can be a backend error with a proper message and title, or a
 * system error wrapping an exception.
 *
 * @param type the type of error this is
 */
class APIError(val type: APIErrorType) {

    /**
     * The title that should be shown to the user
     */
    var title: String? = null

    /**
     * The description that should be shown to the user
     */
    var message: String = ""

    /**
     * An exception object when the [APIError] type is [APIErrorType.SYSTEM]
     */
    var exception: Exception? = null

    /**
     * Displays a text alert in the [context]
     *
     * @param context The context to show the text alert in
     */
    fun show(context: Context?) {
        // A null title falls back to the generic error title; the message is shown as is, even
        // when empty.
        Alerts.showTextAlert(context, title ?: R.string.error_title.localized(), message)
    }

    /**
     * The type of [APIError]
     */
    enum class APIErrorType {
        /**
         * The API responded with an error message
         */
        BACKEND,

        /**
         * An exception was caught
         */
        SYSTEM
    }

    companion object {

        /**
         * Creates an [APIError] when the API itself responds with an error
         *
         * @param backendTitle The title for the text alert that should be shown
         * @param backendMessage The message for the text alert that should be shown
         */
        fun backendError(backendMessage: String, backendTitle: String?): APIError {
            // The message is required, but the title may be null; show then supplies the generic
            // error title.
            return APIError(APIErrorType.BACKEND).also {
                it.message = backendMessage
                it.title = backendTitle
            }
        }

        /**
         * Creates an [APIError] from an [Exception] with a generic title and message.
         *
         * @param e The exception that was caught
         */
        fun systemError(e: Exception?): APIError {
            // The message is always the generic text, never the exception's own message, which is
            // only kept in the exception field.
            return APIError(APIErrorType.SYSTEM).also {
                it.exception = e
                it.title = R.string.error_title.localized()
                it.message = R.string.error_generic.localized()
            }
        }
    }
}
