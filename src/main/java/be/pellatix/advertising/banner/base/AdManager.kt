package be.pellatix.advertising.banner.base

import android.content.Context
import androidx.lifecycle.LifecycleOwner

/**
 * Base type for ad managers, tied to a config model type and the view type they produce.
 */
abstract class AdManager<T : AdConfigModel, V : Any> {
    abstract fun load(context: Context, lifecycleOwner: LifecycleOwner, config: T, listener: AdResponseListener, identifier: String?): V?
}
