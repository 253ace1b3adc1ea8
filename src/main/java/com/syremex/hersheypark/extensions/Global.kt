/*
 * Runs a block; any Throwable is printed and turned into null.
 */
package com.syremex.hersheypark.extensions

fun <T> tryOrNull(expression: () -> T): T? {
    return try {
        expression()
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
        null
    }
}
