package nl.garnolin.mcdpg.amalia.game.overlay

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import generated.nl.garnolin.mcdpg.amalia.game.overlay.deps.RequiredDependenciesGenerated
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.game.overlay.di.gameOverlayModules
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.MCDPGGameOverlayThemeData
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module

@StabilityInferred(parameters = 0)
class AmaliaGameOverlayModule(themeData: MCDPGGameOverlayThemeData) : AmaliaModule {

    /**
     * Only this class can replace the theme; outside callers can read it but never assign it.
     */
    var themeData: MCDPGGameOverlayThemeData = themeData
        private set

    override fun provideKoinModules(): List<Module> {
        return gameOverlayModules
    }

    override fun onRegistered() {
        /* no op */
    }

    /**
     * The set is generated, so the module's dependency list follows that generated code rather
     * than anything declared here.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> {
        return RequiredDependenciesGenerated.modules
    }

    /**
     * Registration and install have no side effects; all behaviour comes from the Koin modules
     * above.
     */
    override fun install(context: Context) {
        // no op
    }
}
