package nl.garnolin.mcdpg.amalia.module.definition.settings

/**
 * A numeric font weight with no range check, so any Int is accepted.
 */
data class AmaliaModuleSettingsFontWeight(val weight: Int) {

    companion object {
        /**
         * The default weight for a font, which is 400.
         */
        val default: AmaliaModuleSettingsFontWeight = AmaliaModuleSettingsFontWeight(400)
    }
}
