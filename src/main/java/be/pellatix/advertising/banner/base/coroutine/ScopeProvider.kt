package be.pellatix.advertising.banner.base.coroutine

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/**
 * Provides the coroutine scope of a lifecycle owner, so work stops when the owner is destroyed.
 */
open class ScopeProvider {
    open fun provideScope(lifecycleOwner: LifecycleOwner): CoroutineScope = lifecycleOwner.lifecycleScope

    companion object Default : ScopeProvider()
}
