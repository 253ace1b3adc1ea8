/*
 * Pairs a level number with the points it requires, built from each reward.
 */
package com.syremex.hersheypark.models

class SeasonPassLoyaltyLevel(var level: Int = 0, var points: Int = 0)
