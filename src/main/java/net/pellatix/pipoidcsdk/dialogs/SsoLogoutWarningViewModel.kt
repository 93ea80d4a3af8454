package net.pellatix.pipoidcsdk.dialogs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SsoLogoutWarningViewModel: ViewModel() {

    val logoutDialogResult: LiveData<SsoLogoutWarningResult>
        get() = mutableLogoutDialogResult

    private val mutableLogoutDialogResult



            = MutableLiveData<SsoLogoutWarningResult>()

    /**
     * Sets on the calling thread, so it must be called from the main thread.
     */
    fun setDiaLogResult(result: SsoLogoutWarningResult) {
        mutableLogoutDialogResult.value = result
    }
}
