package nl.pellatix.configuration.debug.storage

import androidx.lifecycle.ViewModel
import com.michaelflisar.materialpreferences.core.interfaces.StorageSetting
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.pellatix.config.core.domain.DebugStorageInteractor
import nl.pellatix.edition.foundation.coroutines.launch

/**
 * Exposes debug storage settings from the interactor so a debug screen can read and change them.
 */
@HiltViewModel
class DebugStorageViewModel @Inject constructor(
    private val debugStorageInteractor: DebugStorageInteractor
) : ViewModel() {
    val bookmarkOnboardingWasHandled: StorageSetting<Boolean> =
        debugStorageInteractor.bookmarkOnboardingWasHandled

    val articlePageVisitCounter: StorageSetting<Int> =
        debugStorageInteractor.articlePageVisitCounter

    /**
     * A null stored value is reported as false, so the coach mark counts as not hidden until a
     * value is written.
     */
    val editionToggleCoachMarkHidden: Flow<Boolean> =
        debugStorageInteractor.editionToggleCoachMarkHidden.map { it ?: false }

    /**
     * Writes the handled state without blocking; the call runs in a coroutine launched through the
     * launch helper.
     */
    fun editionToggleCoachMarkShown(value: Boolean) {
        launch {
            debugStorageInteractor.setCoachMarkHandledState(value)
        }
    }
}
