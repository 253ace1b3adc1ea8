/*
 * Selectable alert choice whose equality and hash depend only on its display text, never on
 * selection, time or date.
 */
package com.syremex.hersheypark.adapters

import java.util.Date

class AddAlertOption(
  val alertOption: String,
  val alertTime: Int? = null,
  val alertDate: Date? = null
) {
  var selected = false

  override fun equals(other: Any?) = (other as? AddAlertOption)?.let {
    it.alertOption == alertOption
  } ?: false

  override fun hashCode() = alertOption.hashCode()
}
