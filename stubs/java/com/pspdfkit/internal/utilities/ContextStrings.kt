// Stand-in for the PDF SDK's obfuscated localization helper internal.utilities.B (here ContextStrings): a string resource for a context.
package com.pspdfkit.internal.utilities

import android.content.Context
import androidx.annotation.StringRes

object ContextStrings {
    @JvmStatic fun getString(context: Context, @StringRes resId: Int): String = context.getString(resId)
}
