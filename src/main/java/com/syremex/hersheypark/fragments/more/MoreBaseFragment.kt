/*
 * Shared colours for every More tab screen. backgroundColor and statusBarColor both resolve the
 * more_tab colour resource on each read, so subclasses only add their content.
 */
package com.syremex.hersheypark.fragments.more

import com.syremex.hersheypark.R
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.fragments.BaseFragment

/**
 * Base for the More tab's fragments; the action bar and the status bar take the More tab's color.
 */
abstract class MoreBaseFragment : BaseFragment() {
    override val backgroundColor: Int get() = R.color.more_tab.colorFromResource()

    override val statusBarColor: Int get() {
        return R.color.more_tab.colorFromResource()
    }
}
