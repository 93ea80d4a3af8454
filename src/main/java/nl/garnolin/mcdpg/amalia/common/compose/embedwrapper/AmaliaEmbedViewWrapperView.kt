package nl.garnolin.mcdpg.amalia.common.compose.embedwrapper

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

internal class AmaliaEmbedViewWrapperView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    /**
     * A pooled view may still sit in another parent; Android throws if a view with a parent is
     * added, so it is detached first.
     */
    fun setEmbed(view: View) {
        removeEmbed()
        (view.parent as? ViewGroup)?.removeView(view)
        addView(view)
    }

    fun removeEmbed() {
        removeAllViews()
    }
}
