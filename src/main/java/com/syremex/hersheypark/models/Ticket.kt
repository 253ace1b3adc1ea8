/*
 * Describes a ticket read from JSON; its category comes from ticketType, and each color is the
 * data's override or that category's resource color.
 */
package com.syremex.hersheypark.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.syremex.hersheypark.extensions.safeColorParse

/**
 * Unknown JSON fields are skipped rather than failing the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class Ticket {
    var id: String = ""
    var guestName: String = ""
    var ticketName: String = ""
    var ticketType: String = ""
    var confirmationNumber: String = ""
    var expirationDate: String = ""
    var primaryColor: String? = null
    var secondaryColor: String? = null
    var textColor: String? = null

    val type: TicketType
        get() {
            // An unrecognized ticketType such as "vip" becomes other.
            return TicketType.fromString(ticketType) ?: TicketType.other
        }

    val primaryColorValue get() = primaryColor?.let { safeColorParse(it, type.bgColor) } ?: type.bgColor
    val secondaryColorValue get() = secondaryColor?.let { safeColorParse(it, type.secondaryBgColor) } ?: type.secondaryBgColor
    val textColorValue get() = textColor?.let { safeColorParse(it, type.textColor) } ?: type.textColor
    /**
     * Fasttrack icons get no tint; all other types use the text color.
     */
    val iconTint get() = if (type == TicketType.fasttrack) null else textColorValue
}
