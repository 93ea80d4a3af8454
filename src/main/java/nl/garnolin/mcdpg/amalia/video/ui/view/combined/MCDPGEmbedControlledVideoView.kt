package nl.garnolin.mcdpg.amalia.video.ui.view.combined

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import com.pellatix.trackerproperties.MCDPGAdTagProperties
import com.pellatix.trackerproperties.MCDPGTrackerProperties
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.resolve.SourceResolverCallback
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.VideoAmaliaMediaSource

/**
 * A MCDPG Embed Controlled Video View.
 *
 * This class extends [AmaliaAuthGateControlledVideoView] to provide video playback capabilities specifically
 * for MCDPG embeds.
 *
 * @param context The context in which the view is created.
 * @param attrs The attributes of the XML tag that is inflating the view.
 * @param defStyleAttr An attribute in the current theme that contains a reference to a style resource.
 */
public class MCDPGEmbedControlledVideoView @JvmOverloads public constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : AmaliaAuthGateControlledVideoView(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Sets the media source for the video player and marks the player as playing in native-embed mode
     * for tracking and ad tags.
     *
     * @param mediaSource The [VideoAmaliaMediaSource] to be played.
     * @param playerKey Optional player key to use; falls back to the media source's unique identifier.
     * @param callback Optional source resolver callback.
     */
    override fun setSource(
        mediaSource: VideoAmaliaMediaSource?,
        playerKey: String?,
        callback: SourceResolverCallback?
    ) {
        // An explicit player key wins; otherwise the source identifier is used, and both may be
        // null.
        val usedPlayerKey = playerKey ?: mediaSource?.uniqueIdentifier

        // Without a key there is nothing to attach the properties to, so tagging is skipped but
        // the source is still set.
        if (usedPlayerKey != null) {
            // Tracker and ad tag properties get the same mode under the same key, so both report
            // this player as a native embed.
            MCDPGTrackerProperties.addProperty(
                usedPlayerKey,
                "playerPlaybackMode",
                "native-embed"
            )

            MCDPGAdTagProperties.addProperty(
                usedPlayerKey,
                "playerPlaybackMode",
                "native-embed"
            )
        }
        // Passes the resolved key, not the original argument, so the player is registered under
        // the key the properties were stored with.
        super.setSource(mediaSource, usedPlayerKey, callback)
    }

    private companion object
}
