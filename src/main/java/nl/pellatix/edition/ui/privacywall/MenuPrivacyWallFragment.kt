package nl.pellatix.edition.ui.privacywall

import android.content.Intent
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
import nl.pellatix.edition.ui.ErrorHandlerDialogCallbacks
import nl.pellatix.feature.component.privacy.presentation.ConsentManager

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class MenuPrivacyWallFragment : Hilt_MenuPrivacyWallFragment(), ErrorHandlerDialogCallbacks {
    /**
     * Assigned in onCreateView; showLoading before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentPrivacyBinding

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

    private fun onPrivacyWallFinished() {
        // Closes the whole hosting activity, not just this fragment.
        requireActivity().finish()
    }

    /**
     * A positive press is ignored; only a negative press closes the wall.
     */
    override fun onDialogPositiveButtonPressed(dialogId: Int) {}
    override fun onDialogNegativeButtonPressed(
        dialogId: Int,
        action: Intent?
    ) {
        onPrivacyWallFinished()
    }

    private fun showLoading(show: Boolean) {
        binding.prgLoader.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Tracks the screen view, shows the consent dialog again and closes the activity once it is done.
     */
    private fun loadPrivacyWall() {
        showLoading(true)
        // lifecycleScope cancels this job when the fragment is destroyed, so the activity may then
        // never be finished here.
        lifecycleScope.launch {
            trackingManager.screenView.safeTrack(ScreenViewEvent.PrivacyWall())
            showLoading(false)
            // The activity is finished only after this returns, so the consent UI is requested
            // while the activity is still alive.
            consentManager.resurfaceConsent(requireActivity())
            onPrivacyWallFinished()
        }
    }
}
