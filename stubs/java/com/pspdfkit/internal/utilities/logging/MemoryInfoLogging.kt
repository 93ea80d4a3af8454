// Stand-in for the PDF SDK's internal memory logging helpers (getMemoryInfo, getMemoryInfoLogMessage of com.pspdfkit.internal.utilities.logging): called members only.
package com.pspdfkit.internal.utilities.logging

import android.app.ActivityManager
import android.content.Context

internal fun getMemoryInfo(context: Context): ActivityManager.MemoryInfo {
    val memoryInfo = ActivityManager.MemoryInfo()
    (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memoryInfo)
    return memoryInfo
}

internal fun getMemoryInfoLogMessage(memoryInfo: ActivityManager.MemoryInfo): String =
    "Available memory: ${memoryInfo.availMem / (1024 * 1024)} MB of ${memoryInfo.totalMem / (1024 * 1024)} MB, " +
        "low memory: ${memoryInfo.lowMemory}, threshold: ${memoryInfo.threshold / (1024 * 1024)} MB."
