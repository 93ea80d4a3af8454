package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver

import be.pellatix.consentstringprovider.ConsentStringProvider

import com.pellatix.trackerproperties.MCDPGAdTagProperties

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import nl.garnolin.mcdpg.amalia.model.AdResponse
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.call.SafeApiCallHttpException
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.repo.EngineLegacyRepository
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.state.StateMachine
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.GameAdMediaSource
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

// the logic/implementation of Ad Call
// has the following steps
// 1. ad request start event, triggered after ad call begins
// 2. build ad call request body
// 3. perform ad network call
// 4. emit the fetched ad and report the result to the state machine
internal class TargetGameAdCall(
    private val stateMachine: StateMachine,
    private val engineLegacyRepository: EngineLegacyRepository,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) : AdCall<GameAdMediaSource> {

    // a new coroutine scope on the main dispatcher
    private val main
        get() = CoroutineScope(mainDispatcher)

    // this is the implementation of ad call.
    override fun execute(playerKey: String, src: GameAdMediaSource): Flow<GameAdMediaSource> {
        // This runs in its own scope on the main dispatcher as soon as execute is called, before
        // the returned flow is collected, so the start event fires even if nobody ever collects.
        main.launch {
            stateMachine.onStartFetchAdTag()
        }
        return flow {
            // The Fetching state is emitted before the request body is built, so collectors see
            // the pending state first; later emissions reuse and mutate this same source object.
            val emittedAd = emit(src, NetworkState.Fetching)
            val adCallBody = createRequestBody(playerKey, src)
            val result = engineLegacyRepository.getGameAdTag(adCallBody)
            if (result is AmaliaResult.Success) {
                val targetAd = result.value
                // A successful response with an empty url is treated as a non-recoverable error
                // rather than Ready.
                if (targetAd.url.isNotEmpty()) {
                    emit(emittedAd, NetworkState.Ready) {
                        it.result = targetAd
                    }
                } else {
                    emit(
                        emittedAd,
                        NetworkState.Error(
                            "TargetAd Url is empty -  Request: ${src.uniqueIdentifier}",
                            networkError = false
                        )
                    )
                }
            } else if (result is AmaliaResult.Failure) {
                val e = result.e
                // HTTP errors from the backend carry their status code and are marked
                // non-recoverable; any other failure is treated as a recoverable network error.
                val error = if (e is SafeApiCallHttpException) {
                    NetworkState.Error(
                        "TargetAd Backend Error - Request: ${src.uniqueIdentifier} " +
                            "ErrorCode: ${e.httpStatusCode}",
                        responseCode = e.httpStatusCode,
                        networkError = false
                    )
                } else {
                    NetworkState.Error(
                        "Network error",
                        networkError = true
                    )
                }

                emit(emittedAd, error)
            }
            // The state machine hears the result only after every emission above has been
            // delivered, and it hears it for both success and failure; an unknown result type
            // emits nothing here but is still reported.
            main.launch {
                stateMachine.onFetchAdTagResult(result)
            }
        }.flowOn(ioDispatcher)
    }

    // create ad call body
    private fun createRequestBody(playerKey: String, src: GameAdMediaSource): HashMap<String, Any> {
        val body = hashMapOf<String, Any>(
            "target" to "android",
            "playerPlaybackMode" to "fun",
            "url" to src.url,
            "game" to mapOf<String, Any>(),
            "origin" to src.publisher
        )

        // The TCF string is added only when a consent source is registered and it returns a
        // non-null value.
        ConsentStringProvider.IABConsentStringSource?.invoke()?.let {
            body["tcfString"] = it
        }
        // Tracker properties are added last, so any key they share with the fixed entries above
        // overrides it.
        body.putAll(MCDPGAdTagProperties.getProperties(playerKey))
        return body
    }

    // updates the ad response state of the source, emits it and returns it
    private suspend fun FlowCollector<GameAdMediaSource>.emit(
        src: GameAdMediaSource,
        state: NetworkState,
        additionalUpdates: ((AdResponse) -> Unit)? = null
    ): GameAdMediaSource {
        // Creates the ad response lazily so the state can be set even on the first emission.
        src.updateExtra { extra ->
            if (extra.adResponse == null) {
                extra.adResponse = AdResponse()
            }
            extra.adResponse?.let { adResponse ->
                adResponse.state = state
                additionalUpdates?.invoke(adResponse)
            }
        }
        emit(src)
        return src
    }

    companion object
}
