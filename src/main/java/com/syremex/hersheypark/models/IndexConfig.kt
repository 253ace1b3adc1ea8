/*
 * Immutable configuration bundle: most nested sections are nullable, and lists, the string map and
 * the flag have defaults, so partial data still constructs.
 */
package com.syremex.hersheypark.models

import com.syremex.hersheypark.extensions.nowInPark
import org.threeten.bp.ZonedDateTime

/**
 * Both ZonedDateTime defaults call nowInPark() whenever an instance is built without them, so each
 * becomes two months after that moment; numeric ids default to 0.
 */
data class IndexConfig(
    val cache: IndexCache? = null,
    val waitTimeManualRefreshLimit: Long? = null,
    val map: IndexMap? = null,
    val maxDateForHours: ZonedDateTime = nowInPark().plusMonths(2),
    val waitTimeAlerts: List<Long>? = null,
    val showTimeAlerts: List<Long>? = null,
    val filters: IndexFilters? = null,
    val home: IndexHomeConfig? = null,
    val popularSearches: List<String> = listOf(),
    val buyInParkServiceTypeId: Int = 0,
    val fastTrackFaqCategoryId: Int = 0,
    val searchTermsToIgnore: List<String> = listOf(),
    val appReview: IndexAppReview? = null,
    val addToWallet: Boolean = false,
    val strings: Map<String, String> = mapOf(),
    val pointsRedemptionOnlyStart: ZonedDateTime = nowInPark().plusMonths(2)
)
