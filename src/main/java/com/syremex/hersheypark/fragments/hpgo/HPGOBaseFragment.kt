package com.syremex.hersheypark.fragments.hpgo

import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.fragments.BaseFragment

/**
 * Base for HPGO fragments; only the status bar color is overridden.
 */
abstract class HPGOBaseFragment : BaseFragment() {
    override fun getStatusBarColor(): Int {
        return 2131099869.colorFromResource()
    }
}
