package be.pellatix.advertising.banner.xandr.view

import android.content.Context
import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size

/**
 * Default implementation of [ImagePainterProvider] that utilizes
 * the default Coil image loading method
 */
class DefaultImagePainterProvider : ImagePainterProvider {

    @Composable
    override fun provide(
        context: Context,
        imageUrl: String?,
        onSuccess: (Boolean) -> Unit
    ): AsyncImagePainter {
        // The listener reports only success, so onSuccess is never called with false here.
        return rememberAsyncImagePainter(
            ImageRequest.Builder(context)
                .allowHardware(isRunningTest.not())
                .size(Size.ORIGINAL)
                .data(imageUrl)
                .listener(onSuccess = { _, _ -> onSuccess(true) })
                .build()
        )
    }

    companion object {
        // Running under tests when the Espresso class is on the classpath
        private val isRunningTest: Boolean by lazy {
            try {
                Class.forName("androidx.test.espresso.Espresso")
                true
            } catch (ignored: Throwable) {
                false
            }
        }
    }
}
