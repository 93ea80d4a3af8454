/*
 * Holds the app-wide objects behind one companion-held instance, which
 * Dependencies.installDependencies assigns; reading it earlier throws, as with any lateinit.
 */
package com.pellatix.temptationsdk.di

import android.app.Application
import com.pellatix.temptationsdk.data.SharedPrefs
import com.squareup.moshi.Moshi
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

internal interface TemptationDependencies {

    companion object {
        /**
         * Set by [Dependencies.installDependencies].
         */
        lateinit var instance: TemptationDependencies
    }

    val sharedPrefs: SharedPrefs
    val context: Application
    val moshi: Moshi
    val scopeUI: CoroutineScope
    val scopeIO: CoroutineContext
}
