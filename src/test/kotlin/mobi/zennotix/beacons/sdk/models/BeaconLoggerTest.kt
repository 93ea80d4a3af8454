/*
 * Checks that BeaconLogger asks the configured callbacks about each beacon separately and sends
 * only the entries they allow. The entries go through a LoggerService that the test replaces with
 * one that records beacon ids.
 */
package mobi.zennotix.beacons.sdk.models

import android.content.Context
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import mobi.zennotix.beacons.sdk.DefaultCallbacks
import mobi.zennotix.beacons.sdk.ITPBeacon
import mobi.zennotix.beacons.sdk.api.LoggerService
import mobi.zennotix.beacons.sdk.api.models.Action
import mobi.zennotix.beacons.sdk.api.models.Beacon
import mobi.zennotix.beacons.sdk.api.models.LogEntry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The beacon SDK's log of enter and exit events. */
@RunWith(RobolectricTestRunner::class)
class BeaconLoggerTest {
    @Test
    fun beaconsWhoseNumbersJoinAlikeKeepTheirOwnLogDecision() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ITPBeacon.getConfiguration()
            .setAppKey(Base64.encodeToString("app:key:production".toByteArray(), Base64.NO_WRAP))
            .setCallbacks(object : DefaultCallbacks() {
                override fun shouldLogAction(context: Context, action: HaraldAction, event: HaraldEvent) = event.major == 12
            })
        val logger = BeaconLogger.getInstance(context)
        val sent = mutableListOf<String>()
        // The service is replaced with a lambda that records the beacon id of each entry instead
        // of sending it.
        logger.loggerService = LoggerService { _, entry, _ -> sent.add(entry.beaconId) }

        // Joined, both beacons' numbers give 123: 1 and 23 against 12 and 3. Only the second has
        // the major number 12 that the callback checks, so only "12-3" is sent.
        for (beacon in listOf(Beacon("1-23", "uuid", 1, 23), Beacon("12-3", "uuid", 12, 3))) {
            logger.logEvent(context, Action(), "campaign", LogEntry.Type.ENTER.value, beacon, "venue", null)
        }

        assertEquals(listOf("12-3"), sent)
    }
}
