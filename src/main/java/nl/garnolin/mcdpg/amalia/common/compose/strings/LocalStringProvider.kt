package nl.garnolin.mcdpg.amalia.common.compose.strings

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.assets.strings.AmaliaStringProviderFactory
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale

/**
 * Provider of strings to be used as resource. Defaults to the Dutch strings.
 */
val LocalStringProvider: ProvidableCompositionLocal<StringProvider> =
    staticCompositionLocalOf {
        // Used only when no provider is set higher in the tree. Being static, replacing the
        // provider recomposes the whole subtree below it.
        AmaliaStringProviderFactory().createFromLocale(AmaliaSdkLocale.NL)
    }
