/*
 * Defines a spacing scale in density-independent pixels, rising from 4dp to 40dp.
 */
package com.lordavan.studycards

import androidx.compose.ui.unit.dp

/**
 * Spacing scale.
 */
object Space {
    val xs = 4.dp
    val sm = 8.dp
    val md = 12.dp
    val lg = 16.dp
    val xl = 20.dp
    val xxl = 28.dp
    val xxxl = 40.dp
}
