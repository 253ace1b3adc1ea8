/*
 * Marks the sort-options row; it carries no data, so instances compare equal.
 */
package com.syremex.hersheypark.viewholders.lists

class ListRowSortBy : ListRow(Type.SortBy)
