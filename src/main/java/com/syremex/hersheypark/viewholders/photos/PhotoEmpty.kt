/*
 * Marks the empty-state row, which carries no data beyond its type.
 */
package com.syremex.hersheypark.viewholders.photos

class PhotoEmpty : PhotosRow(Type.EmptyState)
