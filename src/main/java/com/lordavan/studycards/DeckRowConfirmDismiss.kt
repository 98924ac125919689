package com.lordavan.studycards

import androidx.compose.runtime.MutableState

/**
 * The cancel path of the delete confirmation — clears the confirm
 * flag, no other side effects.
 */
internal class DeckRowConfirmDismiss(private val confirm: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // Same reset as the delete path, minus the onDelete call.
        confirm.value = false
    }
}
