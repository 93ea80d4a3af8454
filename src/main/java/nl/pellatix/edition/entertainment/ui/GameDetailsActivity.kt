package nl.pellatix.edition.entertainment.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.compose.ui.graphics.toArgb
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import java.util.HashMap
import javax.inject.Inject
import nl.garnolin.mcdpg.amalia.destination.common.ui.MCDPGDestinationHost
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationFactory
import nl.garnolin.mcdpg.amalia.destination.games.navigation.MCDPGGamesDestinationRoute
import nl.pellatix.common.DpgBrand
import nl.pellatix.common.extensions.isDarkModeEnabled
import nl.pellatix.edition.entertainment.ui.style.toGamesBrandedStyle
import nl.pellatix.edition.feature.component.entertainment.R

@AndroidEntryPoint(androidx.appcompat.app.AppCompatActivity::class)
class GameDetailsActivity : Hilt_GameDetailsActivity(), MCDPGDestinationHost {

    @Inject
    lateinit var dpgBrand: DpgBrand

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set before the fragment is added, so the status bar is already coloured when the screen
        // first draws.
        setStatusBarColor()

        // Without a details id there is nothing to show, so the activity closes at once.
        val gameDetailsId = intent.getStringExtra("game_details_id")
            ?: return finish()
        // Optional; when absent the route carries no publication.
        val publicationId = intent.getStringExtra("publication_id")

        // Enter and exit slide in from the right, and popping reverses it.
        val replaceFragment: (fragment: Fragment) -> Unit = { fragment ->
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                    R.anim.slide_in_from_left, R.anim.slide_out_to_right,
                )
                .replace(android.R.id.content, fragment)
                .commit()
        }

        // A fresh fragment is added on first creation only; after recreation the restored one in
        // the content view is kept.
        if (savedInstanceState == null) replaceFragment(
            MCDPGGamesDestinationFactory().createDestinationFragment(
                MCDPGGamesDestinationRoute.Details.Standalone(
                    id = MCDPGGamesDestinationRoute.Details.Id(
                        gameId = gameDetailsId,
                        publication = publicationId?.let { pid ->
                            MCDPGGamesDestinationRoute.Details.Id.Publication(
                                publicationId = pid,
                                startParams = (intent.getSerializableExtra("params") as? HashMap<String, String>) ?: emptyMap(),
                            )
                        },
                    ),
                )
            )
        )
    }

    @Suppress("DEPRECATION")
    private fun setStatusBarColor() {
        val brand = dpgBrand.toGamesBrandedStyle()
        val statusBarColor =
            if (isDarkModeEnabled()) brand.darkColors.toolbarBackgroundColor.toArgb() else brand.lightColors.toolbarBackgroundColor.toArgb()

        // The translucent flag must be cleared and system bar background drawing enabled, or the
        // status bar colour set below is not drawn.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = statusBarColor
        val view = window.decorView
        // Passing 0 for the light-status-bars mask keeps the icons light on the toolbar colour;
        // older versions get the same by clearing all systemUiVisibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            view.windowInsetsController?.setSystemBarsAppearance(
                0,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
            )
        } else {
            view.systemUiVisibility = 0
        }
    }

    /**
     * Called by the hosted destination when it is done; closing the activity returns to the
     * caller.
     */
    override fun onDestinationFinish() {
        finish()
    }

    companion object {
        fun createIntent(
            context: Context,
            gameDetailsId: String,
            publicationId: String?,
            params: HashMap<String, String>
        ): Intent {
            return Intent(context, GameDetailsActivity::class.java).apply {
                putExtra("game_details_id", gameDetailsId)
                putExtra("publication_id", publicationId)
                // Read in onCreate as the start parameters of the publication.
                putExtra("params", params)
            }
        }
    }
}
