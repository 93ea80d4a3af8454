package nl.garnolin.mcdpg.amalia.game.overlay.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.overlay.ui.components.Root
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.GameOverlayConfig
import nl.garnolin.mcdpg.amalia.overlay.ext.findOverlayCloseListener
import nl.garnolin.mcdpg.amalia.util.platform.actionconfirmation.AmaliaActionConfirmationDispatcher
import nl.garnolin.mcdpg.amalia.util.platform.ext.findOnBackPressedDispatcherOwner
import nl.garnolin.mcdpg.amalia.util.platform.ext.onBackPressed

/**
 * Fragment that shows the game overlay for the [GameOverlayConfig] passed in its arguments.
 */
public class GameOverlayFragment : Fragment() {
    /**
     * The config is read on first access, not at construction, so the arguments must be set before
     * the overlay is composed.
     */
    private val config: GameOverlayConfig by GameOverlayConfigArgumentReader(this, "ARG_GAME_OVERLAY_CONFIG")

    /**
     * Resolved from the root Koin scope when the fragment is constructed, so Koin must be started
     * before this fragment is created.
     */
    private val exitConfirmationDispatcher: AmaliaActionConfirmationDispatcher =
        AmaliaKoinContext.getInstance().requireRootScope().get<AmaliaActionConfirmationDispatcher>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                Root(
                    config = config,
                    onClose = {
                        this@GameOverlayFragment.findOverlayCloseListener()?.onOverlayCloseClicked()
                    },
                )
            }
        }.also {
            // Registered while onCreateView runs, because the back callback is bound to
            // viewLifecycleOwner, which exists only once view creation has begun.
            setupExitConfirmationDispatcher()
        }
    }

    private fun setupExitConfirmationDispatcher(
        stringProvider: StringProvider = AmaliaKoinContext.getInstance().requireRootScope().get<StringProvider>(),
    ) {
        // If no dispatcher owner is found, back presses are not intercepted and no exit
        // confirmation is shown.
        findOnBackPressedDispatcherOwner()?.onBackPressed(viewLifecycleOwner) {
            // Back asks for confirmation first and closes the overlay only from onActionConfirmed, unlike
            // the close button, which closes at once.
            exitConfirmationDispatcher(
                confirmationText = stringProvider.getString(StringKey.Media.Game.ConfirmExitGame),
                onActionConfirmed = {
                    findOverlayCloseListener()?.onOverlayCloseClicked()
                },
            )
        }
    }
}
