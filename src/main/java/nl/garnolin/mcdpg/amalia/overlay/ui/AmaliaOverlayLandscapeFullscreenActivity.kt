package nl.garnolin.mcdpg.amalia.overlay.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import nl.garnolin.mcdpg.amalia.overlay.R
import nl.garnolin.mcdpg.amalia.util.platform.arguments.args
import nl.garnolin.mcdpg.amalia.util.platform.ext.show
import nl.garnolin.mcdpg.amalia.util.platform.orientation.OrientationLocker
import nl.garnolin.mcdpg.amalia.util.platform.systemui.SystemUiVisibilityManager
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import org.koin.core.component.inject

/**
 * Hosts a single fragment, whose class and arguments are given through createIntent, full screen
 * and locked to landscape. A close click from the overlay ends the activity.
 */
public class AmaliaOverlayLandscapeFullscreenActivity : FragmentActivity(R.layout.mcdpg_activity_overlay_landscape_fullscreen),
    AmaliaOverlayCloseListener, AmaliaKoinComponent {
    private val fragmentClass: Class<Fragment> by args(KEY_FRAGMENT_CLASS)
    private val fragmentArgs: Bundle by args(KEY_FRAGMENT_ARGS)

    private val systemUiManager: SystemUiVisibilityManager by inject()

    private val lockerFactory = OrientationLocker.Factory()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val locker = lockerFactory.create(this, OrientationLocker.LockOrientation.Landscape)
        // The locker observes the lifecycle, so the landscape lock follows this activity and needs
        // no manual release.
        lifecycle.addObserver(locker)

        systemUiManager.hide(activity = this)

        // The tag names this activity, which lets show identify the fragment it placed.
        supportFragmentManager.show(
            fragmentTag = "AmaliaOverlayLandscapeFullscreenActivity",
            containerViewId = R.id.fragment_container_view,
            fragmentClass = fragmentClass,
            args = fragmentArgs,
        )
    }

    override fun onOverlayCloseClicked() {
        finish()
    }

    public companion object {
        private const val KEY_FRAGMENT_CLASS = "FRAGMENT_CLASS"
        private const val KEY_FRAGMENT_ARGS = "FRAGMENT_ARGS"

        public fun createIntent(
            context: Context,
            fragmentClass: Class<out Fragment>,
            fragmentArgs: Bundle,
        ): Intent =
            Intent(context, AmaliaOverlayLandscapeFullscreenActivity::class.java).apply {
                // A Class is Serializable, so it travels as an extra. The activity reads it back
                // under the same key, so both keys must stay in step with the delegates above.
                putExtra(KEY_FRAGMENT_CLASS, fragmentClass)
                putExtra(KEY_FRAGMENT_ARGS, fragmentArgs)
            }
    }
}
