/*
 * Models a member, read by Jackson from snake_case JSON, holding name parts, allergy flags, season
 * pass, summer card and a list of wristbands, and shown in the UI as a circle item. Most
 * band-related properties go through the first active entry in wristbands, so setWristband and
 * those getters share that list. The display text and colors fall back to the name of
 * UserHelper.user and to the avatar entry found in Info.currentIndex. The companion's comparators
 * order members by pass presence, then the pass's active state, then creation date, and finally
 * id.
 */
package com.syremex.hersheypark.models

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import com.syremex.hersheypark.R
import com.syremex.hersheypark.extensions.DBFormatDateDeserializer
import com.syremex.hersheypark.extensions.DBFormatDateSerializer
import com.syremex.hersheypark.extensions.asFormattedBandId
import com.syremex.hersheypark.extensions.isToday
import com.syremex.hersheypark.extensions.uppercased
import com.syremex.hersheypark.service.Info
import com.syremex.hersheypark.service.UserHelper
import com.syremex.hersheypark.views.CircleItem
import java.util.Date
import kotlin.math.sign

class UserMember : CircleItem {
    var id: Int = -1
    var avatar: Int? = null
    var height: Int? = null
    @JsonProperty("last_name")
    var lastName: String? = null
    @JsonProperty("first_name")
    var firstName: String? = null
    @JsonProperty("dairy")
    var allergyDairy: Boolean = false
    @JsonProperty("gluten")
    var allergyGluten: Boolean = false
    @JsonProperty("nuts")
    var allergyNuts: Boolean = false
    @JsonProperty("legal_guardian")
    var legalGuardian: Boolean = false
    @JsonProperty("summer_card_id")
    var summerCardId: String? = null

    @JsonDeserialize(using = DBFormatDateDeserializer::class)
    @JsonSerialize(using = DBFormatDateSerializer::class)
    var created: Date? = null

    @JsonProperty("season_pass")
    var seasonPass: SeasonPass? = null

    @JsonProperty("summer_card")
    var summerCard: SeasonPass? = null

    var wristbands: MutableList<WristbandInfo>? = null
    @JsonProperty("season_pass_id")
    var seasonPassId: String? = null

    /**
     * A member with neither name part set shows the name of UserHelper.user instead, and an empty
     * string when that is also missing.
     */
    val actualName get() = this.name ?: UserHelper.user?.name ?: ""
    fun setName(first: String, last: String) {
        firstName = first
        lastName = last
    }

    val avatarObj get() = avatar?.let { Info.currentIndex?.avatarsIndexed?.get(it) }

    val name: String?
        get() {
            val firstName = this.firstName
            val lastName = this.lastName
            // With only one part set, joinToString writes the missing one as "null", e.g. first
            // "Ann" and last null give "Ann null".
            return when {
                firstName == null && lastName == null -> null
                else -> listOf(firstName, lastName).joinToString(" ")
            }
        }

    val hasAnyAllergy: Boolean
        get() {
            return (allergyNuts || allergyDairy || allergyGluten)
        }

    /**
     * Equality compares id alone, so two members that both keep the default id of -1 are equal.
     */
    override fun equals(other: Any?): Boolean {
        val member = other as? UserMember ?: return false
        return member.id == id
    }

    /**
     * Null when the list is null or no entry has isActive set.
     */
    val wristband get() = wristbands?.firstOrNull { it.isActive }

    val isProfileComplete get() = height != null && avatar != null

    /**
     * Replaces the first active band with value, or removes that band when value is null. A null
     * list, or one with no active band, is left unchanged, so this never appends a band.
     */
    fun setWristband(value: WristbandInfo?) {
        wristbands?.indexOfFirst { it.isActive }?.takeIf { it != -1 }?.let { index ->

            value?.let {
                wristbands?.set(index, value)
            } ?: wristbands?.removeAt(index)

        }
    }

    val wristbandId get() = wristband?.id

    val formattedWristbandId get() = wristbandId?.asFormattedBandId

    val fastTracks get() = wristband?.fasttracks
    val fastTrackNames get() = fastTracks?.joinToString(separator = ", ") { it.name }
    /**
     * True only when the active band has a non-empty fasttracks list.
     */
    val hasFastTrack get() = fastTracks.isNullOrEmpty().not()

    override val icon: Int get() = R.drawable.ic_member

    override val itemId: Int get() = id

    /**
     * The first character of actualName in upper case, e.g. "ann" gives "A", or an empty string
     * when no name resolves.
     */
    override val text get() = (actualName.firstOrNull()?.toString()?.uppercased()) ?: ""

    /**
     * -1 when no avatar entry resolves.
     */
    override val backgroundColor: Int get() = avatarObj?.bgColor ?: -1

    override val remoteIcon: String? get() = avatarObj?.image

    val hasSeasonPass get() = seasonPass != null

    val hasSummerCard get() = summerCard != null

    val hasSeasonPassWithPhoto get() = (seasonPass?.hasPhoto ?: false)

    val hasSummerCardPassWithPhoto get() = (summerCard?.hasPhoto ?: false)

    val hasRewards
        get() =
            (seasonPass?.rewards?.size ?: 0) > 0

    val hasLoyalty
        get() =
            seasonPass?.incentiveProgram != null

    val bandCount get() = wristbands?.size ?: 0

    /**
     * False when there is no active band.
     */
    val hasBandForToday: Boolean
        get() = wristband?.created?.isToday() ?: false

    override val hasAsterisk: Boolean
        get() = super.hasAsterisk

    /**
     * A member counts as the account holder when neither name part is set.
     */
    val isAccountHolder get() = firstName == null && lastName == null

    companion object {
        /**
         * Comparator-style lambdas that return a negative, zero or positive Int; this one sorts
         * older members first and falls back to ascending id when either date is missing.
         */
        val sortByCreatedDate = { a: UserMember, b: UserMember -> calculate(a, b, { a, b -> a.created == null || b.created == null }, { a, b -> a.created!!.time - b.created!!.time }) }


        val sortBySeasonPass = { a: UserMember, b: UserMember ->
            when {
                //neither has one, compare by created date
                a.seasonPass == null && b.seasonPass == null -> calculate(a, b, { a, b -> a.created == null || b.created == null }, { a, b -> a.created!!.time - b.created!!.time })

                //the one with a pass has priority
                a.seasonPass == null -> 1
                // A member with a pass sorts ahead of one without, e.g. (pass, none) gives -1.
                b.seasonPass == null -> -1

                else -> {
                    // When both passes are in the same state, the order falls back to created date.
                    when {
                        //both active or both inactive, next attribute
                        a.seasonPass!!.isActive == b.seasonPass!!.isActive -> calculate(a, b, { a, b -> a.created == null || b.created == null }, { a, b -> a.created!!.time - b.created!!.time })

                        //active has priority
                        a.seasonPass!!.isActive -> -1

                        else -> 1
                    }
                }
            }
        }

        /**
         * The same ordering as sortBySeasonPass, keyed on summerCard.
         */
        val sortBySummerCard = { a: UserMember, b: UserMember ->
            when {
                //neither has one, compare by created date
                a.summerCard == null && b.summerCard == null -> calculate(a, b, { a, b -> a.created == null || b.created == null }, { a, b -> a.created!!.time - b.created!!.time })

                //the one with a card has priority
                a.summerCard == null -> 1
                b.summerCard == null -> -1

                else -> {
                    when {
                        //both active or both inactive, next attribute
                        a.summerCard!!.isActive == b.summerCard!!.isActive -> calculate(a, b, { a, b -> a.created == null || b.created == null }, { a, b -> a.created!!.time - b.created!!.time })

                        //active has priority
                        a.summerCard!!.isActive -> -1

                        else -> 1
                    }
                }
            }
        }

        /**
         * When check holds, the result is the id difference. Otherwise the Long from value is
         * reduced to its sign so that it fits an Int, e.g. created times 5000 and 2000 give 3000,
         * then 1, so p1 sorts after p2.
         */
        private fun calculate(p1: UserMember, p2: UserMember, check: (UserMember, UserMember) -> Boolean, value: (UserMember, UserMember) -> Long): Int {
            return if (check(p1, p2)) {
                return p1.id - p2.id //asc
            } else {
                (value(p1, p2)).sign //asc
            }
        }
    }
}
