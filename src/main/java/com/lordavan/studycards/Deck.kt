/*
 * Deck summary for lists: id, title, ts and its number of cards.
 */
package com.lordavan.studycards

data class Deck(val id: Long, val title: String, val ts: Long, val cardCount: Int)
