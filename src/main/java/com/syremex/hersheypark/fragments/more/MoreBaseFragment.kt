package com.syremex.hersheypark.fragments.more

import com.syremex.hersheypark.R
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.fragments.BaseFragment

/**
 * Base for the More tab's fragments; the status bar takes the More tab's color.
 */
abstract class MoreBaseFragment : BaseFragment() {
    override val statusBarColor: Int get() {
        return R.color.more_tab.colorFromResource()
    }
}
