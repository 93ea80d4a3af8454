package com.pspdfkit.internal.ui.composables

/**
 * NONE means no slide is in progress.
 */
enum class SlideState { NONE, UP, DOWN }
