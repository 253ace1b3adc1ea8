package com.syremex.hersheypark.fragments.hpgo

import com.syremex.hersheypark.R
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.fragments.BaseFragment

/**
 * Base for HPGO fragments; only the bar and status bar colour is overridden.
 */
abstract class HPGOBaseFragment : BaseFragment() {
    override val backgroundColor: Int
        get() = R.color.hpgo_tab.colorFromResource()
}
