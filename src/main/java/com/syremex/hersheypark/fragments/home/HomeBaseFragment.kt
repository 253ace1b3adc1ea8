/*
 * Base for home-area fragments that only supplies two colours from resources: home_primary for the
 * status bar and default_text for the background.
 */
package com.syremex.hersheypark.fragments.home

import com.syremex.hersheypark.R
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.fragments.BaseFragment

abstract class HomeBaseFragment : BaseFragment() {
    override val statusBarColor: Int get() {
        return R.color.home_primary.colorFromResource()
    }

    override val backgroundColor: Int get() {
        return R.color.default_text.colorFromResource()
    }
}
