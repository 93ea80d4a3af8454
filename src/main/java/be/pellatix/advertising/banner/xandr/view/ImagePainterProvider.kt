package be.pellatix.advertising.banner.xandr.view

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

/**
 * Provides the painter that loads an image url; onSuccess is called once the image has loaded.
 */
interface ImagePainterProvider {

    @Composable
    fun provide(context: Context, imageUrl: String?, onSuccess: (Boolean) -> Unit): Painter
}
