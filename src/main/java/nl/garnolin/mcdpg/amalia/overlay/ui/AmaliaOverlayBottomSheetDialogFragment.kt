package nl.garnolin.mcdpg.amalia.overlay.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import nl.garnolin.mcdpg.amalia.overlay.databinding.McdpgOverlayHostFragmentBinding
import nl.garnolin.mcdpg.amalia.util.platform.arguments.args
import nl.garnolin.mcdpg.amalia.util.platform.ext.onBackPressed
import nl.garnolin.mcdpg.amalia.util.platform.ext.setDraggable
import nl.garnolin.mcdpg.amalia.util.platform.ext.setFullscreen
import nl.garnolin.mcdpg.amalia.util.platform.ext.show
import nl.garnolin.mcdpg.amalia.util.platform.viewbinding.viewBinding

internal class AmaliaOverlayBottomSheetDialogFragment :
    BottomSheetDialogFragment(),
    AmaliaOverlayCloseListener,
    OnBackPressedDispatcherOwner {

    private val fragmentClass: Class<Fragment> by args("FRAGMENT_CLASS")
    private val fragmentArgs: Bundle by args("FRAGMENT_ARGS")
    private val isDraggable: Boolean by args("IS_DRAGGABLE", true)
    private val binding: McdpgOverlayHostFragmentBinding by viewBinding(
        bind = McdpgOverlayHostFragmentBinding::inflate
    )

    /**
     * A private dispatcher lets the hosted fragment register back callbacks scoped to this sheet
     * instead of to the activity.
     */
    override val onBackPressedDispatcher: OnBackPressedDispatcher = OnBackPressedDispatcher()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = binding.root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // The hosted fragment is created from the class and arguments passed to create, inside
        // this sheet's own child manager.
        childFragmentManager.show("BottomSheetFragmentTag", binding.fragmentContainer.id, fragmentClass, fragmentArgs)

        // Forward the dialog's back presses to this fragment's own dispatcher
        onBackPressed {
            // The lambda's result reports whether the press was consumed; with no enabled
            // callbacks before dispatching it returns false, so the dialog falls back to its
            // default back handling.
            val handled = onBackPressedDispatcher.hasEnabledCallbacks()
            onBackPressedDispatcher.onBackPressed()
            handled
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog exists only once the fragment has started, so these settings are applied here
        // rather than in onViewCreated.
        val dialog = this.dialog as BottomSheetDialog
        dialog.setDismissWithAnimation(true)
        dialog.setFullscreen()
        dialog.setDraggable(isDraggable)
    }

    /**
     * Cancelling the sheet also closes the hosting overlay activity, when there is one, so no
     * empty activity remains.
     */
    override fun onCancel(dialog: DialogInterface) {
        (requireActivity() as? AmaliaOverlayActivity)?.finish()
        super.onCancel(dialog)
    }

    override fun onOverlayCloseClicked() {
        // Cancel rather than dismiss so that onCancel runs and the overlay activity finishes too.
        requireDialog().cancel()
    }

    companion object {
        fun create(
            fragmentClass: Class<Fragment>,
            fragmentArgs: Bundle,
            isDraggable: Boolean,
        ) = AmaliaOverlayBottomSheetDialogFragment().apply {
            arguments = bundleOf(
                "FRAGMENT_CLASS" to fragmentClass,
                "FRAGMENT_ARGS" to fragmentArgs,
                "IS_DRAGGABLE" to isDraggable,
            )
        }
    }
}
