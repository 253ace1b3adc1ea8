/*
 * A row carrying extra text-filter results, which equals ignores because it compares only the
 * type.
 */
package com.syremex.hersheypark.viewholders.list

import com.syremex.hersheypark.adapters.FilteredTextAdditionalResults

class ListViewRowTextFilterAdditionalResults(
        val results: List<FilteredTextAdditionalResults>
) : ListViewRow(Type.TextFilterAdditionalResults)
