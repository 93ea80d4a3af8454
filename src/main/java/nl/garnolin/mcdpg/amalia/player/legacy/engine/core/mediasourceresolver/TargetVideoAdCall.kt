package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver

import be.pellatix.consentstringprovider.ConsentStringProvider
import com.pellatix.trackerproperties.MCDPGAdTagProperties
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.model.AdResponse
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.call.SafeApiCallHttpException
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.repo.EngineLegacyRepository
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.state.StateMachine
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.duration
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.channelBody
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.origin
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.playerOptionsBody
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.shareUrl
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.showBody
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.videoBody
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.isAdsEnabled
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.isLive
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.VideoAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class TargetVideoAdCall(
    internal val stateMachine: StateMachine,
    private val engineLegacyRepository: EngineLegacyRepository,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) : AdCall<VideoAmaliaMediaSource> {
    private fun createRequestBody(playerKey: String): HashMap<String, Any> {
        val source = stateMachine.state.mediaSource
        val addRequestParams = hashMapOf<String, Any>(
            "target" to "android",
            "live" to source.isLive,
            "duration" to source.duration,
            "adsEnabled" to source.isAdsEnabled,
            "video" to source.videoBody,
            "channel" to source.channelBody,
            "show" to source.showBody,
            "playerOptions" to source.playerOptionsBody,
            "origin" to source.origin
        )

        source.shareUrl?.let {
            addRequestParams["url"] = it
        }
        // The consent string is added only when a provider is registered and it returns a non-null
        // value.
        ConsentStringProvider.IABConsentStringSource?.invoke()?.let { tcString ->
            addRequestParams["tcfString"] = tcString
        }
        // Ad tag properties are added last, so they overwrite any earlier key with the same name.
        addRequestParams.putAll(MCDPGAdTagProperties.getProperties(playerKey))
        return addRequestParams
    }

    override fun execute(
        playerKey: String,
        src: VideoAmaliaMediaSource
    ): Flow<VideoAmaliaMediaSource> {
        // The start notification is launched on the main dispatcher when execute is called, before
        // the returned flow is collected, so it fires even if the flow is never collected.
        CoroutineScope(mainDispatcher).launch { stateMachine.onStartFetchAdTag() }
        return flow {
            // The Fetching state is emitted first so collectors see the source in a loading state
            // before the request runs; the returned source is the same instance and is reused for
            // later emissions.
            val newSrc = emit(src, NetworkState.Fetching)
            // The body is built from the state machine's current media source, not from src, so
            // the request reflects whatever source the state machine holds at collection time.
            val requestBody = createRequestBody(playerKey)
            val result = engineLegacyRepository.getVideoAdTag(requestBody)
            when (result) {
                is AmaliaResult.Success -> {
                    val entity = result.value
                    // A successful response with an empty url is reported as a non-retryable error
                    // rather than Ready.
                    if (entity.url.isNotEmpty()) {
                        emit(newSrc, NetworkState.Ready) {
                            it.result = entity
                        }
                    } else {
                        emit(
                            newSrc,
                            NetworkState.Error(
                                "TargetAd Url is empty -  Request: ${src.uniqueIdentifier}",
                                null,
                                false
                            )
                        )
                    }
                }

                is AmaliaResult.Failure -> {
                    val cause = result.e
                    // HTTP failures carry the status code and are marked non-retryable; any other
                    // failure is a generic network error marked retryable.
                    val networkState = if (cause is SafeApiCallHttpException) {
                        NetworkState.Error(
                            "TargetAd Backend Error - Request: ${src.uniqueIdentifier} ErrorCode: ${cause.httpStatusCode}",
                            cause.httpStatusCode,
                            false
                        )
                    } else {
                        NetworkState.Error("Network error", null, true)
                    }
                    emit(newSrc, networkState)
                }
            }
            // The result is reported to the state machine only after the final emission, and only
            // if the collector did not cancel before this point.
            CoroutineScope(mainDispatcher).launch { stateMachine.onFetchAdTagResult(result) }
        }.flowOn(ioDispatcher)
    }


    // Sets the ad response state on the source, applies any extra updates and emits the source.
    private suspend fun FlowCollector<VideoAmaliaMediaSource>.emit(
        src: VideoAmaliaMediaSource,
        state: NetworkState,
        additionalUpdates: ((AdResponse) -> Unit)? = null
    ): VideoAmaliaMediaSource {
        // An AdResponse is created on first use so its state can be set; an existing one is
        // updated in place and keeps its earlier fields.
        src.updateExtra {
            if (it.adResponse == null) {
                it.adResponse = AdResponse()
            }
            it.adResponse?.apply {
                this.state = state
                additionalUpdates?.invoke(this)
            }
        }
        // The source is emitted only after its extra data has been updated, so collectors always
        // see the new state.
        this.emit(src)
        return src
    }

    companion object
}
