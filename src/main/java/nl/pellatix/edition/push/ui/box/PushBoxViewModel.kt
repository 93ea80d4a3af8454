package nl.pellatix.edition.push.ui.box

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import nl.pellatix.edition.feature.component.tracking.legacy.TrackingManager
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.edition.push.data.model.PushSection
import nl.pellatix.edition.push.data.model.PushSettingsLocation
import nl.pellatix.edition.push.data.model.toAnalyticParam
import nl.pellatix.edition.push.domain.usecase.GetPushSectionsUseCase
import nl.pellatix.edition.push.domain.usecase.HasPushNotificationsPermissionUseCase
import nl.pellatix.edition.push.domain.usecase.SetPushCategoryEnabledUseCase
import nl.pellatix.edition.push.domain.usecase.UpdatePushNotificationPermissionsUseCase
import nl.pellatix.edition.push.extensions.getSubscribedCategories
import nl.pellatix.pushbox.model.PushBox

@HiltViewModel(assistedFactory = PushBoxViewModel.PushBoxViewModelFactory::class)
class PushBoxViewModel @AssistedInject constructor(
    private val getPushSectionsUseCase: GetPushSectionsUseCase,
    private val setPushCategoryEnabledUseCase: SetPushCategoryEnabledUseCase,
    private val trackingManager: TrackingManager,
    private val updatePushNotificationPermissionsUseCase: UpdatePushNotificationPermissionsUseCase,
    private val pushBoxViewDataMapper: PushBoxViewDataMapper,
    @Assisted private val pushBox: PushBox,
    hasPushNotificationsPermissionUseCase: HasPushNotificationsPermissionUseCase,
) : ViewModel() {

    /**
     * Read once at construction so the mapper can tell categories subscribed before the box opened
     * from ones toggled since; later section updates never change this list.
     */
    private val initialSubscribedCategories: List<String> =
        getPushSectionsUseCase.getPushSections().getSubscribedCategories().map { it.id }

    /**
     * Re-emits whenever either the sections or the permission flag changes. Lazily starts on the
     * first collector and then stays active for viewModelScope; Hidden is shown until both sources
     * have emitted at least once.
     */
    val pushBoxState: StateFlow<PushBoxState> = combine(
        getPushSectionsFlow(),
        hasPushNotificationsPermissionUseCase.invoke(),
    ) { pushSections, hasPushNotificationsPermission ->
        pushBoxViewDataMapper.invoke(
            pushBox = pushBox,
            pushSections = pushSections,
            hasPushPermission = hasPushNotificationsPermission,
            subscribedCategoriesOnStart = initialSubscribedCategories,
        )
    }.stateIn(viewModelScope, SharingStarted.Lazily, PushBoxState.Hidden)

    private fun getPushSectionsFlow(): Flow<List<PushSection>> = getPushSectionsUseCase.getPushSectionsFlow()

    fun onItemClick(category: PushBoxItemViewData) {
        // The requested state is the inverse of what the item currently shows.
        val isEnabled = !category.itemState.isSelected
        // Tracking runs synchronously before the update is launched, so the change is recorded
        // even if the update does not complete.
        trackPushCategorySubscriptionChange(category, isEnabled)
        launch {
            setPushCategoryEnabledUseCase.invoke(
                location = PushSettingsLocation.Settings,
                categoryId = category.id,
                enabled = isEnabled,
            )
        }
    }

    /**
     * Permission can change outside the app; refreshing it lets the permission flow re-emit into
     * pushBoxState.
     */
    fun onReturnFromNotificationSettings() {
        updatePushNotificationPermissionsUseCase.invoke()
    }

    @AssistedFactory
    interface PushBoxViewModelFactory {
        fun create(pushBox: PushBox): PushBoxViewModel
    }

    private fun trackPushCategorySubscriptionChange(category: PushBoxItemViewData, subscribed: Boolean) {
        trackingManager.push.pushCategorySubscriptionChanged(
            page = PushSettingsLocation.Temptation.toAnalyticParam(),
            isSubscribed = subscribed,
            id = category.id,
            title = category.title,
        )
    }

    private fun trackPushBoxAppeared() {
        trackingManager.push.pushBoxAppeared()
    }

    /**
     * Runs once per ViewModel instance, so a configuration change that keeps the instance does not
     * track the appearance again.
     */
    init {
        trackPushBoxAppeared()
    }
}
