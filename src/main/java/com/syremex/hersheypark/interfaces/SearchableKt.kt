/*
 * Scores and ranks Searchable items against search terms by counting case-insensitive occurrences.
 */
package com.syremex.hersheypark.interfaces

/**
 * Items scoring zero are dropped; ties keep their list order, because sortedByDescending is
 * stable.
 */
fun <T: Searchable> List<T>.searchAndRank(terms: List<String>): List<T> {
    return mapNotNull {
        val searchScore = it.searchScore(terms)
        if (searchScore > 0) {
            Pair(searchScore, it)
        } else {
            null
        }
    }
        .sortedByDescending { it.first }
        .map { it.second }
}

fun String.countOccurrences(search: String): Int {
    return this.lowercase().split(search).size - 1
}

/**
 * Example: for "chocolate tour chocolate", the terms chocolate and tour count 2+1=3. The phrase
 * "chocolate tour" appears once, so the score becomes 3×2=6, and a weight of 2.0 gives 12.0.
 */
fun String.scoreText(terms: List<String>, weight: Double): Double {
    var score = 0
    val lowerSelf = this.lowercase()
    terms.forEach { score += lowerSelf.countOccurrences(it.lowercase()) }
    if (terms.size > 1) {
        score *= (lowerSelf.countOccurrences(terms.joinToString(" ").lowercase()) + 1)
    }
    return score.toDouble() * weight
}
