package nl.garnolin.mcdpg.amalia.overlay.ui

import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import nl.garnolin.mcdpg.amalia.overlay.databinding.McdpgOverlayHostFragmentBinding
import nl.garnolin.mcdpg.amalia.util.platform.arguments.args
import nl.garnolin.mcdpg.amalia.util.platform.ext.onBackPressed
import nl.garnolin.mcdpg.amalia.util.platform.ext.setSize
import nl.garnolin.mcdpg.amalia.util.platform.ext.show
import nl.garnolin.mcdpg.amalia.util.platform.viewbinding.viewBinding

/**
 * A custom dialog fragment that allows to display a provided fragment in a Dialog.
 *
 * Use [create] to get a new instance of this fragment.
 *
 */
public class AmaliaOverlayModalDialogFragment : AppCompatDialogFragment(), AmaliaOverlayCloseListener, OnBackPressedDispatcherOwner {

    private val fragmentClass: Class<Fragment> by args(FRAGMENT_CLASS_KEY)
    private val fragmentArgs: Bundle by args(FRAGMENT_ARGS_KEY)
    private val binding by viewBinding(McdpgOverlayHostFragmentBinding::inflate)

    /**
     * Own dispatcher, so that back presses on the dialog are forwarded to the callbacks
     * registered on this fragment instead of the activity's dispatcher.
     */
    override val onBackPressedDispatcher: OnBackPressedDispatcher = OnBackPressedDispatcher()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FrameLayout {
        return binding.root
    }

    override fun onResume() {
        // The dialog size is set before the rest of resume runs, and again on every configuration
        // change, because the screen height it is based on changes with rotation.
        setDialogSize()
        super.onResume()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        setDialogSize()
        super.onConfigurationChanged(newConfig)
    }

    private fun setDialogSize() {
        val dialog = requireDialog()
        dialog.setSize(::scaleDownForModal)
    }

    /**
     * Keep the aspect ratio, but scale the known screen size down
     */
    private fun scaleDownForModal(screenSize: Size): Size {
        // Width is derived from height, not screen width, so the modal is always 9:16 portrait.
        // Example: a 2000 px tall screen gives 1800 px height and 1012 px width.
        return Size((screenSize.height * DIALOG_HEIGHT_RATIO * BASE_ASPECT_RATIO).toInt(), (screenSize.height * DIALOG_HEIGHT_RATIO).toInt())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The tag lets the contained fragment be looked up again in the child fragment manager.
        childFragmentManager.show(FRAGMENT_TOP_LEVEL_TAG, binding.fragmentContainer.id, fragmentClass, fragmentArgs)
        // The lambda result reports whether the press was handled; true is returned when an
        // enabled callback was present on this fragment's dispatcher before dispatching.
        onBackPressed {
            val handled = onBackPressedDispatcher.hasEnabledCallbacks()
            onBackPressedDispatcher.onBackPressed()
            handled
        }
    }

    /**
     * On cancel of the modal, finish the host activity.
     */
    override fun onCancel(dialog: DialogInterface) {
        (requireActivity() as? AmaliaOverlayActivity)?.finish()
        // The activity is finished before the default cancel handling runs; a host other than
        // AmaliaOverlayActivity is left open.
        super.onCancel(dialog)
    }

    /**
     * Close the modal when close button is clicked.
     */
    override fun onOverlayCloseClicked() = requireDialog().cancel()

    public companion object {

        private const val FRAGMENT_TOP_LEVEL_TAG = "ModalFragmentTag"
        private const val FRAGMENT_CLASS_KEY = "FRAGMENT_CLASS"
        private const val FRAGMENT_ARGS_KEY = "FRAGMENT_ARGS"

        private const val DIALOG_HEIGHT_RATIO = 0.9
        // The float literal matters: 9 / 16 in integer arithmetic would be 0 and give a zero-width
        // dialog.
        private const val BASE_ASPECT_RATIO = 9 / 16f

        /**
         * Creates modal dialog fragment with the fragment that is set to be displayed.
         * Returns the fragment.
         *
         * @param fragmentClass the class of the fragment that needs to be displayed
         * @param fragmentArgs the arguments bundle to pass to the contained fragment
         */
        public fun create(
            fragmentClass: Class<Fragment>,
            fragmentArgs: Bundle
        ): AmaliaOverlayModalDialogFragment = AmaliaOverlayModalDialogFragment()
            .apply {
                // Both keys must be present, because the delegated properties read them when the
                // view is created.
                arguments = bundleOf(
                    FRAGMENT_CLASS_KEY to fragmentClass,
                    FRAGMENT_ARGS_KEY to fragmentArgs
                )
            }
    }
}
