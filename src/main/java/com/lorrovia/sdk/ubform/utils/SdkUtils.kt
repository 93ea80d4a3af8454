package com.lorrovia.sdk.ubform.utils

import com.lorrovia.sdk.ubform.telemetry.TelemetryOrigin

internal fun getNormalisedOrigin(stackTrace: Array<StackTraceElement>): String {
    // Skips SDK frames so the first outside class is taken as the caller.
    val callingClassName = stackTrace.filterNot { it.className.contains("com.lorrovia.sdk.ubform") }.firstOrNull()?.className
    val origin = TelemetryOrigin.values().firstOrNull { origin ->
        origin.className?.let {
            // Matches on the simple class name only, so "a.b.FooActivity" matches an origin named
            // "Foo".
            callingClassName?.split('.')?.last()?.contains(it)
        } ?: false
    }
    // With no caller or no match, the origin falls back to NATIVE.
    return origin?.telemetryName ?: TelemetryOrigin.NATIVE.telemetryName
}
