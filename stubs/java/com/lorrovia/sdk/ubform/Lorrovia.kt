// Stand-in for the Lorrovia feedback forms SDK, which no registry serves: only the members this app and the SDK pieces in src/main/java use.
// No form server is reached: initialising reports ready at once, and a form loads as an empty fragment.
package com.lorrovia.sdk.ubform

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lorrovia.sdk.ubform.sdk.form.FormClient
import com.lorrovia.sdk.ubform.utils.ClosingFormData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

object Lorrovia {
    private val closingForm = MutableSharedFlow<ClosingFormData>(extraBufferCapacity = 1)

    /** Emits when a form closes, with its type and the feedback given. */
    val sharedFlowClosingForm: SharedFlow<ClosingFormData> = closingForm

    var customVariables: Map<String, String> = emptyMap()
        private set

    var fragmentManager: FragmentManager? = null
        private set

    fun initialize(context: Context, appId: String? = null, callback: LorroviaReadyCallback? = null) {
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

    fun loadFeedbackForm(formId: String, callback: LorroviaFormCallback) {
        callback.formLoadSuccess(FormClient(Fragment()))
    }
}
