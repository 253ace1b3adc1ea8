/*
 * A season pass record read by Jackson, with unknown JSON fields ignored. It adds derived values
 * for display: the full name, whether a photo exists, whether the pass is active, and a status
 * color based on that.
 */
package com.syremex.hersheypark.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.syremex.hersheypark.R
import com.syremex.hersheypark.extensions.lowercased

@JsonIgnoreProperties(ignoreUnknown = true)
class SeasonPass {
    var id: String = ""
    var firstName: String = ""
    var lastName: String = ""
    var type: String = ""
    var expiration: String = ""
    var passStatus: String = ""
    var incentiveProgram: SeasonPassLoyalty? = null

    val rewards: List<SeasonPassReward> = emptyList()
    var photo: String = ""
    var photoLastUpdate: Int? = null
    /**
     * A photo counts only when photoLastUpdate is set and is not the noPhotoLastUpdate marker.
     */
    val hasPhoto: Boolean get() = this.photoLastUpdate != null && this.photoLastUpdate != noPhotoLastUpdate

    var photoUploadUrl: String? = null

    var upgradeable: Boolean = false

    /**
     * When one name part is empty, the result keeps the separating space.
     */
    val name: String get() = "$firstName $lastName"

    val statusColor: Int
        get() = if (this.isActive) {
            R.color.gluestick
        } else {
            R.color.royal_red
        }

    val isActive: Boolean
        get() = this.passStatus.trim().lowercased() == "active"

    companion object {
        private const val noPhotoLastUpdate = 18000
    }
}
