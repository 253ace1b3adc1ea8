/*
 * Marks the delete-button row; it carries no data, so all instances compare equal.
 */
package com.syremex.hersheypark.viewholders.lists

class ListRowDelete : ListRow(Type.Delete)
