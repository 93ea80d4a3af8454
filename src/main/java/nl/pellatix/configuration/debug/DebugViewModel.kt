package nl.pellatix.configuration.debug

import android.app.Activity
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

import nl.pellatix.common.extensions.mutable
import nl.pellatix.config.core.data.provider.ConfigProvider
import nl.pellatix.config.core.domain.DebugInteractor
import nl.pellatix.config.core.domain.FeatureToggle
import nl.pellatix.config.core.model.Environment
import nl.pellatix.config.core.model.Link
import nl.pellatix.edition.foundation.coroutines.MutableSingleLiveEventFlow
import nl.pellatix.edition.foundation.coroutines.asFlow
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.edition.foundation.coroutines.mutableSingleLiveEventFlow

@HiltViewModel
class DebugViewModel @Inject constructor(
    private val configProvider: ConfigProvider,
    private val debugInteractor: DebugInteractor
): ViewModel() {

    /**
     * Navigation goes through a single live event flow, so one emission is meant to be handled
     * once, not replayed on recollection.
     */
    private val _navigateEvent: MutableSingleLiveEventFlow<DebugNavigation> =
        mutableSingleLiveEventFlow()
    val navigateEvent: Flow<DebugNavigation> = _navigateEvent.asFlow()

    val features: LiveData<List<FeatureToggle>> =
        MutableLiveData(configProvider.getFeatureToggles())

    val currentAppEnvironment: LiveData<Environment> = MutableLiveData()

    val selectedEnvironment: LiveData<Environment> = MutableLiveData()

    val keysValues: LiveData<List<Pair<String, String>>> = MutableLiveData()

    /**
     * Current and selected environment both start as the running environment; they diverge only
     * after setEnvironment.
     */
    init {
        val defaultEnv = debugInteractor.getAppEnvironment()
        currentAppEnvironment.mutable().value = defaultEnv
        selectedEnvironment.mutable().value = defaultEnv
        // Keys load asynchronously, so keysValues holds null until getKeys returns.
        launch {
            keysValues.mutable().value = debugInteractor.getKeys()
        }
    }

    /**
     * Writes the override first, then reloads all toggles, so the UI shows the provider's stored
     * state.
     */
    fun setFeatureToggled(toggle: FeatureToggle, enabled: Boolean) {
        configProvider.overrideConfig(toggle.configName, enabled)
        features.mutable().value = configProvider.getFeatureToggles()
    }

    /**
     * When the context is an Activity, the whole task is finished before the new environment
     * intent starts, so no screen from the old environment stays on the back stack. Any other
     * context only starts the intent.
     */
    fun restartWithNewEnvironment(context: Context, environment: Environment) {
        (context as? Activity)?.finishAffinity()
        context.startActivity(debugInteractor.getNewEnvIntent(environment))
    }

    /**
     * Only records the choice; the app keeps its current environment until
     * restartWithNewEnvironment is called.
     */
    fun setEnvironment(environment: Environment) {
        selectedEnvironment.mutable().value = environment
    }

    fun getLinksForEnv(environment: Environment): List<Link> {
        val pgUrlGroup = debugInteractor.getEnvironmentUrls(environment)
        return Link.fromPgUrlGroup(pgUrlGroup)
    }

    fun onNavigateArticleId(articleId: String) {
        _navigateEvent.emit(DebugNavigation.Article(articleId))
    }

    fun onNavigateDeeplink(url: String) {
        _navigateEvent.emit(DebugNavigation.Deeplink(url))
    }
}
