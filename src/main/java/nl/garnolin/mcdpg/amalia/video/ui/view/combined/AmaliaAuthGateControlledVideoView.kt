package nl.garnolin.mcdpg.amalia.video.ui.view.combined

import android.content.Context
import android.util.AttributeSet

import androidx.annotation.AttrRes

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.resolve.SourceResolverCallback
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.VideoAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.video.ui.auth.VideoAuthGateStarter

/**
 * Variant of ControlledVideoView whose public setSource always routes playback through the auth
 * gate for both autoplay and manual play.
 */
public abstract class AmaliaAuthGateControlledVideoView @JvmOverloads public constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
) : ControlledVideoView(context, attrs, defStyleAttr) {

    /**
     * Resolved lazily so Koin is only required on the first setSource call, not at view inflation.
     */
    private val authGateStarter: VideoAuthGateStarter by lazy {
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get<VideoAuthGateStarter>()
    }

    override fun setSource(
        mediaSource: VideoAmaliaMediaSource?,
        playerKey: String?,
        callback: SourceResolverCallback?,
    ) {
        // Passes the auth gate's autoplay check and play action into the internal overload, which
        // the base public overload leaves null.
        setSource(
            mediaSource,
            playerKey,
            callback,
            authGateStarter::checkIsAllowedToAutoPlay,
            authGateStarter::playVideo,
        )
    }
}
