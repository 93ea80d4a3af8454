package nl.pellatix.common.resource

import androidx.annotation.StringRes
import java.io.InputStream

/**
 * Lets code read resources without holding a Context.
 */
interface AndroidResourceProvider {
    fun getString(@StringRes resId: Int): String
    fun openRawResource(resId: Int): InputStream
}
