package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.dynamictouchpoint

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.DynamicTouchPointsRepository

/**
 * Warms the repository in the background when the module enables preloading.
 */
public class DynamicTouchPointsPreloadUsecase(
    private val module: AmaliaDestinationGamesDataModule,
    private val repository: DynamicTouchPointsRepository,
    ioDispatcher: CoroutineDispatcher
) {

    /**
     * The scope is never cancelled, so launched preloads run independently of any caller's
     * lifecycle.
     */
    private val scope: CoroutineScope = CoroutineScope(context = ioDispatcher)

    public operator fun invoke() {
        // With preloading off, nothing loads until the first touch point request.
        if (module.isDynamicTouchPointsPreloaded) {
            scope.launch {
                // The result is discarded; only the repository's own side effects matter here.
                repository.getDynamicTouchPoints()
            }
        }
    }
}
