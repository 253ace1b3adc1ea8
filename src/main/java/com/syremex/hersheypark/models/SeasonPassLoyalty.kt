package com.syremex.hersheypark.models

import com.fasterxml.jackson.annotation.JsonIgnore

/**
 * All derived values below are lazy, so they are computed once from the fields as they stand at
 * first read and do not follow later changes to challengeLevel, challengePoint or rewards.
 */
class SeasonPassLoyalty {

    var challengeLevel: Int = 0
    var challengePoint: Int = 0
    var lastCalculated: String? = null
    var rewards: List<SeasonPassLoyaltyRewardsGroup> = listOf()
    var challenges: List<SeasonPassLoyaltyChallengeGroup> = listOf()

    /**
     * A list of all the levels (across all the rewards)
     */
    @get:JsonIgnore
    val levels: List<SeasonPassLoyaltyLevel> by lazy {
        // Levels from every reward group, locked and unlocked, merged and sorted by level;
        // duplicate levels are kept as separate entries.
        rewards.flatMap { group ->
            group.rewardList.map { reward ->
                SeasonPassLoyaltyLevel(level = reward.level, points = reward.points)
            }
        }.sortedBy { it.level }
    }

    /**
     * The number of levels for Season Pass Loyalty
     */
    @get:JsonIgnore
    val numberOfLevels: Int by lazy {
        levels.size
    }

    /**
     * The level the user is currently at
     */
    @get:JsonIgnore
    val currentLevel: SeasonPassLoyaltyLevel? by lazy {
        // Matches only an exact level number, so a challengeLevel absent from the rewards gives
        // null and the progress values fall back to 0.0.
        levels.sortedBy { it.level }.firstOrNull { it.level == challengeLevel }
    }

    /**
     * The level the user is next working towards
     */
    @get:JsonIgnore
    val nextLevel: SeasonPassLoyaltyLevel? by lazy {
        levels.sortedBy { it.level }.firstOrNull { it.level > challengeLevel }
    }

    /**
     * The number of points between the current `challengePoint` and the `nextLevel` level's point requirements
     */
    @get:JsonIgnore
    val pointsToNextLevel: Int? by lazy {
        // Clamped at zero so points beyond the next threshold never show as negative.
        nextLevel?.let {
            // The points needed to achieve the next level minus the users current points
            Math.max(it.points - challengePoint, 0)
        }
    }

    /**
     * A percentage between 0.0 and 1.0 that represents how far the current level is
     * along all the levels.
     */
    @get:JsonIgnore
    val levelPercentageForProgressBar: Double by lazy {
        currentLevel?.let {
            val zeroBasedCurrentLevel = currentLevel!!.level - 1
            val zeroBasedTotalLevels = numberOfLevels - 1
            // Example: level 3 of 5 gives 2 / 4 = 0.5. With a single level the divisor is zero,
            // giving NaN at level 1.
            zeroBasedCurrentLevel / zeroBasedTotalLevels.toDouble()
        } ?: 0.0
    }

    /**
     * Displays the loyalty levels as if they have several intermediate steps
     */
    @get:JsonIgnore
    val levelPercentageForProgressBarWithIntermediateSteps: Double by lazy {
        currentLevel?.let {
            // Example: 5 levels give 0.25 per level step.
            val levelProgress = 1.0 / (numberOfLevels - 1).toDouble()
            val currentLevelAsStepPercentage = (currentLevel!!.level - 1).toDouble() * levelProgress
            // Get the totalCurrentPoints as a percentage towards the next level
            val pointPercentage = nextLevel?.let {
                // Example: current level needs 100, next 200, user has 150, so 50 / 100 = 0.5 of a
                // step is added.
                val numerator = challengePoint.toDouble() - currentLevel!!.points.toDouble()
                val denominator = nextLevel!!.points.toDouble() - currentLevel!!.points.toDouble()
                // Clamped so points below the current level's requirement never pull progress
                // backwards; equal thresholds divide by zero.
                val innerLevelProgressWeight = Math.max(0.0, numerator / denominator)
                // Now finally add the actual level percentage that is weighted based on the next level (e.g 50% if the
                // user is halfway to their next level regardless of how much inter level progress is shown)
                innerLevelProgressWeight * levelProgress
            } ?: 0.0
            pointPercentage + currentLevelAsStepPercentage
        } ?: 0.0
    }

    /**
     * If there is a reward showing the user as unlocked
     */
    @get:JsonIgnore
    val hasUnlockedRewards: Boolean by lazy {
        // Only the first Unlocked group is checked.
        val unlocked = rewards.firstOrNull {
            it.type == SeasonPassLoyaltyRewardsGroupType.Unlocked
        }
        unlocked?.let {
            it.rewardList.size > 0
        } ?: false
    }

    /**
     * If the user has reached the maximum level
     */
    @get:JsonIgnore
    val hasReachedMaximumLevel: Boolean by lazy {
        // Also true when there are no levels at all.
        nextLevel == null
    }
}
