package nl.pellatix.edition.util

import android.content.Context

import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.chuckerteam.chucker.api.RetentionManager

/**
 * One collector shared by every interceptor this file builds, created lazily on first use.
 */
private var myChuckerCollector: ChuckerCollector? = null

/**
 * Synchronized so two threads cannot each build and store their own collector.
 */
@Synchronized
private fun getChuckerCollector(context: Context) = myChuckerCollector ?: ChuckerCollector(
    context.applicationContext,
    true,
    RetentionManager.Period.ONE_WEEK
).also { collector ->
    myChuckerCollector = collector
}

/**
 * Each call builds a new interceptor, but all of them feed the single shared collector.
 */
@Suppress("DEPRECATION")
fun newChuckerInstance(context: Context) = ChuckerInterceptor.Builder(context.applicationContext)
    .collector(getChuckerCollector(context))
    // We DO want to log the response always.
    .alwaysReadResponseBody(true)
    .build()
