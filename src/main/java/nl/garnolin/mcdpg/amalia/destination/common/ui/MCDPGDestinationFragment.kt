package nl.garnolin.mcdpg.amalia.destination.common.ui

import androidx.fragment.app.Fragment

/**
 * Base of the destination fragments; finishing is handed to the hosting [MCDPGDestinationHost].
 */
abstract class MCDPGDestinationFragment : Fragment() {
    protected fun onFinish() {
        (activity as? MCDPGDestinationHost)?.onDestinationFinish()
    }
}
