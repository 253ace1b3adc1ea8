/*
 * Header row data: the member to show and their photo count.
 */
package com.syremex.hersheypark.viewholders.photos

import com.syremex.hersheypark.models.UserMember

class PhotoHeader(val member : UserMember, val photosCount : Int) : PhotosRow(Type.Header)
