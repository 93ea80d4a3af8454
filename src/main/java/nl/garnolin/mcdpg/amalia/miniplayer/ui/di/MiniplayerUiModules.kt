package nl.garnolin.mcdpg.amalia.miniplayer.ui.di

import android.content.Context
import nl.garnolin.mcdpg.amalia.miniplayer.ui.AmaliaMiniplayerUiModule
import nl.garnolin.mcdpg.amalia.miniplayer.ui.repository.MiniplayerStateRepository
import nl.garnolin.mcdpg.amalia.miniplayer.ui.router.MiniplayerMediaRouter
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MiniplayerTheme
import nl.garnolin.mcdpg.amalia.miniplayer.ui.tracking.PodcastMiniplayerInteractionTracker
import nl.garnolin.mcdpg.amalia.miniplayer.ui.viewmodel.MiniplayerViewModel
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Resolved once from the registry and cached as a single; if the registry has no entry for this
 * class, checkNotNull throws IllegalStateException on first injection.
 */
private val amaliaModule =
  module {
    single {
      // The registry must hold the miniplayer UI module, otherwise resolution fails.
      checkNotNull(
        get<AmaliaModuleRegistry>()
          .get(AmaliaMiniplayerUiModule::class),
      ) { "No module registered for ${AmaliaMiniplayerUiModule::class}" } as AmaliaMiniplayerUiModule
    }
  }
private val themeFactory =
  module {
    factory { MiniplayerTheme.Factory(get<Context>()) }
  }

private val routers =
  module {
    factory {
      MiniplayerMediaRouter(
        audioIntentFactory = get(),
      )
    }
  }

private val tracking =
  module {
    factory {
      PodcastMiniplayerInteractionTracker(
        dispatcher = get(),
        trackingEventBuilderFactory = get(),
      )
    }
  }

/**
 * A single, so every view model built below shares one MiniplayerStateRepository and its state.
 */
private val repositories =
  module {
    single {
      MiniplayerStateRepository(
        currentAudioPlayerHolder = get(),
        ioDispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
      )
    }
  }

private val viewModels =
  module {
    // A factory, so each injection creates a new MiniplayerViewModel over the shared repository.
    factory {
      MiniplayerViewModel(
        repository = get(),
        interactionTracker = get(),
        controlTracking = get(),
        mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
      )
    }
  }

/**
 * All six modules must be loaded together, since the view model factory resolves bindings declared
 * in the other modules.
 */
val miniplayerUiModules: List<Module> =
  listOf(
    amaliaModule,
    themeFactory,
    routers,
    tracking,
    repositories,
    viewModels,
  )
