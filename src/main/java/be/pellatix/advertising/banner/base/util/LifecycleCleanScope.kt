package be.pellatix.advertising.banner.base.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutines in this scope are cancelled once the lifecycle is destroyed.
 */
fun Lifecycle.cleanScope(): CoroutineScope {
    return coroutineScope
}
