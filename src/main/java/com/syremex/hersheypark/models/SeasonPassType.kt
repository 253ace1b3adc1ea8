/*
 * Enumerates the two pass kinds and maps each one to the values the app needs for it. These are a
 * code, a lowercase endpoint segment, the request field name, analytics names and events, a buy
 * link slug, and localized copy resolved from string resources. Each mapping is an exhaustive
 * when, so adding a constant requires updating every branch that has no else. passForMember,
 * getSortFunction and shouldShowAppleWalletFor pick the matching pass data and sort order from
 * UserMember. The companion's invoke turns a code back into a constant.
 */
package com.syremex.hersheypark.models

import com.syremex.hersheypark.R
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.fragments.hpgo.HPGOMenuItem

/**
 * Kind of season pass; selects the per-type copy, endpoints and fields.
 */
enum class SeasonPassType {
    seasonPass, summerCard;

    /**
     * Returns exactly the constant names; invoke relies on these values for its reverse lookup.
     */
    fun getCode() = when (this) {
        seasonPass -> "seasonPass"
        summerCard -> "summerCard"
    }

    /**
     * Endpoint segments are lowercase, unlike the codes returned by getCode.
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

    /**
     * Each copy getter resolves its resource with localized() on every call; the enum stores no
     * result.
     */
    fun getScreenTitle() = when (this) {
        seasonPass -> R.string.season_pass_screen_title
        summerCard -> R.string.summer_card_screen_title
    }.localized()

    fun getConnectButtonCopy() = when (this) {
        seasonPass -> R.string.season_pass_connect_button
        summerCard -> R.string.summer_card_connect_button
    }.localized()

    fun getBuyButtonCopy() = when (this) {
        seasonPass -> R.string.season_pass_buy_button
        summerCard -> R.string.summer_card_buy_button
    }.localized()

    fun getNoPassCopy() = when (this) {
        seasonPass -> R.string.season_pass_no_pass
        summerCard -> R.string.summer_card_no_pass
    }.localized()

    fun getNoPhotoCopy() = when (this) {
        seasonPass -> R.string.season_pass_no_photo
        summerCard -> R.string.summer_card_no_photo
    }.localized()

    fun getEmptyStateTitle() = when (this) {
        seasonPass -> R.string.season_pass_empty_state_title
        summerCard -> R.string.summer_card_empty_state_title
    }.localized()

    fun getEmptyStateText() = when (this) {
        seasonPass -> R.string.season_pass_empty_state_text
        summerCard -> R.string.summer_card_empty_state_text
    }.localized()

    fun getAddToWalletErrorText() = when (this) {
        seasonPass -> R.string.season_pass_add_to_wallet_error_text
        summerCard -> R.string.summer_card_add_to_wallet_error_text
    }.localized()

    fun getAddToWalletErrorTitle() = when (this) {
        seasonPass -> R.string.season_pass_add_to_wallet_error_title
        summerCard -> R.string.summer_card_add_to_wallet_error_title
    }.localized()

    fun getAddToWalletLoading() = when (this) {
        seasonPass -> R.string.season_pass_add_to_wallet_loading
        summerCard -> R.string.summer_card_add_to_wallet_loading
    }.localized()

    fun getValidationErrorText() = when (this) {
        seasonPass -> R.string.season_pass_validation_error_text
        summerCard -> R.string.summer_card_validation_error_text
    }.localized()

    fun getValidationErrorTitle() = when (this) {
        seasonPass -> R.string.season_pass_validation_error_title
        summerCard -> R.string.summer_card_validation_error_title
    }.localized()

    fun getBuyOutLink() = when (this) {
        seasonPass -> "buy-season-pass"
        summerCard -> "buy-summer-card"
    }

    /**
     * Returns the member's property for this kind, which may be null.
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
     * The else branch can only be summerCard, so the result is the member's flag for this kind.
     */
    fun shouldShowAppleWalletFor(member: UserMember): Boolean = when (this) {
        seasonPass -> member.hasSeasonPass
        else -> member.hasSummerCard
    }

    /**
     * The result depends only on the menu argument, not on the constant it is called on. Any menu
     * item other than the two digital ones falls back to seasonPass.
     */
    fun fromHPGOMenu(menu: HPGOMenuItem) = when (menu) {
        HPGOMenuItem.digitalSeasonPass -> seasonPass
        HPGOMenuItem.digitalSummerCard -> summerCard
        else -> seasonPass
    }

    companion object {
        /**
         * Allows the SeasonPassType(code) call syntax. The match is exact and case-sensitive, so
         * seasonpass returns null, as does any unknown code.
         */
        operator fun invoke(code: String): SeasonPassType? {
            values().forEach {
                if (it.getCode() == code) return it
            }

            return null
        }
    }

}
