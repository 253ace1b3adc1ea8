/*
 * Pairs a section title with the options listed beneath it.
 */
package com.syremex.hersheypark.adapters

class AddAlertOptionGroup(val title: String, val options: List<AddAlertOption>)
