package com.syremex.hersheypark.fragments.home

import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.fragments.BaseFragment

/**
 * Base for home-section fragments sharing one status bar and toolbar color.
 */
abstract class HomeBaseFragment : BaseFragment() {
    override val statusBarColor: Int get() {
        return 2131099865.colorFromResource()
    }

    override val backgroundColor: Int get() {
        return 2131099676.colorFromResource()
    }
}
