/*
 * Turns the outcome of an OkHttp call into exactly one handler call, always posted to the main
 * looper. Transport failures pass the IOException to failureHandler. Non-2xx responses and missing
 * bodies pass null. A readable body goes to successHandler as a string. Any exception thrown by a
 * handler is swallowed.
 */
package com.syremex.hersheypark.service

import android.os.Handler
import android.os.Looper
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class GetCallback(private val failureHandler: (e: Exception?) -> Unit, private val successHandler: (e: String?) -> Unit) :
    Callback {
    override fun onFailure(call: Call, e: IOException) {
        Handler(Looper.getMainLooper()).post {
            try {
                failureHandler(e)
            } catch (_: Exception) {
            }
        }
    }

    override fun onResponse(call: Call, response: Response) {
        val failure = failureHandler
        val success = successHandler

        response.use {
            if (!it.isSuccessful) {
                Handler(Looper.getMainLooper()).post {
                    try {
                        failure(null)
                    } catch (_: Exception) {
                    }
                }
            } else {
                // The body is read here rather than inside the posted block because use closes the
                // response afterwards. If the read fails, onFailure reports the error and return
                // skips the second post.
                val jsonData = try {
                    it.body?.string()
                } catch (e: IOException) {
                    onFailure(call, e)
                    return
                }
                Handler(Looper.getMainLooper()).post {
                    try {
                        if (jsonData != null) {
                            success(jsonData)
                        } else {
                            failure(null)
                        }
                    } catch (_: Exception) {
                    }
                }
            }
        }
    }
}
