/*
 * Models a user account and its members as mapped by Jackson, with snake_case names and custom
 * date formats for birth and creation dates. Derived getters marked JsonIgnore stay out of the
 * JSON, and clone relies on that JSON round trip.
 */
package com.syremex.hersheypark.models

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import com.syremex.hersheypark.extensions.DBFormatDateDeserializer
import com.syremex.hersheypark.extensions.DBFormatDateSerializer
import com.syremex.hersheypark.extensions.DOBFormatDateDeserializer
import com.syremex.hersheypark.extensions.DOBFormatDateSerializer
import com.syremex.hersheypark.extensions.ourMapper
import java.util.Date

class User {
    var id: Int = 0
    @JsonProperty("first_name") var firstName: String = ""
    @JsonProperty("last_name") var lastName: String = ""
    var email: String = ""
    @JsonSerialize(using = DOBFormatDateSerializer::class)
    @JsonDeserialize(using = DOBFormatDateDeserializer::class)
    @JsonProperty("date_of_birth") var dateOfBirth: Date? = null
    @JsonDeserialize(using = DBFormatDateDeserializer::class)
    @JsonSerialize(using = DBFormatDateSerializer::class)
    var created: Date? = null
    @JsonProperty("auth_token") var authToken: String? = null
    var members: List<UserMember> = mutableListOf()

    /**
     * Builds a copy by writing this user to JSON and reading it back, so the copy holds new member
     * objects and keeps only what the mapper writes and reads.
     */
    fun clone(): User {
        return ourMapper().readValue(ourMapper().writeValueAsString(this), User::class.java)
    }

    fun member(id: Int): UserMember? {
        return members.find { it.id == id }
    }

    /**
     * Blank parts are dropped before joining: first "Sam" and last "" gives "Sam".
     */
    val name: String get() = listOf(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")

    /**
     * Falls back to the first member if none is flagged; throws if members is empty.
     */
    @get:JsonIgnore val accountHolderMember get() = members.find { it.isAccountHolder } ?: members.firstOrNull()!!

    /**
     * True when at least one member has fast track; false for an empty list.
     */
    @get:JsonIgnore val hasMembersWithFastTrack: Boolean get() = !members.isNullOrEmpty() && members.any { it.hasFastTrack }

    @get:JsonIgnore val hasMemberWithRewards: Boolean get() = !members.isNullOrEmpty() && members.any { it.hasRewards }

    @get:JsonIgnore val hasMemberWithLoyalty: Boolean get() = !members.isNullOrEmpty() && members.any { it.hasLoyalty }

    @get:JsonIgnore val hasMemberWithSeasonPass: Boolean get() = !members.isNullOrEmpty() && members.any { it.hasSeasonPass }

    @get:JsonIgnore val hasMemberWithSummerCard: Boolean get() = !members.isNullOrEmpty() && members.any { it.hasSummerCard }
}
