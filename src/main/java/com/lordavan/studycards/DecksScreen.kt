/*
 * Shows the decks in the order the caller gives, with New deck above them and, until ads are
 * removed, Remove ads beside it. It only renders and reports taps through the callbacks. The one
 * state it holds is each row's confirm flag, which is passed to the DeckRowConfirm helpers; they
 * return the click handlers for the delete icon, Cancel and Delete.
 */
package com.lordavan.studycards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

@Composable
fun DecksScreen(
    decks: List<Deck>,
    adsRemoved: Boolean,
    onCreate: () -> Unit,
    onStudy: (Deck) -> Unit,
    onTake: (Deck) -> Unit,
    onDelete: (Deck) -> Unit,
    onRemoveAds: () -> Unit,
) = Column(Modifier.padding(Space.lg), verticalArrangement = Arrangement.spacedBy(Space.md)) {
    Text(stringResource(R.string.app_name), style = MaterialTheme.typography.headlineSmall)
    Row(horizontalArrangement = Arrangement.spacedBy(Space.sm)) {
        Button(onCreate) { Text("New deck") }
        if (!adsRemoved) OutlinedButton(onRemoveAds) { Text("Remove ads") }
    }
    if (decks.isEmpty()) Text("No decks yet", color = Palette.textMuted)
    LazyColumn(verticalArrangement = Arrangement.spacedBy(Space.sm)) {
        // Keying by deck id ties each row's remembered confirm flag to its deck, so deleting or
        // reordering rows does not move an open dialog onto another deck.
        items(decks, key = { it.id }) { deck ->
            val confirm = remember { mutableStateOf(false) }
            Row(Modifier.background(Palette.surface).padding(Space.md)) {
                // The weight takes the width left over, which keeps the delete icon at the row's
                // right edge.
                Column(Modifier.weight(1f)) {
                    Text(deck.title, style = MaterialTheme.typography.titleMedium)
                    Text("${deck.cardCount} cards", color = Palette.textMuted)
                    Row {
                        TextButton({ onStudy(deck) }) { Text("Study") }
                        TextButton({ onTake(deck) }) { Text("Quiz") }
                    }
                }
                IconButton(DeckRowConfirmOpen(confirm)) {
                    Icon(Icons.Filled.Delete, "Delete deck", tint = Palette.error)
                }
            }
            // The dialog is built inside this row's item, so its title and the onDelete call both
            // use this row's deck.
            if (confirm.value) AlertDialog(
                onDismissRequest = DeckRowConfirmDismiss(confirm),
                confirmButton = {
                    TextButton(DeckRowConfirmDelete({ onDelete(deck) }, confirm)) { Text("Delete") }
                },
                dismissButton = { TextButton(DeckRowConfirmDismiss(confirm)) { Text("Cancel") } },
                title = { Text("Delete ${deck.title}?") },
            )
        }
    }
}
