package com.pellatix.temptationsdk.di

import com.pellatix.temptationsdk.base.SingletonHolder
import com.pellatix.temptationsdk.data.model.TemptationInitBundle
import com.pellatix.temptationsdk.data.network.HttpClient
import com.pellatix.temptationsdk.data.network.TmsClientImpl
import com.pellatix.temptationsdk.data.network.TmsServiceImpl
import com.pellatix.temptationsdk.data.parser.PayWallParser
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * Singleton for initializing services and kicking off network calls.
 */
internal class NetworkModule(private val args: Args) : NetworkDependencies {
    /**
     * Lazy, so the host is read from apiBaseUrl on first use; Args must carry the real init bundle
     * by then.
     */
    override val httpClient: HttpClient by lazy {
        HttpClient(
            host = args.temptationInitBundle.apiBaseUrl.toString()
        )
    }

    /**
     * Reads parser once here, so this client keeps the single parser created at that moment.
     */
    override val tmsClient: TmsClientImpl by lazy {
        TmsClientImpl(
            networkClient = httpClient,
            parser = parser
        )
    }

    override val tmsService: TmsServiceImpl by lazy {
        TmsServiceImpl(
            tmsClient = tmsClient,
            ioContext = args.scopeIO
        )
    }

    /**
     * A getter, not lazy: every read builds a new PayWallParser around whatever the
     * TemptationModule singleton holds.
     */
    override val parser: PayWallParser
        get() = PayWallParser(moshi = TemptationModule.getInstance(TemptationModule.Args()).moshi)

    override val scopeIO: CoroutineContext
        get() = args.scopeIO

    class Args(
        val temptationInitBundle: TemptationInitBundle = TemptationInitBundle(null, "", ""),
        val isTesting: Boolean = false,
        val scopeIO: CoroutineContext = Dispatchers.IO
    )

    /**
     * One instance per process; after the first getInstance, later Args are not shown to take
     * effect.
     */
    companion object : SingletonHolder<NetworkModule, Args>(::NetworkModule)
}
