/*
 * Navigates with one shared set of transitions: from_right and to_left for forward moves, and
 * from_left and to_right when popping back. The builder is exposed so callers can add options
 * before building.
 */
package com.syremex.hersheypark.extensions

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.syremex.hersheypark.R

fun getDefaultNavOptions(): NavOptions {
    return getDefaultNavOptionsBuilder().build()
}

fun getDefaultNavOptionsBuilder(): NavOptions.Builder {
    return NavOptions.Builder()
        .setEnterAnim(R.anim.from_right)
        .setExitAnim(R.anim.to_left)
        .setPopEnterAnim(R.anim.from_left)
        .setPopExitAnim(R.anim.to_right)
}

fun NavController.nav(resId: Int, args: Bundle? = null) {
    navigate(resId, args, getDefaultNavOptions())
}
