package nl.garnolin.mcdpg.amalia.audio.article.data.tracking

import nl.garnolin.mcdpg.amalia.player.common.exception.AmaliaNetworkExceptionMapper
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.resolver.AmaliaAudioPlayerModernResolverTrackingReducer

/**
 * The resolver tracking implementation for Article audio.
 */
internal class AmaliaArticleAudioResolverTracking(
    private val trackingParameters: AmaliaAudioTrackingParameters,
    private val resolverTrackingReducerFactory: AmaliaAudioPlayerModernResolverTrackingReducer.Factory,
    private val exceptionMapper: AmaliaNetworkExceptionMapper,
) {

    /**
     * Stays null until onInit runs. Errors reported before that are mapped but then dropped.
     */
    private var resolverTrackingReducer: AmaliaAudioPlayerModernResolverTrackingReducer? = null

    /**
     * Each call creates a fresh reducer for the given publication and discards the previous one,
     * so tracking state does not carry over between publications.
     */
    fun onInit(publicationId: String) {
        resolverTrackingReducer = resolverTrackingReducerFactory.create(
            publicationId,
            trackingParameters,
            PlaybackType.Audio.Article,
        )
        resolverTrackingReducer?.onInitPlayer()
    }

    /**
     * Throwables are first converted to the audio-specific exception type the reducer expects.
     */
    fun onError(throwable: Throwable) {
        val amaliaException = exceptionMapper.toAudioAmaliaException(throwable)
        resolverTrackingReducer?.onAmaliaException(amaliaException)
    }

    /**
     * Holds the shared dependencies so callers supply only the per-playback tracking parameters.
     */
    internal class Factory(
        private val resolverTrackingReducerFactory: AmaliaAudioPlayerModernResolverTrackingReducer.Factory,
        private val exceptionMapper: AmaliaNetworkExceptionMapper,
    ) {
        fun create(trackingParameters: AmaliaAudioTrackingParameters): AmaliaArticleAudioResolverTracking =
            AmaliaArticleAudioResolverTracking(
                trackingParameters = trackingParameters,
                resolverTrackingReducerFactory = resolverTrackingReducerFactory,
                exceptionMapper = exceptionMapper,
            )
    }
}
