/*
 * Separator row data holding the date its cell formats and shows.
 */
package com.syremex.hersheypark.viewholders.photos

import java.util.Date

class PhotoSeparator(val date: Date) : PhotosRow(Type.Separator)
