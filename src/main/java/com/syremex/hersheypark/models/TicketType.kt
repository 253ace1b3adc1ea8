/*
 * Lists the ticket categories the API can send and, for each, the drawable and color ints used to
 * display it. Colors are resolved from resources on every read, since they are getters. fromString
 * turns an API string into a category, and Ticket maps a failed lookup to other.
 */
package com.syremex.hersheypark.models

import com.syremex.hersheypark.R
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.contrastingColor

enum class TicketType(val apiValue: String) {
    admission("admission"),
    seasonPass("seasonPass"),
    dining("dining"),
    fasttrack("fasttrack"),
    drink("drink"),
    game("game"),
    photo("photo"),
    parking("parking"),
    other("other"),
    sweetlights("sweetlights"),
    cabana("cabana");

    /**
     * Each of the eleven entries maps to its own drawable resource id.
     */
    val logo: Int? get() {
        return when (this) {
            admission -> R.drawable.ticket_admission
            seasonPass -> R.drawable.ticket_season_pass
            dining -> R.drawable.ticket_dining
            fasttrack -> R.drawable.ticket_fasttrack
            drink -> R.drawable.ticket_drink
            game -> R.drawable.ticket_game
            photo -> R.drawable.ticket_photo
            parking -> R.drawable.ticket_parking
            other -> R.drawable.ticket_other
            sweetlights -> R.drawable.ticket_sweet_lights
            cabana -> R.drawable.ticket_cabana
        }
    }

    /**
     * Primary background color per category, resolved from the resource id to a color int each
     * time it is read.
     */
    val bgColor get() = when(this) {
        admission -> R.color.ticketAdmissionPrimary
        seasonPass -> R.color.ticketSeasonPassPrimary
        dining -> R.color.ticketDiningPrimary
        fasttrack -> R.color.ticketFasttrackPrimary
        drink -> R.color.ticketDrinkPrimary
        game -> R.color.ticketGamePrimary
        photo -> R.color.ticketPhotoPrimary
        parking -> R.color.ticketParkingPrimary
        other -> R.color.ticketOtherPrimary
        sweetlights -> R.color.ticketSweetLightsPrimary
        cabana -> R.color.ticketCabanaPrimary
    }.colorFromResource()

    val secondaryBgColor get() = when(this) {
        admission -> R.color.ticketAdmissionSecondary
        seasonPass -> R.color.ticketSeasonPassSecondary
        dining -> R.color.ticketDiningSecondary
        fasttrack -> R.color.ticketFasttrackSecondary
        drink -> R.color.ticketDrinkSecondary
        game -> R.color.ticketGameSecondary
        photo -> R.color.ticketPhotoSecondary
        parking -> R.color.ticketParkingSecondary
        other -> R.color.ticketOtherSecondary
        sweetlights -> R.color.ticketSweetLightsSecondary
        cabana -> R.color.ticketCabanaSecondary
    }.colorFromResource()

    /**
     * Admission, seasonPass, dining and game use the dark text color; the other seven categories
     * use the primary text color.
     */
    val textColor get() = when(this) {
        admission, seasonPass, dining, game -> R.color.textDark
        fasttrack, drink, photo, parking, other, sweetlights, cabana -> R.color.textPrimary
    }.colorFromResource()

    /**
     * Computed from secondaryBgColor through contrastingColor, for text drawn on that secondary
     * background.
     */
    val textColorOnSecondaryBgColor get() = secondaryBgColor.contrastingColor()

    companion object {
        // Exact, case-sensitive match on apiValue; returns null when nothing matches, for example
        // for "Fasttrack".
        fun fromString(value: String): TicketType? {
            for (type in TicketType.values()) {
                if (type.apiValue == value) {
                    return type
                }
            }
            return null
        }
    }
}
