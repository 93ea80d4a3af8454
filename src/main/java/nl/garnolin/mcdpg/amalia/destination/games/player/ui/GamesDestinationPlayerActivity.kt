package nl.garnolin.mcdpg.amalia.destination.games.player.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.GameDestinationPlayerRoot
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.util.platform.actionconfirmation.AmaliaActionConfirmationDispatcher
import nl.garnolin.mcdpg.amalia.util.platform.orientation.OrientationLocker
import nl.garnolin.mcdpg.amalia.util.platform.systemui.SystemUiVisibilityManager
import org.koin.core.component.inject

/**
 * Full-screen game player, launched with a GamePlayerConfig in its extras; back presses ask for
 * confirmation before leaving.
 */
internal class GamesDestinationPlayerActivity : AppCompatActivity(), AmaliaKoinComponent {

    private val exitConfirmationDispatcher: AmaliaActionConfirmationDispatcher by inject()
    private val stringProvider: StringProvider by inject()
    private val systemUiManager: SystemUiVisibilityManager by inject()
    private val lockerFactory = OrientationLocker.Factory()

    /**
     * Lazy so the intent is only read once onCreate needs it; throws if the activity was started
     * without extras.
     */
    private val config: GamePlayerConfig by lazy {
        val extras = requireNotNull(intent?.extras) { "No arguments passed" }
        parseIntentArgument(extras)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContent so the orientation lock and hidden system UI are in place before
        // the first frame is drawn.
        lockOrientationOnLandscape()
        setupExitConfirmationDispatcher()
        setContent {
            GameDestinationPlayerRoot(
                config = config,
                onClose = ::close
            )
        }
    }

    private fun lockOrientationOnLandscape() {
        val orientation = when (config.orientation) {
            GamePlayerConfig.Orientation.Portrait -> OrientationLocker.LockOrientation.Portrait
            GamePlayerConfig.Orientation.Landscape -> OrientationLocker.LockOrientation.Landscape
        }
        // Only landscape configs lock and hide system UI; portrait leaves the activity's default
        // orientation and bars untouched.
        if (orientation == OrientationLocker.LockOrientation.Landscape) {
            lockerFactory.create(this, orientation)
                .also(lifecycle::addObserver)
            systemUiManager.hide(this)
        }
    }

    private fun setupExitConfirmationDispatcher() {
        // Tied to this activity as owner, so the callback is removed when it is destroyed; system
        // back always routes through the confirmation.
        onBackPressedDispatcher.addCallback(
            owner = this,
            onBackPressed = {
                exitConfirmationDispatcher(
                    confirmationText = stringProvider.getString(StringKey.Media.Game.ConfirmExitGame),
                    onActionConfirmed = ::close
                )
            }
        )
    }

    /**
     * Shared by the confirmed back press and the composable's own back action, so both leave the
     * same way.
     */
    private fun close() {
        finish()
    }

    companion object {

        private const val ARG_CONFIG = "ARG_CONFIG"

        fun createIntent(context: Context, config: GamePlayerConfig): Intent {
            return Intent(context, GamesDestinationPlayerActivity::class.java)
                .putExtra(ARG_CONFIG, config)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }

        private fun parseIntentArgument(bundle: Bundle): GamePlayerConfig {
            return try {
                // A missing key yields null, and casting null to the non-null type also throws
                // ClassCastException, so both cases become the same IllegalArgumentException.
                bundle.get(ARG_CONFIG) as GamePlayerConfig
            } catch (e: ClassCastException) {
                throw IllegalArgumentException("$ARG_CONFIG argument is required.")
            }
        }
    }
}
