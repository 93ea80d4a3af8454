package nl.garnolin.mcdpg.amalia.podcast.ui.util

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView that, after a layout request, posts a pass that lays itself out again
 * and calls onLayout, so that the requested layout is actually carried out.
 */
open class RNFriendlyRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    RecyclerView(context, attrs, defStyleAttr) {
    /**
     * Guards against posting more than one pass per frame; it is cleared inside the posted block
     * so a later request can post again.
     */
    private var requestedLayout = false

    override fun requestLayout() {
        super.requestLayout()

        if (!requestedLayout) {
            requestedLayout = true
            post {
                requestedLayout = false
                // Lays the view out at its current bounds, then calls onLayout directly so the
                // children are positioned even if no normal layout pass runs.
                layout(left, top, right, bottom)
                onLayout(false, left, top, right, bottom)
            }
        }
    }
}
