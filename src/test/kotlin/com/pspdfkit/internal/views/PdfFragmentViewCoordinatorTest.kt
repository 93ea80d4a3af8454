/*
 * Builds a PdfFragmentViewCoordinator for a fragment added to a Robolectric activity and checks
 * three things. Setting up the views must read the fragment's configuration only on the main
 * thread. Reading passwordView on the main thread before the views exist must throw
 * IllegalStateException instead of waiting. A password view set before the views exist must be the
 * one returned once they are ready. The audio manager is a proxy whose handler returns null for
 * every call. Setup can finish only after work posted to the main looper, so the tests poll and
 * idle the looper until a readiness check passes.
 */
package com.pspdfkit.internal.views

import android.os.Looper
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.internal.signatures.SignatureFormSigningHandler
import com.pspdfkit.internal.undo.annotations.UndoStateListener
import com.pspdfkit.ui.PdfFragment
import com.pspdfkit.ui.audio.AudioModeManager
import java.lang.reflect.Proxy
import java.util.Collections
import com.pspdfkit.ui.PdfPasswordView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PdfFragmentViewCoordinatorTest {
    /** Notes each thread that reads its configuration, as the document view's setup does. */
    class RecordingFragment : PdfFragment() {
        /**
         * A synchronized set, so that records can be added safely from whichever threads the view
         * setup happens to call the getter on.
         */
        val threads: MutableSet<Thread> = Collections.synchronizedSet(mutableSetOf())

        override fun getConfiguration(): PdfConfiguration {
            threads += Thread.currentThread()
            // The configuration itself is returned unchanged; only the calling thread is noted.
            return super.getConfiguration()
        }
    }

    @Test
    fun theDocumentViewIsConfiguredOnTheMainThread() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = RecordingFragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "pdf").commitNow()
        val audio = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AudioModeManager::class.java)) { _, _, _ -> null } as AudioModeManager
        val coordinator = PdfFragmentViewCoordinator(fragment, UndoStateListener { }, SignatureFormSigningHandler(), audio)

        coordinator.onCreateView(LayoutInflater.from(activity))
        coordinator.onViewCreated()
        // Up to 200 rounds of a 10 ms sleep followed by a looper idle, about two seconds in all,
        // give background setup time to post back to the main thread. Rounds after the layout is
        // done do nothing.
        repeat(200) {
            if (!coordinator.hasLaidOut()) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }

        assertTrue(coordinator.hasLaidOut())
        // The only thread allowed in the set is the test's own, which Robolectric runs as the main
        // thread.
        assertEquals(setOf(Thread.currentThread()), fragment.threads.toSet())
    }

    /**
     * The timeout turns a wait that never ends into a failure, and such a wait is the case this
     * test guards against.
     */
    @Test(timeout = 20000)
    fun thePasswordViewAskedForOnTheMainThreadBeforeTheViewsAreReadyFailsInsteadOfWaiting() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = RecordingFragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "pdf").commitNow()
        val audio = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AudioModeManager::class.java)) { _, _, _ -> null } as AudioModeManager
        val coordinator = PdfFragmentViewCoordinator(fragment, UndoStateListener { }, SignatureFormSigningHandler(), audio)

        // Neither onCreateView nor onViewCreated was called, so the views will never be ready and
        // waiting for them would never end.
        assertThrows(IllegalStateException::class.java) { coordinator.passwordView }
    }

    @Test(timeout = 20000)
    fun aPasswordViewSetOnTheMainThreadBeforeTheViewsAreReadyIsUsedOnceTheyAre() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = RecordingFragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "pdf").commitNow()
        val audio = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AudioModeManager::class.java)) { _, _, _ -> null } as AudioModeManager
        val coordinator = PdfFragmentViewCoordinator(fragment, UndoStateListener { }, SignatureFormSigningHandler(), audio)
        val passwordView = PdfPasswordView(activity)

        coordinator.onCreateView(LayoutInflater.from(activity))
        // Set between onCreateView and onViewCreated, while the views are not yet ready.
        coordinator.setPasswordView(passwordView)
        coordinator.onViewCreated()
        repeat(200) {
            // Waits until the lazily built views hold a value, which is the point at which the
            // earlier set is expected to take effect.
            if (!coordinator.lazyCoordinatedViews.hasValue) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        // One more idle runs any work posted during the last polling round.
        shadowOf(Looper.getMainLooper()).idle()

        assertSame(passwordView, coordinator.passwordView)
    }
}
