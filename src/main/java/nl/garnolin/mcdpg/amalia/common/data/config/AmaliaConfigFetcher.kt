package nl.garnolin.mcdpg.amalia.common.data.config

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaConfigApiException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaConfigNetworkException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

public class AmaliaConfigFetcher(
    ioDispatcher: CoroutineDispatcher,
    private val amaliaConfigStore: AmaliaConfigStore,
    private val api: AmaliaConfigApi,
    private val monitor: Monitor,
) {
    private val io = CoroutineScope(ioDispatcher)

    public fun fetch() {
        // The cached config is loaded first, so the store serves it while the request runs.
        amaliaConfigStore.init()
        refresh()
    }

    private fun refresh() {
        io.launch {
            val result = api.getConfig()
            if (result is AmaliaResult.Success) {
                amaliaConfigStore.updateConfig(result.value)
            } else if (result is AmaliaResult.Failure) {
                // Only NetworkError, which is mapped from IOException, counts as a network
                // problem. Every other failure is reported as an API error.
                val exception: AmaliaException = if (result.e is AmaliaNetworkException.NetworkError) {
                    AmaliaConfigNetworkException()
                } else {
                    AmaliaConfigApiException()
                }
                monitor.sendException(exception)
            }
            // This runs after a failure too, and listeners then get the cached or default config.
            amaliaConfigStore.notifyConfigSet()
        }
    }
}
