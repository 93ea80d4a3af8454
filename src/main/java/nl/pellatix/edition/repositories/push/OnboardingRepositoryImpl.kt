package nl.pellatix.edition.repositories.push

import android.content.SharedPreferences
import nl.pellatix.common.observer.Observable
import nl.pellatix.common.observer.ObservableBase

private const val PREF_ONBOARDING_SHOWN = "PREF_ONBOARDING_SHOWN"

class OnboardingRepositoryImpl(
    private val  prefs: SharedPreferences,
) : OnboardingRepository, Observable by ObservableBase(), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * SharedPreferences keeps listeners only weakly, so this registration lasts as long as the
     * repository instance is reachable.
     */
    init {
        prefs.registerOnSharedPreferenceChangeListener(this)
    }

    /**
     * Changes to other keys in the same preferences file are ignored.
     */
    override fun onSharedPreferenceChanged(prefs: SharedPreferences, key: String?) {
        if (key == PREF_ONBOARDING_SHOWN) {
            notifyObservers()
        }
    }

    override suspend fun setIsOnboardingShown(shown: Boolean) {
        prefs.edit().putBoolean(PREF_ONBOARDING_SHOWN, shown).apply()
    }

    /**
     * Defaults to false, so onboarding counts as not shown until explicitly set.
     */
    override fun isOnboardingShown(): Boolean = prefs.getBoolean(PREF_ONBOARDING_SHOWN, false)
}
