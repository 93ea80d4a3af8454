package nl.garnolin.mcdpg.amalia.audio.article.data

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * Holds no options yet. The builder exists so the module can be configured through the same DSL as
 * others.
 */
class AmaliaAudioArticleDataSettings : AmaliaModuleSettings {
    @AmaliaModuleDsl
    class Builder {
        fun build(): AmaliaAudioArticleDataSettings {
            return AmaliaAudioArticleDataSettings()
        }
    }
}
