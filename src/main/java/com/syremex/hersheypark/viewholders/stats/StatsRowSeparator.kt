/*
 * Row carrying the date shown in a separator cell.
 */
package com.syremex.hersheypark.viewholders.stats

import java.util.Date

class StatsRowSeparator(val date: Date) : StatsRow(Type.Separator)
