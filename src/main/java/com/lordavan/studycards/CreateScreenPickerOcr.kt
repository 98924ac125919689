package com.lordavan.studycards

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState

/**
 * Picked-image → OCR pipeline used by the Create screen. On success the
 * recognised text is APPENDED to whatever is already in the source text
 * field (rather than replacing it). Empty OCR output and failures surface
 * an error message instead. The `finally` clears the busy flag no matter
 * how the work ended.
 */
suspend fun runCreateScreenPickerOcr(
    ctx: Context,
    uri: Uri,
    error: MutableState<String?>,
    text: MutableState<String>,
    ocrRunning: MutableState<Boolean>,
) {
    try {
        val recognized = ocrImage(ctx, uri)
        // Whitespace-only results count as nothing found, and the existing text is left unchanged.
        if (recognized.isBlank()) {
            error.value = "No readable text found in that photo. Try a clearer shot or paste text."
        } else {
            // Append, don't replace — keeps any text the user already typed.
            text.value = if (text.value.isNotBlank()) {
                // trimEnd drops trailing blanks so exactly one newline joins the parts: "abc\n\n"
                // plus "def" gives "abc\ndef".
                text.value.trimEnd() + "\n" + recognized
            } else {
                recognized
            }
        }
    } catch (e: Exception) {
        error.value = "Couldn't read that image: ${e.message ?: "unknown error"}"
    } finally {
        ocrRunning.value = false
    }
}
