/*
 * Wraps content in a Material 3 light colour scheme that takes only surface and error from
 * Palette.
 */
package com.lordavan.studycards

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

@Composable
fun AppTheme(content: @Composable () -> Unit) = MaterialTheme(
    lightColorScheme(surface = Palette.surface, error = Palette.error),
    content = content,
)
