// Stand-in for the PDF SDK's OutlineTabView (internal): one tab (outline, bookmarks, embedded files, ...) of the outline view; called members only.
package com.pspdfkit.internal.views.outline

import android.content.Context
import android.widget.FrameLayout
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.internal.configuration.theming.OutlineViewTheme
import com.pspdfkit.internal.model.InternalDocument

internal abstract class OutlineTabView<T>(context: Context) : FrameLayout(context) {

    abstract val tabButtonId: Int

    abstract val title: String

    abstract fun setDocument(document: InternalDocument?, configuration: PdfConfiguration?)

    abstract fun applyThemeConfiguration(themeConfiguration: OutlineViewTheme?)

    fun interface OnItemTappedListener<T> {
        fun onItemTapped(view: OutlineTabView<T>, item: T)
    }
}
