/*
 * Gives WebView JavaScript a sendAnalytics method, which parses a JSON string with Moshi and
 * forwards the result to the optional delegate.
 */
package net.pellatix.pipoidcsdk.service

import android.content.Context
import android.util.Log
import android.webkit.JavascriptInterface
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class JavaScriptAnalyticsInterface(private val mContext: Context, private val analyticsDelegate: AnalyticsDelegate?) {

   private val adapter: JsonAdapter<Any> = Moshi.Builder().build().adapter(Any::class.java)!!

    @JavascriptInterface
    fun sendAnalytics(analyticsData: String?) {
        if (analyticsData != null) {
            try {
                // A payload that parses but is not a list is passed on as an empty list. Malformed
                // JSON is logged and not rethrown. Null input is ignored.
                analyticsDelegate?.onAnalyticsEvent((adapter.fromJson(analyticsData) as? List<Map<String, Map<String, String>>>) ?: listOf())
            } catch (e: Exception) {
                Log.e("PIPOIDC_MODULE", "Exception while sending analyticsData to analyticsDelegate: ${e.message}", e)
            }
        }
    }
}
