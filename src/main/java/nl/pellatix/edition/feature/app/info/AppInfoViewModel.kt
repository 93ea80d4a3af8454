package nl.pellatix.edition.feature.app.info

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.pellatix.edition.domain.data.app.info.usecase.GetPublicAppInfoDataUseCase
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.edition.viewdata.ResourceString
import androidx.lifecycle.ViewModel

@HiltViewModel
class AppInfoViewModel @Inject constructor(
    private val getPublicAppInfoDataUseCase: GetPublicAppInfoDataUseCase,
    private val appVersionScreenStateMapper: AppVersionScreenStateMapper,
) : ViewModel() {
    /**
     * The state starts as Loading with the screen title, so the title can be shown before the app
     * info arrives.
     */
    private val _appInfoScreenState: MutableStateFlow<AppInfoScreenState> =
        MutableStateFlow(AppInfoScreenState.Loading(ResourceString(R.string.AppInfo_Title)))
    val appInfoScreenState: StateFlow<AppInfoScreenState> = _appInfoScreenState.asStateFlow()

    init {
        // The state is written once, only after the use case returns; until then Loading stays in
        // place.
        launch {
            _appInfoScreenState.value = appVersionScreenStateMapper.invoke(
                getPublicAppInfoDataUseCase.invoke(),
            )
        }
    }
}
