package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff.ReportImageToBffUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff.ReportMapToBffUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff.ReportThrowableToBffUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.crashlytics.ReportThrowableInCrashlyticsUsecase
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf

/**
 * Module to inject global reporting helpers.
 */
internal object ReportingModule : (Module) -> Unit {
    /**
     * Registers each usecase with factoryOf, so Koin builds a new instance on every lookup and
     * resolves constructor parameters from the same module graph.
     */
    override fun invoke(module: Module) {
        module.factoryOf(::ReportThrowableInCrashlyticsUsecase)

        module.factoryOf(::ReportThrowableToBffUsecase)
        module.factoryOf(::ReportImageToBffUsecase)
        module.factoryOf(::ReportMapToBffUsecase)
        // Registered alongside the usecases it is built from, so its constructor arguments can
        // resolve from these factories.
        module.factoryOf(::AmaliaGamesDestinationReporting)
    }
}
