/*
 * Describes one circle entry: icon, text, id, color, optional remote icon and asterisk.
 */
package com.syremex.hersheypark.views

interface CircleItem {
    val icon: Int
    val remoteIcon: String?
        get() = null
    val text: String
    val itemId: Int
    val backgroundColor: Int
    val hasAsterisk: Boolean
        get() = false
}
