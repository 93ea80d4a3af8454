package nl.garnolin.mcdpg.amalia.video.ui.view.combined

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes

/**
 * The controlled video view of the fullscreen activity; it plays the same pooled player as the
 * inline view it was opened from.
 */
public class FullscreenControlledVideoView @JvmOverloads public constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
) : ControlledVideoView(context, attrs, defStyleAttr)
