/*
 * Pages through a deck's cards one at a time and hides each answer until Show answer is tapped.
 * Every move resets shown, so each card starts hidden. Take quiz and Back are shown even for an
 * empty deck.
 */
package com.lordavan.studycards

import androidx.compose.foundation.layout.*
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier

@Composable
fun StudyScreen(deckTitle: String, cards: List<Card>, onBack: () -> Unit, onTake: () -> Unit) {
    var index by remember { mutableIntStateOf(0) }
    var shown by remember { mutableStateOf(false) }
    Column(Modifier.padding(Space.lg), verticalArrangement = Arrangement.spacedBy(Space.md)) {
        Text(deckTitle, style = MaterialTheme.typography.headlineSmall)
        if (cards.isEmpty()) Text("This deck has no cards.", color = Palette.textMuted)
        // This is null for an empty list, which skips the card block; the disabled end buttons
        // keep index within 0..lastIndex.
        cards.getOrNull(index)?.let { card ->
            Text("Card ${index + 1} of ${cards.size}", color = Palette.textMuted)
            Text(card.question, style = MaterialTheme.typography.titleLarge)
            if (shown) Text(card.answer, color = Palette.success)
            else Button({ shown = true }) { Text("Show answer") }
            Row(horizontalArrangement = Arrangement.spacedBy(Space.sm)) {
                OutlinedButton({ index--; shown = false }, enabled = index > 0) { Text("Previous") }
                // With three cards, Next is enabled at index 0 and 1 and disabled at 2.
                OutlinedButton({ index++; shown = false }, enabled = index < cards.lastIndex) {
                    Text("Next")
                }
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(Space.sm)) {
            Button(onTake) { Text("Take quiz") }
            TextButton(onBack) { Text("Back") }
        }
    }
}
