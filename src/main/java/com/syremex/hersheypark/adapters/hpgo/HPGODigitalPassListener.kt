/*
 * Declares the callbacks a digital pass list uses to report button taps and whether it has no
 * members.
 */
package com.syremex.hersheypark.adapters.hpgo

import com.syremex.hersheypark.models.UserMember

interface HPGODigitalPassListener {
    fun onBuyClicked()
    fun onViewProfileClicked(member: UserMember)
    fun onConnectClicked(member: UserMember)
    fun onUploadPhotoClicked(url: String?)
    fun setEmptyState(visible: Boolean)
}
