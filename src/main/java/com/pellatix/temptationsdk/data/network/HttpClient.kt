package com.pellatix.temptationsdk.data.network

import android.util.Log
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

fun buildUrl(baseDomain: String, urlPath: String, params: LinkedHashMap<String, String>?): URL {
    val query = StringBuilder()
    if (params != null) {
        for ((key, value) in params) {
            if (query.isNotEmpty()) {
                query.append("&")
            }
            // Keys and values are form-encoded, so a space becomes "+" and "&" or "=" inside a
            // value cannot split pairs.
            query.append(URLEncoder.encode(key, "UTF-8"))
            query.append("=")
            query.append(URLEncoder.encode(value, "UTF-8"))
        }
    }
    // The "?" is always appended, so null or empty params yield a URL ending in "?".
    return URL("$baseDomain$urlPath?$query")
}

fun setup(url: URL, apiKey: String): HttpURLConnection {
    val urlConnection = url.openConnection() as HttpURLConnection
    urlConnection.requestMethod = "GET"
    // Both timeouts are in milliseconds, so a stalled connect or read fails after 8 seconds.
    urlConnection.readTimeout = 8000
    urlConnection.connectTimeout = 8000
    urlConnection.setRequestProperty("X-API-Key", apiKey)
    return urlConnection
}

fun convertToString(inStream: InputStream): String {
    val inputStreamReader = InputStreamReader(inStream)
    val bufferedReader = BufferedReader(inputStreamReader)
    var line: String?
    var result = ""
    try {
        while (true) {
            line = bufferedReader.readLine()
            if (line != null) {
                // readLine drops line breaks, so multi-line bodies are joined with no separator.
                result += line
            } else {
                break
            }
        }
    } catch (e: Exception) {
        // On a read error the text read so far is returned instead of throwing.
        Log.e("TemptationRestCall", "error while trying convert to string the input stream - ${e.message}")
    }
    return result
}

/**
 * Blocking GET client for the template management service at [host].
 */
class HttpClient(private val host: String) {

    class Response(val code: Int, val body: String)

    /**
     * The body of an error status is read from the error stream.
     */
    fun get(path: String, params: Map<String, String>?, apiKey: String): Response {
        val connection = setup(buildUrl(host.trimEnd('/'), path, params?.let { LinkedHashMap(it) }), apiKey)
        try {
            val code = connection.responseCode
            val stream = if (code in 200..299) connection.inputStream else connection.errorStream
            return Response(code, stream?.use { convertToString(it) } ?: "")
        } finally {
            connection.disconnect()
        }
    }
}
