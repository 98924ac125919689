package com.lordavan.studycards

/**
 * One quiz question. `correctIndex` is the index of the correct option
 * within `options`.
 */
data class QuizQuestion(
    val question: String,
    val options: List<String>,
    val correctIndex: Int
)
