/*
 * Lets any fragment open the attraction details screen through the navigation action, passing the
 * attraction's id and type as a bundle.
 */
@file:JvmName("BaseFragmentKt")

package com.syremex.hersheypark.fragments

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.syremex.hersheypark.R
import com.syremex.hersheypark.extensions.nav
import com.syremex.hersheypark.models.Attraction

fun Fragment.openAttractionDetails(attraction: Attraction) {
  findNavController().nav(
    R.id.action_attractionDetailsFragment, AttractionDetailsFragmentArgs(
      attraction.id, attraction.attractionType
    ).toBundle())
}
