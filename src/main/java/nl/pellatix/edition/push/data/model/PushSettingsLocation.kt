package nl.pellatix.edition.push.data.model

/**
 * The ordinal is what gets stored in a Bundle or Intent, so reordering or inserting entries
 * changes how saved values read back.
 */
enum class PushSettingsLocation(val contextName: String) {
    OnBoarding("onboarding"),
    Settings("settings"),
    Deeplink("deeplink"),
    Temptation("temptation"),
    Edition("edition"),
}
