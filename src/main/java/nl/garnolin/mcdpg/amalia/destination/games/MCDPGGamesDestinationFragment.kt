package nl.garnolin.mcdpg.amalia.destination.games

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView

import kotlinx.coroutines.flow.emptyFlow

import nl.garnolin.mcdpg.amalia.destination.common.ui.MCDPGDestinationFragment
import nl.garnolin.mcdpg.amalia.destination.games.navigation.MCDPGGamesDestinationRoute

/**
 * Main Games destination fragment.
 */
class MCDPGGamesDestinationFragment : MCDPGDestinationFragment() {
    /**
     * Read lazily so the arguments are looked up on first use, when the fragment has them; a
     * missing or wrong "ROUTE" argument throws then.
     */
    private val route: MCDPGGamesDestinationRoute by lazy(RouteArgumentLookup(this, "ROUTE", this))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = ComposeView(requireContext()).apply {
        // The fragment is never reselected, so an empty flow is passed.
        setContent {
            MCDPGGamesDestination(
                route = route,
                reselect = emptyFlow(),
                onFinish = this@MCDPGGamesDestinationFragment::onFinish
            )
        }
    }
}
