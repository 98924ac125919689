/*
 * A flashcard's question and answer, with both ids defaulting to 0 when omitted.
 */
package com.lordavan.studycards

data class Card(val id: Long = 0, val deckId: Long = 0, val question: String, val answer: String)
