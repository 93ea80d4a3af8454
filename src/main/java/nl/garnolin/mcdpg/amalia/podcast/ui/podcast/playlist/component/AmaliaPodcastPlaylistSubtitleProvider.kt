package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import android.content.Context
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes
import nl.garnolin.mcdpg.amalia.podcast.ui.R
import nl.garnolin.mcdpg.amalia.theme.AmaliaThemeModule
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

internal class AmaliaPodcastPlaylistSubtitleProvider(
    private val themeModule: AmaliaThemeModule,
    private val context: Context
) {

    /**
     * Empty strings are dropped before joining. For example, ["A", "", "B"] with the image becomes
     * "A", "B" and the image, joined by the separator.
     */
    fun provide(preImage: List<String>, showImage: Boolean): CharSequence {
        val icon = themeModule.theme.icons.premium

        val imageCharSequence: CharSequence? = if (showImage) {
            // A resource id of 0 is treated as "no icon". The image is then left out and a log
            // line is written, rather than failing.
            if (icon != 0) {
                createImageCharSequence(icon)
            } else {
                log("Unable to display required image because no valid image resource was provided")
                null
            }
        } else {
            null
        }
        val sequences = preImage.filter { it.isNotEmpty() } + listOfNotNull(imageCharSequence)

        /* Join all non-empty parts and the optional premium image with the label separator. */
        val separator = context.getString(R.string.mcdpg_premium_label_separator)
        // When every part is empty and there is no image, the result is an empty builder.
        return sequences.joinTo(SpannableStringBuilder(), separator)
    }

    private fun createImageCharSequence(@DrawableRes imageRes: Int): CharSequence {
        val span = createImageSpan(imageRes)
        return SpannableStringBuilder().apply {
            // A single space character carrying the image span
            val startIdx = length
            append(' ')
            // The span covers the one appended space, index 0 to 1.
            setSpan(span, startIdx, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    private fun createImageSpan(@DrawableRes imageRes: Int): ImageSpan {
        val verticalAlignmentFlag =
            when {
                // ALIGN_CENTER is only available from Android Q onwards
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ->
                    ImageSpan.ALIGN_CENTER
                else -> ImageSpan.ALIGN_BASELINE
            }
        // On releases before Q the image aligns to the baseline rather than the centre.
        return ImageSpan(context, imageRes, verticalAlignmentFlag)
    }
}
