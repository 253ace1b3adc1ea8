/*
 * Adds an unread count to message lists; an empty list yields 0.
 */
@file:JvmName("MessageKt")

package com.syremex.hersheypark.models

val List<Message>.unreadCount: Int
get() = this?.filter { message -> message.isUnread }?.count() ?: 0
