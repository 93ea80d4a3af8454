package com.lorrovia.sdk.ubform.telemetry

import com.lorrovia.sdk.ubform.AppInfo
import com.lorrovia.sdk.ubform.db.telemetry.TelemetryDao
import com.lorrovia.sdk.ubform.sdk.featurebilla.FeaturebillaManager
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject

internal interface TelemetryClient {
    val logs: Flow<String>

    /**
     * Setters take null, so the app info, DAO and feature flag manager may each be unset.
     */
    fun setAppInfo(appInfo: AppInfo?)

    fun setDao(dao: TelemetryDao?)

    /**
     * Each call builds a recorder around the given log; the default is a fresh empty JSON object
     * per call, not a shared one.
     */
    fun getRecorder(log: JSONObject = JSONObject()): TelemetryRecorder

    fun setFeatureFlagManager(featureFlagManager: FeaturebillaManager?)
}
