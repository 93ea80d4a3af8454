/*
 * Persists the SSO sessions of one country code in a private SharedPreferences file. Each entry
 * has the session id as its key and a JSON object with sessionId, email and an applications array
 * as its value. save overwrites the entry for an existing session id, so it serves for both adding
 * and updating.
 */
package net.pellatix.pipoidcsdk.repository

import android.content.Context
import net.pellatix.pipoidcsdk.model.PipSession
import net.pellatix.pipoidcsdk.model.SsoSession
import org.json.JSONArray
import org.json.JSONObject

/**
 * Keeps the known SSO sessions of one country, each stored as JSON under its session id.
 */
class SsoSessionRepository(context: Context, countryCode: String) {
    private val preferences = context.getSharedPreferences("pip_oidc_sso_sessions_$countryCode", Context.MODE_PRIVATE)

    /**
     * Returns null when no entry exists under that session id.
     */
    fun getBySessionId(sessionId: String): SsoSession? = preferences.getString(sessionId, null)?.let(::fromJson)

    /**
     * Parses every String value in the file; no order is promised, since values come from the map
     * of preferences.all.
     */
    fun list(): List<SsoSession> = preferences.all.values.filterIsInstance<String>().map(::fromJson)

    fun save(ssoSession: SsoSession) {
        // Commits synchronously, so a list or getBySessionId call right after sees the change.
        preferences.edit().putString(ssoSession.pipSession.sessionId, toJson(ssoSession)).commit()
    }

    fun delete(ssoSession: SsoSession) {
        preferences.edit().remove(ssoSession.pipSession.sessionId).commit()
    }

    private fun toJson(ssoSession: SsoSession): String = JSONObject()
        .put("sessionId", ssoSession.pipSession.sessionId)
        .put("email", ssoSession.pipSession.email)
        .put("applications", JSONArray(ssoSession.applications))
        .toString()

    /**
     * getJSONArray and getString throw JSONException when a field is missing, so a malformed entry
     * raises an error instead of giving null.
     */
    private fun fromJson(json: String): SsoSession {
        val jsonObject = JSONObject(json)
        val applications = jsonObject.getJSONArray("applications")
        return SsoSession(
            PipSession(jsonObject.getString("sessionId"), jsonObject.getString("email")),
            MutableList(applications.length()) { applications.getString(it) },
        )
    }
}
