/*
 * Defines fixed, fully opaque ARGB colours shared across the app, including strong and soft
 * variants of the success and error tones.
 */
package com.lordavan.studycards

import androidx.compose.ui.graphics.Color

/**
 * App-wide colour palette.
 */
object Palette {
    val canvas = Color(0xFFF3F5F8)

    val surface = Color(0xFFFFFFFF)

    val textMuted = Color(0xFF6B7A8D)

    val textFaint = Color(0xFF9AA7B5)

    val success = Color(0xFF1E9E5A)

    val successSoft = Color(0xFFE7F6EE)

    val error = Color(0xFFE0524C)

    val errorSoft = Color(0xFFFBECEB)

    val hairline = Color(0xFFE7EBF0)
}
