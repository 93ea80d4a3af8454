package nl.garnolin.mcdpg.amalia.game.overlay.di

import nl.garnolin.mcdpg.amalia.game.overlay.AmaliaGameOverlayModule
import nl.garnolin.mcdpg.amalia.game.overlay.data.AmaliaGameConfigFactory
import nl.garnolin.mcdpg.amalia.game.overlay.data.GameResolverUsecase
import nl.garnolin.mcdpg.amalia.game.overlay.ui.GameOverlayTracker
import nl.garnolin.mcdpg.amalia.game.overlay.ui.GameOverlayViewModel
import nl.garnolin.mcdpg.amalia.game.overlay.ui.MCDPGGameOverlayId
import nl.garnolin.mcdpg.amalia.game.overlay.ui.components.error.snackbar.ErrorSnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.game.overlay.ui.components.error.toast.ErrorToastFactory
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.GameOverlayConfig
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.GameOverlayThemeProvider
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

// Resolves the overlay module instance that was registered in the module registry
private val amaliaModule =
	module {
		// Declared single so the registry lookup runs once; it fails fast with an error if no
		// overlay module was registered, rather than injecting null.
		single<AmaliaGameOverlayModule> {
			get<AmaliaModuleRegistry>().get(AmaliaGameOverlayModule::class)
			?: error("No module registered for ${AmaliaGameOverlayModule::class}")
		}
	}

private val dataModule =
	module {
		// The overlay id must be supplied as a parameter at resolution time; each lookup builds a
		// new use case bound to that id.
		factory { (id: MCDPGGameOverlayId) ->
			GameResolverUsecase(
				id = id,
				gameRepository = get()
			)
		}
		factory {
			AmaliaGameConfigFactory(
				stringProvider = get(),
				legacyGameDeviceIdProvider = get()
			)
		}
	}

private val viewModule =
	module {
		factory {
			// Theme data comes from the registered overlay module, so resolving this requires that
			// module to be registered.
			GameOverlayThemeProvider(
				context = get(),
				themeData = get<AmaliaGameOverlayModule>().themeData
			)
		}
		// The config passed to this view model is forwarded to the tracker via parametersOf, so
		// both share the same config; resolving the tracker without that parameter would fail.
		viewModel { (config: GameOverlayConfig) ->
			GameOverlayViewModel(
				config = config,
				gameRepository = get(),
				gameConfigFactory = get(),
				tracker = get { parametersOf(config) },
				ioDispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
				mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher)
			)
		}
		factory {
			ErrorSnackbarVisualsFactory(
				visualsFactory = get(),
				stringProvider = get()
			)
		}
		factory {
			ErrorToastFactory(
				context = get(),
				stringProvider = get()
			)
		}
		factory { (config: GameOverlayConfig) ->
			GameOverlayTracker(
				config = config,
				eventFactory = get(),
				dispatcher = get()
			)
		}
	}

/**
 * All three modules must be loaded together, since the view module depends on bindings from the
 * other two.
 */
internal val gameOverlayModules =
	listOf(
		amaliaModule,
		dataModule,
		viewModule
	)
