package com.lordavan.studycards

/**
 * Visual state of a quiz option row.
 */
internal enum class OptionState { Idle, Correct, Wrong, Dimmed }
