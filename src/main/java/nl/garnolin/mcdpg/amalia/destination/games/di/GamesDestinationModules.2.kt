package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.feature.bundle.BundleViewModel
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.DetailsViewModel
import nl.garnolin.mcdpg.amalia.destination.games.feature.dynamictouchpoint.DynamicTouchPointViewModel
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeViewModel
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.explore.ExploreViewModel
import nl.garnolin.mcdpg.amalia.destination.games.feature.player.GamePlayerHostViewModel
import nl.garnolin.mcdpg.amalia.destination.games.navigation.NavigationDestination
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

val viewModelModule =
    module {
        // @formatter:off
        viewModel {
            HomeViewModel()
        }
        viewModel {
            // The dispatchers are fetched by qualifier because more than one CoroutineDispatcher
            // is bound, and an unqualified get() could not tell them apart.
            ExploreViewModel(
                usecase = get(),
                module = get(),
                newsRepository = get(),
                repository = get(),
                trackingReducer = get(),
                getAndFlushGamesDestinationReportingUsecase = get(),
                ioDispatcher = get(qualifier = AmaliaKoinQualifierUtilKotlin.ioDispatcher),
                mainDispatcher = get(qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher)
            )
        }
        // Parameters are destructured by position, so callers must pass parametersOf(nodeId,
        // variant) in this order and with these types, or resolution fails at runtime.
        viewModel { (nodeId: String, variant: NavigationDestination.Details.Variant) ->
            DetailsViewModel(
                nodeId = nodeId,
                variant = variant,
                usecase = get(),
                viewStateConverter = get(),
                feedbackRequestStateUsecase = get(),
                trackingReducer = get(),
                getAndFlushGamesDestinationReportingUsecase = get(),
                ioDispatcher = get(qualifier = AmaliaKoinQualifierUtilKotlin.ioDispatcher),
                mainDispatcher = get(qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher)
            )
        }
        // The node id is not in the graph and must be supplied by the caller through parametersOf.
        viewModel { (nodeId: String) ->
            BundleViewModel(
                nodeId = nodeId,
                repository = get(),
                trackingReducer = get(),
                getAndFlushGamesDestinationReportingUsecase = get(),
                ioDispatcher = get(qualifier = AmaliaKoinQualifierUtilKotlin.ioDispatcher),
                mainDispatcher = get(qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher)
            )
        }
        // viewModelOf resolves every constructor argument with an unqualified get(), so each one
        // needs an unqualified binding; a qualified dependency here would need an explicit
        // viewModel block like the others.
        viewModelOf(::GamePlayerHostViewModel)
        // Unlike the other screens, this one takes no reporting usecase, only tracking.
        viewModel { (nodeId: String) ->
            DynamicTouchPointViewModel(
                nodeId = nodeId,
                usecase = get(),
                trackingReducer = get(),
                ioDispatcher = get(qualifier = AmaliaKoinQualifierUtilKotlin.ioDispatcher),
                mainDispatcher = get(qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher)
            )
        }
        // @formatter:on
    }
