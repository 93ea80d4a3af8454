package nl.pellatix.edition.launcher

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import nl.pellatix.edition.ui.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(
    application = StandInApplication::class,
    shadows = [PlayServicesOnDevice::class],
    instrumentedPackages = ["com.google.android.gms.common"],
)
class AppStartTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun firstStartFromTheLauncherOpensOnboarding() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(MainActivity::class.java, launch).setup()

        // The launch state is resolved off the main thread; wait for the activity it starts.
        var started = shadowOf(app).nextStartedActivity
        repeat(200) {
            if (started == null) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
                started = shadowOf(app).nextStartedActivity
            }
        }

        val name = started?.component?.className.orEmpty()
        assertTrue("started: $name", name.contains(".onboarding.", ignoreCase = true))
    }
}
