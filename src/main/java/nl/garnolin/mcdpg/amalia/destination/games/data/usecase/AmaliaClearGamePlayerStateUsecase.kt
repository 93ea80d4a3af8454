package nl.garnolin.mcdpg.amalia.destination.games.data.usecase

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateDao

public class AmaliaClearGamePlayerStateUsecase(
    module: AmaliaDestinationGamesDataModule,
    private val dao: GamePlayerStateDao
) {
    private val defaultDuration: Duration = module.progressStateCacheAgeInMillis
        .toDuration(DurationUnit.MILLISECONDS)

    /**
     * Defaults to the module's progress state cache age, read once when this usecase is built.
     */
    public suspend fun clearOlderThan(duration: Duration = defaultDuration) {
        // A duration of 7 days deletes rows last updated more than 604800000 ms before now; a zero
        // duration clears everything older than this instant.
        val timeStamp = System.currentTimeMillis() - duration.inWholeMilliseconds
        dao.deleteWhereTimestampUpdatedOlderThan(timeStamp)
    }
}
