package com.lordavan.studycards

import kotlin.random.Random

/**
 * One quiz question. `correctIndex` is the index of the correct option
 * within `options`.
 */
data class QuizQuestion(
    val question: String,
    val options: List<String>,
    val correctIndex: Int
)

/** Per card, its answer and up to three other distinct answers of the deck, shuffled. */
fun buildQuiz(cards: List<Card>, random: Random): List<QuizQuestion> {
    val answers = cards.map { it.answer }.distinct()
    return cards.map { card ->
        val options = (answers.filter { it != card.answer }.shuffled(random).take(3) + card.answer)
            .shuffled(random)
        QuizQuestion(card.question, options, options.indexOf(card.answer))
    }
}
