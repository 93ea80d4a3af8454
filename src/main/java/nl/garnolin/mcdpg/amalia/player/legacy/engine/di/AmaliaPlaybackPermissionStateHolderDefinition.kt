package nl.garnolin.mcdpg.amalia.player.legacy.engine.di

import nl.garnolin.mcdpg.amalia.player.common.playbackpermission.AmaliaPlaybackPermissionStateHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition function for [AmaliaPlaybackPermissionStateHolder] used in Koin dependency injection.
 *
 * This object provides a factory method to create a new instance of [AmaliaPlaybackPermissionStateHolder]
 * within the dependency injection container.
 */
internal object AmaliaPlaybackPermissionStateHolderDefinition : Function2<Scope, ParametersHolder, AmaliaPlaybackPermissionStateHolder> {
    /**
     * Creates a new holder with no dependencies on each call; any sharing depends on how the
     * definition is registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AmaliaPlaybackPermissionStateHolder {
        return AmaliaPlaybackPermissionStateHolder()
    }
}
