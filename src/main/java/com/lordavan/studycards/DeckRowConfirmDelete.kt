package com.lordavan.studycards

import androidx.compose.runtime.MutableState

/**
 * Clears the confirm flag, then calls [onDelete].
 */
internal class DeckRowConfirmDelete(
    private val onDelete: () -> Unit,
    private val confirm: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Cleared first, so the dialog closes even if onDelete throws.
        confirm.value = false
        onDelete()
    }
}
