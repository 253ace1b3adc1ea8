/*
 * Reads the text out of an NDEF Text record by checking the record's type, parsing its one status
 * byte and decoding the rest of the payload.
 */
package com.syremex.hersheypark.utils

import android.nfc.NdefRecord
import java.nio.charset.Charset

object NFCHelperUtil {

    /**
     * Decodes an NDEF Text record (NFC Forum RTD Text): the first payload byte holds the encoding
     * in bit 7 (0 = UTF-8, 1 = UTF-16) and the language code's length in bits 0-5; the language
     * code follows, then the text. Any other record, or a payload too short for its header, gives
     * null.
     */
    fun readTextRecord(record: NdefRecord): String? {
        if (record.tnf != NdefRecord.TNF_WELL_KNOWN || !record.type.contentEquals(NdefRecord.RTD_TEXT)) {
            return null
        }

        val payload = record.payload ?: return null
        if (payload.isEmpty()) {
            return null
        }

        // A byte above 0x7F sign-extends here, which the masks below ignore. For example, 0x85
        // gives UTF-16 and a 5-byte language code, so the text starts at 6.
        val status = payload[0].toInt()
        val charset = if (status and 0x80 == 0) Charsets.UTF_8 else Charset.forName("UTF-16")
        val languageCodeLength = status and 0x3F
        val textStart = 1 + languageCodeLength
        // A start equal to the size passes and gives an empty string.
        if (textStart > payload.size) {
            return null
        }

        return String(payload, textStart, payload.size - textStart, charset)
    }
}
