package net.pellatix.pipoidcsdk.dialogs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SsoSingleSessionDialogViewModel : ViewModel() {

    private val mutableSsoSingleSessionDialogResult = MutableLiveData<SsoSingleSessionDialogResult>()

    val ssoSingleSessionDialogResult: LiveData<SsoSingleSessionDialogResult> =
        mutableSsoSingleSessionDialogResult

    /**
     * Must be called on the main thread, since it sets value directly; the activity observer
     * reacts to each change while started.
     */
    fun setResult(result: SsoSingleSessionDialogResult) {
        mutableSsoSingleSessionDialogResult.value = result
    }

}
