package nl.garnolin.mcdpg.amalia.player.compat.playermanager.delegate

import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.resolve.SourceResolverCallback
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource

interface PlayerManagerDelegate : PlayerManagerFixedMediaDelegate {
    /**
     * Passing no callback leaves resolution results unreported to the caller; the default keeps
     * existing call sites source-compatible.
     */
    fun setSource(source: AmaliaMediaSource, callback: SourceResolverCallback? = null)
}
