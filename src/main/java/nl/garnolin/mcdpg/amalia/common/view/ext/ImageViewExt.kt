package nl.garnolin.mcdpg.amalia.common.view.ext

import android.graphics.drawable.Drawable
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin

fun ImageView.setDrawableAnimated(
    drawable: Drawable?,
    alphaAnimationDuration: Long = 150
) {
    if (drawable == null) return
    // Skips the fade when the same drawable is already shown, so a repeat call does not flicker.
    if (this.drawable == drawable) return
    // Fades from the current alpha to transparent; the swap happens once this finishes.
    val animation = AlphaAnimation(alpha, 0f)
    animation.duration = alphaAnimationDuration
    startAnimation(animation)

    val koinInstance = AmaliaKoinContext.instance
    val mainDispatcher = AmaliaKoinQualifierUtilKotlin.mainDispatcher
    // The scope runs on the main dispatcher from Koin, so the image is swapped on the UI thread.
    CoroutineScope(
        koinInstance.requireKoin("Inject koin instances")
            .scopeRegistry.rootScope
            .get<CoroutineDispatcher>(mainDispatcher)
    ).launch {
        // Waits one animation duration (150 ms by default) so the new drawable appears only after
        // the fade-out.
        delay(alphaAnimationDuration)
        setImageDrawable(drawable)

        // Fades back in to fully opaque, so a full change takes twice the duration.
        val inverseAnimation = AlphaAnimation(alpha, 1f)
        inverseAnimation.duration = alphaAnimationDuration
        startAnimation(inverseAnimation)
    }
}

fun ImageView.loadUrl(url: String) {
    try {
        Glide.with(this)
            .load(url)
            .into(this)
    } catch (canceled: Exception) {
        // Load failures are ignored.
    }
}

fun ImageView.loadBlurredUrl(url: String, radius: Int, sampling: Int) {
    try {
        Glide.with(this)
            .load(url)
            .apply(RequestOptions.bitmapTransform(BlurTransformation(radius, sampling)))
            .into(this)
    } catch (canceled: Exception) {
        // Load failures are ignored.
    }
}

fun ImageView.clear() {
    Glide.with(this).clear(this)
}
