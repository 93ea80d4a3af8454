package nl.garnolin.mcdpg.amalia.assets.strings

import nl.garnolin.mcdpg.amalia.assets.strings.providers.StringProviderFr
import nl.garnolin.mcdpg.amalia.assets.strings.providers.StringProviderNl
import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

/**
 * Factory for StringProviders.
 */
public class AmaliaStringProviderFactory {

    /**
     * One instance per locale is created eagerly and reused, so every call for the same locale
     * returns the same provider object.
     */
    private val localeStringProviderNl = StringProviderNl()
    private val localeStringProviderFr = StringProviderFr()

    /**
     * Generates a StringProvider based on the settings.
     */
    public fun createFromSettings(settings: AmaliaSdkSettings): StringProvider {
        return createFromLocale(settings.amaliaLocale)
    }

    /**
     * Generates a StringProvider based on the given locale.
     */
    public fun createFromLocale(locale: AmaliaSdkLocale): StringProvider {
        // The when is exhaustive over AmaliaSdkLocale with no else branch, so adding a locale
        // fails compilation until a provider is mapped here.
        return when (locale) {
            AmaliaSdkLocale.NL -> localeStringProviderNl
            AmaliaSdkLocale.FR -> localeStringProviderFr
        }
    }
}
