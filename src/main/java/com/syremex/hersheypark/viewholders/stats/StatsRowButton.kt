/*
 * Row holding a button label resource and the action run on tap.
 */
package com.syremex.hersheypark.viewholders.stats

import androidx.annotation.StringRes

class StatsRowButton(@StringRes val title: Int, val action: () -> Unit) : StatsRow(Type.Button)
