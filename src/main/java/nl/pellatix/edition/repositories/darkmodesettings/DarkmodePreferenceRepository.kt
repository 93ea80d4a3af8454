package nl.pellatix.edition.repositories.darkmodesettings

/**
 * The stored dark mode choice, as an AppCompatDelegate night mode (-1 when none is stored).
 */
interface DarkmodePreferenceRepository {
    fun savePreference(newPreference: Int)

    fun getPreference(): Int
}
