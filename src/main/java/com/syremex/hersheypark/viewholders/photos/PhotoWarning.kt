/*
 * Marks the warning row, which carries no data beyond its type.
 */
package com.syremex.hersheypark.viewholders.photos

class PhotoWarning : PhotosRow(Type.Warning)
