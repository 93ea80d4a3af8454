package nl.garnolin.mcdpg.amalia.overlay.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentManager
import nl.garnolin.mcdpg.amalia.overlay.R
import nl.garnolin.mcdpg.amalia.overlay.ui.style.AmaliaOverlayStyle
import nl.garnolin.mcdpg.amalia.util.platform.arguments.args
import nl.garnolin.mcdpg.amalia.util.platform.ext.show

class AmaliaOverlayActivity : FragmentActivity(R.layout.mcdpg_activity_overlay), AmaliaOverlayCloseListener {
    /**
     * Read lazily from the intent extras written by createIntent under the same keys.
     */
    private val fragmentClass: Class<Fragment> by args(KEY_FRAGMENT_CLASS)
    private val fragmentArgs: Bundle by args(KEY_FRAGMENT_ARGS)
    private val style: AmaliaOverlayStyle by args(KEY_STYLE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        showOverlay(supportFragmentManager) { createFragment(this, fragmentClass, fragmentArgs, style) }
    }

    override fun finish() {
        // The transition override has to follow super.finish() to replace the exit animation for
        // dialog styles; fullscreen keeps the default.
        super.finish()

        when (val style = style) {
            AmaliaOverlayStyle.Fullscreen -> Unit
            is AmaliaOverlayStyle.BottomSheet, AmaliaOverlayStyle.Modal -> {
                overridePendingTransition(R.anim.still, R.anim.still)
            }
        }
    }

    override fun onOverlayCloseClicked() {
        finish()
    }

    companion object {
        fun createIntent(
            context: Context,
            fragmentClass: Class<out Fragment>,
            fragmentArgs: Bundle,
            style: AmaliaOverlayStyle
        ): Intent {
            return Intent(context, AmaliaOverlayActivity::class.java).apply {
                putExtra(KEY_FRAGMENT_CLASS, fragmentClass)
                putExtra(KEY_FRAGMENT_ARGS, fragmentArgs)
                putExtra(KEY_STYLE, style)
            }
        }

        private fun showOverlay(supportFragmentManager: FragmentManager, fragmentProducer: () -> Fragment) {
            // After a configuration change or process restart the fragment manager restores the
            // overlay under its tag, so creating it again would stack a second copy.
            if (!supportFragmentManager.containsFragment()) {
                val fragment = fragmentProducer()
                // Dialog styles must go through the dialog's own show so they get a window;
                // fullscreen fragments go into the layout container instead.
                if (fragment is DialogFragment) {
                    fragment.show(supportFragmentManager, OVERLAY_FRAGMENT_TAG)
                } else {
                    supportFragmentManager.show(OVERLAY_FRAGMENT_TAG, R.id.fragment_container_view, fragment)
                }
            }
        }

        private fun FragmentManager.containsFragment(): Boolean = findFragmentByTag(OVERLAY_FRAGMENT_TAG) != null

        private fun createFragment(
            context: Context,
            fragmentClass: Class<Fragment>,
            fragmentArgs: Bundle,
            amaliaOverlayStyle: AmaliaOverlayStyle
        ): Fragment = when (amaliaOverlayStyle) {
            is AmaliaOverlayStyle.BottomSheet -> {
                AmaliaOverlayBottomSheetDialogFragment.create(fragmentClass, fragmentArgs, amaliaOverlayStyle.isDraggable)
            }
            AmaliaOverlayStyle.Modal -> {
                AmaliaOverlayModalDialogFragment.create(fragmentClass, fragmentArgs)
            }
            AmaliaOverlayStyle.Fullscreen -> {
                // Instantiated through FragmentFactory by class name, the same path the fragment
                // manager uses when it recreates the fragment.
                FragmentFactory().instantiate(context.classLoader, fragmentClass.name).apply {
                    arguments = fragmentArgs
                }
            }
        }

        private const val KEY_FRAGMENT_CLASS = "FRAGMENT_CLASS"
        private const val KEY_FRAGMENT_ARGS = "FRAGMENT_ARGS"
        private const val KEY_STYLE = "STYLE"
        private const val OVERLAY_FRAGMENT_TAG = "AMALIA_OVERLAY_FRAGMENT_TAG"
    }
}
