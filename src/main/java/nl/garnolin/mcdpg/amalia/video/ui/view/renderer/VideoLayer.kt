package nl.garnolin.mcdpg.amalia.video.ui.view.renderer

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import androidx.annotation.AttrRes

/**
 * The surface the player renders the video onto.
 */
public class VideoLayer @JvmOverloads public constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
) : TextureView(context, attrs, defStyleAttr)
