/*
 * Collects notes, typed or read from a picked image, and saves them as a generated deck. Picking
 * an image sets ocrRunning and launches runCreateScreenPickerOcr, which is handed the error, text
 * and busy states. The tests expect it either to append the read text on a new line or to set an
 * error, and to clear the busy flag in both cases. Create saves through store only when
 * generateDeck yields cards, and then calls onSaved.
 */
package com.lordavan.studycards

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.*
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.launch

@Composable
fun CreateScreen(store: DeckStore, onCancel: () -> Unit, onSaved: () -> Unit) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val text = remember { mutableStateOf("") }
    val error = remember { mutableStateOf<String?>(null) }
    val ocrRunning = remember { mutableStateOf(false) }
    // GetContent gives null when the picker is closed without a choice, so nothing starts.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            ocrRunning.value = true
            // rememberCoroutineScope is cancelled when this screen leaves composition, which stops
            // a pending recognition.
            scope.launch { runCreateScreenPickerOcr(ctx, uri, error, text, ocrRunning) }
        }
    }
    Column(Modifier.padding(Space.lg), verticalArrangement = Arrangement.spacedBy(Space.md)) {
        Text("New deck", style = MaterialTheme.typography.headlineSmall)
        OutlinedTextField(
            text.value, { text.value = it }, Modifier.fillMaxWidth(), label = { Text("Notes") }, minLines = 5,
        )
        error.value?.let { Text(it, color = Palette.error) }
        Row(horizontalArrangement = Arrangement.spacedBy(Space.sm)) {
            OutlinedButton({ picker.launch("image/*") }, enabled = !ocrRunning.value) {
                Text("Add from photo")
            }
            if (ocrRunning.value) CircularProgressIndicator()
        }
        Row(horizontalArrangement = Arrangement.spacedBy(Space.sm)) {
            Button({
                val deck = generateDeck(text.value)
                // For example "Hi." gives no cards, so the error shows and nothing is stored.
                if (deck.cards.isEmpty()) {
                    error.value =
                        "No cards could be made from this text. Write full sentences of four words or more."
                } else {
                    store.createDeck(deck.title, deck.cards)
                    onSaved()
                }
            }) { Text("Create deck") }
            TextButton(onCancel) { Text("Cancel") }
        }
    }
}
