package nl.pellatix.edition.repositories.darkmodesettings

import android.content.SharedPreferences

internal class DarkmodePreferenceRepositoryImpl(
    private val defaultSharedPreferences: SharedPreferences,
) : DarkmodePreferenceRepository {

    /**
     * apply() writes asynchronously; a read right after still sees the new value in memory.
     */
    override fun savePreference(newPreference: Int) {
        defaultSharedPreferences
            .edit()
            .putInt(PREF_DARK_MODE_PREFERENCE, newPreference)
            .apply()
    }

    /**
     * Returns -1 when nothing has been saved yet, so callers can tell "unset" apart from stored
     * values.
     */
    override fun getPreference() = defaultSharedPreferences.getInt(PREF_DARK_MODE_PREFERENCE, -1)

    private companion object {
        const val PREF_DARK_MODE_PREFERENCE = "darkmode_preferences_key"
    }
}
