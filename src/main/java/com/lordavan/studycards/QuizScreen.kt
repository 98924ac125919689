/*
 * Runs a multiple-choice quiz that buildQuiz makes from the cards, one question at a time, and
 * then shows the score. The state is index, picked and score; picked is null until an option is
 * tapped, and Next clears it. When index passes the last question, getOrNull gives null and the
 * summary replaces the question.
 */
package com.lordavan.studycards

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import com.lordavan.studycards.OptionState.*
import kotlin.random.Random

@Composable
fun QuizScreen(deckTitle: String, cards: List<Card>, onBack: () -> Unit) {
    // Keyed on cards, so the random quiz is built once per card list rather than on every
    // recomposition.
    val questions = remember(cards) { buildQuiz(cards, Random.Default) }
    var index by remember { mutableIntStateOf(0) }
    var picked by remember { mutableStateOf<Int?>(null) }
    var score by remember { mutableIntStateOf(0) }
    Column(Modifier.padding(Space.lg), verticalArrangement = Arrangement.spacedBy(Space.md)) {
        Text(deckTitle, style = MaterialTheme.typography.headlineSmall)
        val q = questions.getOrNull(index)
        if (q == null) {
            Text("Score: $score of ${questions.size}", style = MaterialTheme.typography.titleLarge)
            Button(onBack) { Text("Back") }
            return@Column
        }
        Text("Question ${index + 1} of ${questions.size}", color = Palette.textMuted)
        Text(q.question, style = MaterialTheme.typography.titleLarge)
        q.options.forEachIndexed { i, option ->
            val state = when {
                picked == null -> Idle
                i == q.correctIndex -> Correct
                i == picked -> Wrong
                else -> Dimmed
            }
            val (fg, bg) = when (state) {
                Idle -> LocalContentColor.current to Palette.surface
                Correct -> Palette.success to Palette.successSoft
                Wrong -> Palette.error to Palette.errorSoft
                Dimmed -> Palette.textFaint to Palette.surface
            }
            Text(
                option,
                Modifier.fillMaxWidth().background(bg).clickable(picked == null) {
                    picked = i
                    if (i == q.correctIndex) score++
                }.padding(Space.md),
                fg,
            )
        }
        // Next is also active before a pick, so a skipped question scores nothing.
        Button({ index++; picked = null }) { Text("Next") }
    }
}
