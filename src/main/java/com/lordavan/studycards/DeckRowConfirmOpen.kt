package com.lordavan.studycards

import androidx.compose.runtime.MutableState

/**
 * Sets the confirm flag to true. No other state is touched —
 * cancellation is `DeckRowConfirmDismiss`, the actual delete is
 * `DeckRowConfirmDelete`.
 */
internal class DeckRowConfirmOpen(private val confirm: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // Setting true while already open changes nothing; repeated taps are harmless.
        confirm.value = true
    }
}
