package com.melsaro.presentation.settings

import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState

/**
 * Scrolls the list forward by 600 pixels, starting after 200 ms and lasting 500 ms.
 */
suspend fun ScrollByAnimation(state: LazyListState) {
    state.animateScrollBy(600f, animationSpec = tween(delayMillis = 200, durationMillis = 500))
}
