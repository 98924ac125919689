package com.lordavan.studycards

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Flashcards live in TWO tables: `decks` (one row per creation event)
 * and `cards` (many rows per deck). Cards reference decks via
 * deck_id.
 *
 * Reads/writes use plain SQL on SQLiteOpenHelper. Writes (createDeck,
 * deleteDeck) run in a transaction so a partially-written deck can't
 * end up in the database.
 */
class DeckStore(context: Context) : SQLiteOpenHelper(
    context.applicationContext,
    DB_NAME,
    null,
    DB_VERSION
) {

    /**
     * cards.deck_id has no foreign key constraint, so nothing cascades; deleteDeck must remove a
     * deck's cards itself.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            """
            CREATE TABLE decks (
                id    INTEGER PRIMARY KEY AUTOINCREMENT,
                title TEXT NOT NULL,
                ts    INTEGER NOT NULL
            )
            """.trimIndent()
        )
        db.execSQL(
            """
            CREATE TABLE cards (
                id       INTEGER PRIMARY KEY AUTOINCREMENT,
                deck_id  INTEGER NOT NULL,
                question TEXT NOT NULL,
                answer   TEXT NOT NULL
            )
            """.trimIndent()
        )
        // Serves the deck_id lookup in cardsFor and the join in listDecks.
        db.execSQL("CREATE INDEX idx_cards_deck ON cards(deck_id)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // no-op: only schema version 1 exists
    }

    /**
     * Insert a deck + all of its cards in one transaction. Returns the
     * new deck id.
     */
    fun createDeck(title: String, cards: List<Card>): Long {
        val db = writableDatabase
        db.beginTransaction()
        try {
            val deckValues = ContentValues().apply {
                put("title", title)
                // Epoch milliseconds; listDecks orders by this, so the most recently created deck
                // comes first.
                put("ts", System.currentTimeMillis())
            }
            val deckId = db.insert("decks", null, deckValues)
            for (card in cards) {
                val cardValues = ContentValues().apply {
                    put("deck_id", deckId)
                    put("question", card.question)
                    put("answer", card.answer)
                }
                db.insert("cards", null, cardValues)
            }
            // Skipped if any insert throws; endTransaction then rolls back the deck and all its
            // cards together.
            db.setTransactionSuccessful()
            // Returning inside try still runs finally, which commits because the transaction was
            // marked successful.
            return deckId
        } finally {
            db.endTransaction()
        }
    }

    /**
     * All decks newest-first, each annotated with the count of cards
     * it contains.
     */
    fun listDecks(): List<Deck> {
        val out = ArrayList<Deck>()
        // LEFT JOIN keeps decks with no cards; COUNT(c.id) ignores the NULL-filled row, so an
        // empty deck reports 0, not 1.
        readableDatabase.rawQuery(
            """
            SELECT d.id, d.title, d.ts, COUNT(c.id) AS cnt
            FROM decks d
            LEFT JOIN cards c ON c.deck_id = d.id
            GROUP BY d.id
            ORDER BY d.ts DESC
            """.trimIndent(),
            null
        ).use { c ->
            while (c.moveToNext()) {
                out.add(
                    Deck(
                        id = c.getLong(0),
                        title = c.getString(1),
                        ts = c.getLong(2),
                        cardCount = c.getInt(3)
                    )
                )
            }
        }
        return out
    }

    /** Cards for a deck in insertion order. */
    fun cardsFor(deckId: Long): List<Card> {
        val out = ArrayList<Card>()
        // AUTOINCREMENT ids never reuse lower values, so ascending id matches insertion order.
        readableDatabase.rawQuery(
            "SELECT id, deck_id, question, answer FROM cards WHERE deck_id = ? ORDER BY id ASC",
            arrayOf(deckId.toString())
        ).use { c ->
            while (c.moveToNext()) {
                out.add(
                    Card(
                        id = c.getLong(0),
                        deckId = c.getLong(1),
                        question = c.getString(2),
                        answer = c.getString(3)
                    )
                )
            }
        }
        return out
    }

    /**
     * Remove a deck and every card that belongs to it. Wrapped in a
     * transaction so a partial failure never leaves orphaned cards.
     */
    fun deleteDeck(deckId: Long) {
        val db = writableDatabase
        db.beginTransaction()
        try {
            // An unknown id deletes zero rows in both tables and raises no error.
            db.delete("cards", "deck_id = ?", arrayOf(deckId.toString()))
            db.delete("decks", "id = ?", arrayOf(deckId.toString()))
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    companion object {
        private const val DB_NAME = "studycards.db"
        private const val DB_VERSION = 1
    }
}
