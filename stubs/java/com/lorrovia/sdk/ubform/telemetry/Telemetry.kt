// Stand-in for the Lorrovia feedback forms SDK, which no registry serves: only the members this app and the SDK pieces in src/main/java use.
package com.lorrovia.sdk.ubform.telemetry

interface TelemetryRecorder

/** Where a call into the SDK came from: className is matched against the caller's simple name. */
enum class TelemetryOrigin(val className: String?, val telemetryName: String) {
    NATIVE(null, "native"),
}
