package com.pellatix.temptationsdk.di

import android.app.Application
import com.pellatix.temptationsdk.base.SingletonHolder
import com.pellatix.temptationsdk.data.SharedPrefs
import com.pellatix.temptationsdk.data.model.TemptationInitBundle
import com.pellatix.temptationsdk.viewEngine.base.PositionJsonAdapter
import com.pellatix.temptationsdk.viewEngine.base.TemplateJsonAdapter
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/**
 * Singleton for initializing necessary modules for the SDK pool (Shared Preferences, Json Adapters and Coroutine Scope).
 */
internal class TemptationModule(private val args: Args) : TemptationDependencies {
    /**
     * Lazy, because the init bundle's context must be set before first use, not at construction.
     */
    override val sharedPrefs: SharedPrefs by lazy {
        SharedPrefs(context = args.temptationInitBundle.context)
    }

    override val context: Application by lazy {
        args.temptationInitBundle.context
    }

    /**
     * Built anew on every read; callers that cache adapters should hold on to the returned Moshi.
     */
    override val moshi: Moshi
        get() = Moshi.Builder()
            .add(PositionJsonAdapter())
            .add(TemplateJsonAdapter())
            .build()

    override val scopeUI: CoroutineScope
        get() = args.scopeUI

    /**
     * In tests, IO work runs on the UI scope's context so it executes on the test dispatcher
     * instead of Dispatchers.IO.
     */
    override val scopeIO: CoroutineContext
        get() = if (args.isTesting) args.scopeUI.coroutineContext else args.scopeIO

    class Args(
        val temptationInitBundle: TemptationInitBundle = TemptationInitBundle(null, "", ""),
        val isTesting: Boolean = false,
        val scopeUI: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
        val scopeIO: CoroutineContext = Dispatchers.IO
    )

    /**
     * Getters here that pass default Args depend on this singleton already being created with real
     * Args.
     */
    companion object : SingletonHolder<TemptationModule, Args>(::TemptationModule)
}
