package com.pspdfkit.internal.core

import android.content.ComponentCallbacks2
import android.content.ComponentCallbacks2.TRIM_MEMORY_BACKGROUND
import android.content.ComponentCallbacks2.TRIM_MEMORY_COMPLETE
import android.content.ComponentCallbacks2.TRIM_MEMORY_MODERATE
import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL
import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW
import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE
import android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
import android.content.Context
import android.content.res.Configuration

import com.pspdfkit.internal.jni.NativeMemoryNotificationLevel
import com.pspdfkit.internal.jni.NativeMemoryNotificationLevel.CRITICAL
import com.pspdfkit.internal.jni.NativeMemoryNotificationLevel.WARNING
import com.pspdfkit.internal.jni.NativeNativeServices
import com.pspdfkit.internal.utilities.ApplicationContextProvider
import com.pspdfkit.internal.utilities.logging.getMemoryInfo
import com.pspdfkit.internal.utilities.logging.getMemoryInfoLogMessage
import com.pspdfkit.utils.PdfLog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Listens on system memory notifications and sends coherent notifications to core.
 */
@Deprecated("")
internal object MemoryNotificationHandler {

    private const val LOG_TAG = "PSDPF.MemoryNotHandler"

    /**
     * Maps Android trim levels to core levels. Levels missing from the map are ignored, and a null
     * core level means the signal is known but never forwarded to core.
     */
    private val handledOsMemoryNotifications = mapOf(
        TRIM_MEMORY_RUNNING_CRITICAL to MemorySignal("TRIM_MEMORY_RUNNING_CRITICAL", CRITICAL),
        TRIM_MEMORY_RUNNING_LOW to MemorySignal("TRIM_MEMORY_RUNNING_LOW", WARNING),
        TRIM_MEMORY_RUNNING_MODERATE to MemorySignal("TRIM_MEMORY_RUNNING_MODERATE", WARNING),
        TRIM_MEMORY_COMPLETE to MemorySignal("TRIM_MEMORY_COMPLETE", WARNING),
        TRIM_MEMORY_MODERATE to MemorySignal("TRIM_MEMORY_MODERATE", null),
        TRIM_MEMORY_BACKGROUND to MemorySignal("TRIM_MEMORY_BACKGROUND", null),
        TRIM_MEMORY_UI_HIDDEN to MemorySignal("TRIM_MEMORY_UI_HIDDEN", null)
    )

    /**
     * Pairs a readable trim-level name for logging with the core level to send. A null coreLevel
     * marks a signal that is only recognised, not acted on.
     */
    data class MemorySignal(
        val name: String,
        val coreLevel: NativeMemoryNotificationLevel?,
    )

    @JvmStatic
    fun initialize(context: Context) {
        // Registration has no matching unregister here, so calling this more than once adds
        // duplicate callbacks and each memory signal reaches core once per registration.
        context.registerComponentCallbacks(object : ComponentCallbacks2 {
            @Suppress("DEPRECATION")
            override fun onLowMemory() {
                PdfLog.i(LOG_TAG, "`onLowMemory` signal received. ${getMemoryInfoLogMessage(getMemoryInfo(context))}")
                // onLowMemory has no level argument, so it is always treated as the most severe
                // core level.
                trimCoreMemoryAsync(CRITICAL)
            }

            override fun onTrimMemory(level: Int) {
                val signal = handledOsMemoryNotifications[level]
                // This is false both for unmapped levels and for mapped levels whose core level is
                // null, so those return without logging or trimming.
                if (signal?.coreLevel != null) {
                    val name = signal.name
                    val coreLevel = signal.coreLevel
                    val memoryInfo = getMemoryInfoLogMessage(getMemoryInfo(context))

                    PdfLog.i(LOG_TAG, "OS memory trim signal received: $name (core level: $coreLevel). [$memoryInfo]")
                    trimCoreMemoryAsync(signal.coreLevel)
                }
            }

            override fun onConfigurationChanged(configuration: Configuration) {}
        })
    }

    /**
     * Each call builds a new scope that nothing keeps or cancels, so the work is not tied to any
     * lifecycle.
     */
    private fun trimCoreMemoryAsync(coreMemoryNotificationLevel: NativeMemoryNotificationLevel) {
        // Runs on the IO dispatcher so the core memory trimming and the memory info
        // gathering stay off the calling thread.
        CoroutineScope(Dispatchers.IO).launch {
            NativeNativeServices.memoryNotification(coreMemoryNotificationLevel)
            // This uses the application context rather than the callback's context, so it works
            // without holding the registering context.
            PdfLog.d(LOG_TAG, "Core memory trimmed: [${getMemoryInfoLogMessage(getMemoryInfo(ApplicationContextProvider.getApplicationContext()))}]")
        }
    }
}
