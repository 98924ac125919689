package com.lordavan.studycards

/**
 * Title and cards of a generated deck.
 */
data class GeneratedDeck(
    val title: String,
    val cards: List<Card>
)
