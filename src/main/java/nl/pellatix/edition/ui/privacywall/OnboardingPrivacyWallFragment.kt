package nl.pellatix.edition.ui.privacywall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import nl.pellatix.edition.databinding.FragmentPrivacyBinding
import nl.pellatix.edition.feature.component.tracking.legacy.TrackingManager
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.screenview.ScreenViewEvent
import nl.pellatix.feature.component.privacy.presentation.ConsentManager

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class OnboardingPrivacyWallFragment : Hilt_OnboardingPrivacyWallFragment() {
    private lateinit var binding: FragmentPrivacyBinding

    /**
     * Set by the host activity in onAttachFragment; when it stays null, finishing the wall
     * notifies nobody.
     */
    var privacyWallFinishedListener: PrivacyWallFinishedListener? = null

    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var consentManager: ConsentManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPrivacyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadPrivacyWall()
    }

    private fun showLoading(show: Boolean) {
        binding.prgLoader.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Tracks the screen view, refreshes the consent and notifies the listener once it is done.
     */
    private fun loadPrivacyWall() {
        showLoading(true)
        // Tied to the fragment lifecycle, so the listener is not notified if the fragment is
        // destroyed first.
        lifecycleScope.launch {
            trackingManager.screenView.safeTrack(ScreenViewEvent.PrivacyWall())
            showLoading(false)
            consentManager.refreshConsent(requireActivity())
            // Runs only after refreshConsent returns, so the host moves on with the refreshed
            // consent.
            privacyWallFinishedListener?.onPrivacyWallFinished()
        }
    }

    interface PrivacyWallFinishedListener {
        fun onPrivacyWallFinished()
    }
}
