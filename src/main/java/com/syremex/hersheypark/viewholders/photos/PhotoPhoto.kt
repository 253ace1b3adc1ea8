/*
 * Holds the ride pictures for one grid row and its column count.
 */
package com.syremex.hersheypark.viewholders.photos

import com.syremex.hersheypark.models.RidePicture

class PhotoPhoto(val ridePictures : List<RidePicture>, val cols: Int) : PhotosRow(Type.RidePicture)
