/*
 * Resolves a color resource id to a packed color int through ContextCompat with the held context.
 */
package nl.garnolin.mcdpg.amalia.assets

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Reads Amalia's resources with the given context.
 */
class AmaliaResources(private val context: Context) {
    @ColorInt
    fun getColor(@ColorRes color: Int): Int = ContextCompat.getColor(context, color)
}
