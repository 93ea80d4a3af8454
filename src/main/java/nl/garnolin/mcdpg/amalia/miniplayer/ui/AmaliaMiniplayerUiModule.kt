package nl.garnolin.mcdpg.amalia.miniplayer.ui

import android.content.Context
import generated.nl.garnolin.mcdpg.amalia.miniplayer.ui.deps.RequiredDependenciesGenerated
import nl.garnolin.mcdpg.amalia.miniplayer.ui.di.miniplayerUiModules
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerThemeData
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module
import kotlin.reflect.KClass

/**
 * Registers the miniplayer UI with Amalia; the theme passed in is held here and exposed as
 * themeData.
 */
class AmaliaMiniplayerUiModule(
    val themeData: MCDPGMiniplayerThemeData,
) : AmaliaModule {
    override fun provideKoinModules(): List<Module> = miniplayerUiModules

    /**
     * The set comes from generated code, so it is edited there rather than by hand here.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> {
        return RequiredDependenciesGenerated.modules
    }

    /**
     * Nothing to set up at install or registration; all wiring is in the Koin modules.
     */
    override fun install(context: Context) {
    }

    override fun onRegistered() {
    }
}
