package be.pellatix.advertising.banner.base.view

import android.content.res.Resources
import android.util.TypedValue

import androidx.annotation.AttrRes

/**
 * The returned TypedValue is left empty when the attribute cannot be resolved, since the Boolean
 * result is discarded; callers then read type and data of zero.
 */
fun Resources.Theme.resolveAttribute(@AttrRes resId: Int, resolveRefs: Boolean = true) = TypedValue().also {
    resolveAttribute(resId, it, resolveRefs)
}
