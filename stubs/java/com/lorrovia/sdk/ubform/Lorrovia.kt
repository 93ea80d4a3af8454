// Stand-in for the Lorrovia feedback forms SDK, which no registry serves: only the members this app and the SDK pieces in src/main/java use.
// Forms come from the SDK's forms host (forms.lorrovia.example, which the run's routing hands to the stand-in server) through
// the SDK's own request adapter on Volley: a form loads by its id and shows as a FeedbackFormFragment; its answers are
// posted with the app's custom variables, after which the form closes (sharedFlowClosingForm). Events go nowhere.
package com.lorrovia.sdk.ubform

import android.content.Context
import android.net.Uri
import androidx.fragment.app.FragmentManager
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.lorrovia.sdk.ubform.net.http.LorroviaHttpListener
import com.lorrovia.sdk.ubform.net.http.LorroviaHttpRequest
import com.lorrovia.sdk.ubform.net.http.LorroviaHttpResponse
import com.lorrovia.sdk.ubform.net.http.UbRequestAdapter
import com.lorrovia.sdk.ubform.sdk.entity.FeedbackResult
import com.lorrovia.sdk.ubform.sdk.form.FeedbackFormFragment
import com.lorrovia.sdk.ubform.sdk.form.FormClient
import com.lorrovia.sdk.ubform.sdk.form.FormType
import com.lorrovia.sdk.ubform.utils.ClosingFormData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import org.json.JSONObject

object Lorrovia {
    private const val FORMS_URL = "https://forms.lorrovia.example/forms/"
    private val closingForm = MutableSharedFlow<ClosingFormData>(extraBufferCapacity = 1)
    private var requests: RequestQueue? = null

    /** Emits when a form closes, with its type and the feedback given. */
    val sharedFlowClosingForm: SharedFlow<ClosingFormData> = closingForm

    var customVariables: Map<String, String> = emptyMap()
        private set

    var fragmentManager: FragmentManager? = null
        private set

    @Synchronized
    fun initialize(context: Context, appId: String? = null, callback: LorroviaReadyCallback? = null) {
        if (requests == null) requests = Volley.newRequestQueue(context.applicationContext)
        callback?.onLorroviaInitialized()
    }

    fun setCustomVariables(variables: Map<String, String>) {
        customVariables = variables
    }

    fun sendEvent(context: Context, event: String) {
    }

    fun updateFragmentManager(fragmentManager: FragmentManager) {
        this.fragmentManager = fragmentManager
    }

    /** Loads the form from the forms host; a form the host doesn't know (or no answer) fails to load. */
    fun loadFeedbackForm(formId: String, callback: LorroviaFormCallback) {
        send(LorroviaHttpRequest("GET", FORMS_URL + Uri.encode(formId)), object : LorroviaHttpListener {
            override fun onSuccess(response: LorroviaHttpResponse) {
                val form = runCatching { JSONObject(response.body.orEmpty()) }.getOrNull() ?: return callback.formLoadFail()
                callback.formLoadSuccess(FormClient(FeedbackFormFragment.newInstance(formId, form.toString())))
                callback.mainButtonTextUpdated(form.optString("sendButton"))
            }

            override fun onFailure(response: LorroviaHttpResponse) = callback.formLoadFail()
        })
    }

    /** Posts the form's answers with the custom variables; once the host has them, the form closes as sent. */
    internal fun sendFeedback(formId: String, answers: JSONObject, rating: Int, onFailure: () -> Unit) {
        val body = JSONObject().put("answers", answers).put("customVariables", JSONObject(customVariables))
        val headers = mapOf("Content-Type" to "application/json; charset=utf-8")
        send(LorroviaHttpRequest("POST", FORMS_URL + Uri.encode(formId) + "/answers", body.toString(), headers), object : LorroviaHttpListener {
            override fun onSuccess(response: LorroviaHttpResponse) {
                closingForm.tryEmit(ClosingFormData(FormType.PASSIVE_FEEDBACK, FeedbackResult(rating = rating, sent = true)))
            }

            override fun onFailure(response: LorroviaHttpResponse) = onFailure()
        })
    }

    private fun send(request: LorroviaHttpRequest, listener: LorroviaHttpListener) {
        val queue = checkNotNull(requests) { "Lorrovia is not initialized" }
        queue.add(UbRequestAdapter().convertRequest(request, listener))
    }
}
