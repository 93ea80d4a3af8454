package nl.garnolin.mcdpg.amalia.common.view.morphingbutton

import android.graphics.Color
import android.graphics.Paint

internal object DefaultPaint : (() -> Paint) {
    override fun invoke(): Paint {
        // Each call returns a new white Paint, so callers never share one instance.
        return Paint().apply { color = Color.WHITE }
    }
}
