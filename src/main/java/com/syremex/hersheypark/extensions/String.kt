/*
 * Extension functions on String for checking and formatting ID numbers, hashing, filling URL
 * placeholders with device and session values, and drawing a Data Matrix bitmap. The ID checks and
 * the band formatter first apply digits, which strips every non-digit character, so spaces or
 * dashes in user input are ignored.
 */
package com.syremex.hersheypark.extensions

import android.graphics.Bitmap
import android.os.Build
import android.util.Patterns
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.datamatrix.encoder.SymbolShapeHint
import com.syremex.hersheypark.config.Config
import com.syremex.hersheypark.service.Prefs
import com.syremex.hersheypark.service.UserHelper
import com.syremex.hersheypark.utils.logException
import com.journeyapps.barcodescanner.BarcodeEncoder
import java.math.BigInteger
import java.net.URLEncoder
import java.security.MessageDigest

val String.digits: String
    get() {
        return replace("\\D+".toRegex(), "")
    }

/**
 * Counts digits only: "1234-5678" has 8 digits and passes, while 25 or more digits fail because
 * until excludes the upper bound.
 */
fun String.isValidSeasonPassId() =
    digits.length in 8 until 25

fun String.isValidWristband() =
    digits.length == 10

val String.words: List<String>
    get() {
        return this.split(' ', '\n')
    }

/**
 * With three or more items, all but the last are joined with normalSeparator and the last follows
 * lastSeparator. For example, [a, b, c] with ", " and " and " gives "a, b and c". With one or two
 * items only lastSeparator is used, so [a, b] gives "a and b".
 */
fun List<String>.joinWithSeparators(normalSeparator: String, lastSeparator: String) =
    if (this.size > 2) {
        val last = this.takeLast(1)[0]
        this.dropLast(1).joinToString(normalSeparator) + lastSeparator + last
    } else {
        this.joinToString(lastSeparator)
    }

fun String.lowercased() =
    lowercase(Config.Time.locale)

fun String.uppercased() =
    uppercase(Config.Time.locale)

fun String.isValidEmailAddress() =
    Patterns.EMAIL_ADDRESS.matcher(this).matches()

val String.asFormattedBandId: String
    get() {
        var result = ""
        for (character in this.digits) {
            // A dash is inserted before a digit once result holds 3 characters, and again once it
            // holds 8 (this count includes the first dash). So "1234567890" becomes
            // "123-4567-890".
            result += when (result.length) {
                3 -> "-"
                8 -> "-"
                else -> ""
            }
            result += character
        }
        return result
    }

fun String.md5Hash(): String {
    val hash = MessageDigest.getInstance("MD5").digest(this.toByteArray())
    val bigInt = BigInteger(1, hash)
    val hex = bigInt.toString(16)
    // BigInteger drops leading zero bits, so the hex is padded back to 32 characters, the full
    // width of a 128-bit digest.
    return hex.padStart(32, '0')
}

fun String.sha256(): String {
    // The input is lowercased before hashing, so strings that differ only in case give the same
    // digest; each byte then becomes two hex digits.
    val array = this.lowercase().toByteArray()

    return MessageDigest.getInstance("SHA-256").digest(array)
        .fold("", { str, it -> str + "%02x".format(it) })
}

/**
 * A provider is called only when its placeholder occurs in the string. Its value is URL-encoded as
 * UTF-8 and replaces every occurrence of that key.
 */
fun String.replaceUrlParameters() = mapOf(
        "#uid#" to { Prefs.getUuid() },
        "#app-version#" to { "3.1.44b316" },
        "#os-version#" to { Build.VERSION.RELEASE },
        "#manufacturer#" to { Build.MANUFACTURER },
        "#device#" to { Build.DEVICE },
        "#model#" to { Build.MODEL },
        "#logged-in#" to { if (UserHelper.isLoggedIn) "1" else "0" }
    ).entries.fold(this, { self, (key, valueProvider) ->
        if (self.contains(key)) {
            val encodedValue = URLEncoder.encode(valueProvider(), "UTF-8")
            self.replace(key, encodedValue)
        } else {
            self
        }
    })

fun String.toDataMatrixImage(width: Int, height: Int): Bitmap? {
    val multiFormatWriter = MultiFormatWriter()
    try {
        val hints: MutableMap<EncodeHintType, Any?> = mutableMapOf()
        // Asks for a square symbol instead of a rectangular one.
        hints[EncodeHintType.DATA_MATRIX_SHAPE] = SymbolShapeHint.FORCE_SQUARE

        // The cast only widens the map type; no null value is ever stored in hints.
        val bitMatrix = multiFormatWriter.encode(
            this,
            BarcodeFormat.DATA_MATRIX,
            width,
            height,
            hints as Map<EncodeHintType, Any>
        )

        return BarcodeEncoder().createBitmap(bitMatrix)
    } catch (e: Exception) {
        e.printStackTrace()
        logException(e, "Failed to create barcode image for $this")
    }

    // Any encoding failure is logged above and ends here, so callers must handle a null image.
    return null
}

/**
 * Gives null instead of throwing for text that is not an integer or is out of Int range.
 */
fun String.safeToInt(): Int? =
    try {
        toInt()
    } catch (n: Exception) {
        null
    }
