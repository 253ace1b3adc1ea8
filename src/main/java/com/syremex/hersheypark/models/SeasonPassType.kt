package com.syremex.hersheypark.models

import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.fragments.hpgo.HPGOMenuItem

/**
 * Kind of season pass; selects the per-type copy, endpoints and fields.
 */
enum class SeasonPassType {
    /**
     * Constant names double as codes matched by invoke, so renaming one changes parsing.
     */
    seasonPass, summerCard;

    fun getCode() = when (this) {
        seasonPass -> "seasonPass"
        summerCard -> "summerCard"
    }

    /**
     * Lowercase path segment for this type's requests; getField names the matching id parameter.
     */
    fun getEndpoint() = when (this) {
        seasonPass -> "seasonpass"
        summerCard -> "summercard"
    }

    fun getField() = when (this) {
        seasonPass -> "passid"
        summerCard -> "summercardid"
    }

    fun getAnalyticsName() = when (this) {
        seasonPass -> "SeasonPassView"
        summerCard -> "SummerCardView"
    }

    fun getScreenTitle() = when (this) {
        seasonPass -> 2132017860
        summerCard -> 2132017920
    }.localized()

    fun getConnectButtonCopy() = when (this) {
        seasonPass -> 2132017854
        summerCard -> 2132017859
    }.localized()

    fun getBuyButtonCopy() = when (this) {
        seasonPass -> 2132017853
        summerCard -> 2132017858
    }.localized()

    fun getNoPassCopy() = when (this) {
        seasonPass -> 2132017856
        summerCard -> 2132017857
    }.localized()

    fun getNoPhotoCopy() = when (this) {
        seasonPass -> 2132017852
        summerCard -> 2132017919
    }.localized()

    fun getEmptyStateTitle() = when (this) {
        seasonPass -> 2132017851
        summerCard -> 2132017918
    }.localized()

    fun getEmptyStateText() = when (this) {
        seasonPass -> 2132017850
        summerCard -> 2132017917
    }.localized()

    fun getAddToWalletErrorText() = when (this) {
        seasonPass -> 2132018272
        summerCard -> 2132018275
    }.localized()

    fun getAddToWalletErrorTitle() = when (this) {
        seasonPass -> 2132018273
        summerCard -> 2132018276
    }.localized()

    fun getAddToWalletLoading() = when (this) {
        seasonPass -> 2132018274
        summerCard -> 2132018277
    }.localized()

    fun getValidationErrorText() = when (this) {
        seasonPass -> 2132017618
        summerCard -> 2132017621
    }.localized()

    fun getValidationErrorTitle() = when (this) {
        seasonPass -> 2132017619
        summerCard -> 2132017622
    }.localized()

    fun getBuyOutLink() = when (this) {
        seasonPass -> "buy-season-pass"
        summerCard -> "buy-summer-card"
    }

    /**
     * Null when the member holds no pass of this type.
     */
    fun passForMember(member: UserMember): SeasonPass? = when (this) {
        seasonPass -> member.seasonPass
        summerCard -> member.summerCard
    }

    fun getAddToWalletAnalyticsEvent() = when (this) {
        seasonPass -> "add_passes_to_wallet"
        summerCard -> "add_summer_cards_to_wallet"
    }

    /**
     * @see UserMember.sortBySeasonPass
     * @see UserMember.sortBySummerCard
     */
    fun getSortFunction() = when (this) {
        seasonPass -> UserMember.sortBySeasonPass
        summerCard -> UserMember.sortBySummerCard
    }

    /**
     * Any type other than seasonPass falls back to the summer card check.
     */
    fun shouldShowAppleWalletFor(member: UserMember): Boolean = when (this) {
        seasonPass -> member.hasSeasonPass
        else -> member.hasSummerCard
    }

    /**
     * Menu items other than the two digital ones default to seasonPass.
     */
    fun fromHPGOMenu(menu: HPGOMenuItem) = when (menu) {
        HPGOMenuItem.digitalSeasonPass -> seasonPass
        HPGOMenuItem.digitalSummerCard -> summerCard
        else -> seasonPass
    }

    companion object {
        /**
         * Looks a type up by its exact, case-sensitive code; unknown codes give null.
         */
        operator fun invoke(code: String): SeasonPassType? {
            values().forEach {
                if (it.getCode() == code) return it
            }

            return null
        }
    }

}
