/*
 * Holds the network layer's objects behind one companion-held instance, which
 * Dependencies.installDependencies assigns.
 */
package com.pellatix.temptationsdk.di

import com.pellatix.temptationsdk.data.network.HttpClient
import com.pellatix.temptationsdk.data.network.TmsClient
import com.pellatix.temptationsdk.data.network.TmsService
import com.pellatix.temptationsdk.data.parser.PayWallParser
import kotlin.coroutines.CoroutineContext

internal interface NetworkDependencies {

    /**
     * As with any lateinit, reading instance before it is set throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        /**
         * Set by [Dependencies.installDependencies].
         */
        lateinit var instance: NetworkDependencies
    }

    val httpClient: HttpClient
    val tmsClient: TmsClient
    val tmsService: TmsService
    val parser: PayWallParser
    val scopeIO: CoroutineContext
}
