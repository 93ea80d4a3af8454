package net.pellatix.pipoidcsdk.dialogs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import net.pellatix.pipoidcsdk.model.PipSession

class SsoMultipleSessionDialogViewModel: ViewModel() {

    val ssoMultipleSessionsDialogResult: LiveData<SsoMultipleSessionsDialogResult>
        get() = mutableSsoMultipleSessionsDialogResult

    private val mutableSsoMultipleSessionsDialogResult
            = MutableLiveData<SsoMultipleSessionsDialogResult>()


    /**
     * Emits the session the user chose; the activity finishes on its first value.
     */
    val selectedSession: LiveData<PipSession>
        get() = mutableSelectedSession

    private val mutableSelectedSession
            = MutableLiveData<PipSession>()


    fun setSelectedSession(session: PipSession) {
        mutableSelectedSession.value = session
    }

    /**
     * Setting this marks the dialog as answered, which onStop checks through isInitialized.
     */
    fun setMultipleSessionDialogResult(result: SsoMultipleSessionsDialogResult) {
        mutableSsoMultipleSessionsDialogResult.value = result
    }
}
