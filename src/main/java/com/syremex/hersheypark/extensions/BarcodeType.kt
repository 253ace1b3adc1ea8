/*
 * Names the three barcode kinds a scan can target, each with a code string equal to its constant
 * name.
 */
package com.syremex.hersheypark.extensions

enum class BarcodeType {
    seasonPass,
    summerCard,
    band;

    companion object {
        /**
         * The match is exact and case-sensitive, and an unknown string gives null.
         */
        operator fun invoke(code: String): BarcodeType? {
            return values().firstOrNull {
                it.code == code
            }
        }
    }

    val code: String
        get() {
            return when (this) {
                seasonPass -> "seasonPass"
                summerCard -> "summerCard"
                band -> "band"
            }
        }
}
