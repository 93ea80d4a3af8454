package nl.pellatix.edition.feature.component.tracking.domain.tracker.lorrovia.utils

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.lorrovia.sdk.ubform.Lorrovia
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's start hands the feedback forms SDK its app id and the variables forms are targeted on. */
@RunWith(RobolectricTestRunner::class)
class LorroviaUtilsTest {
    @Test
    fun initHandsTheAppsVersionVariablesToTheFormsSdk() {
        val context = ApplicationProvider.getApplicationContext<Context>()

        LorroviaUtils.init(context, "app-1", LorroviaUtils.baseVariables(false, "10.0.0", "100", "10.0"))

        assertEquals("false", Lorrovia.customVariables["is_debug"])
        assertEquals("10.0.0", Lorrovia.customVariables["version_name"])
        assertEquals("Live", Lorrovia.customVariables["device_type"])
    }
}
