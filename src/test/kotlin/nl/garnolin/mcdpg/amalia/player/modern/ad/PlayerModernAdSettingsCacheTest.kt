/*
 * Checks AdSettingsCache, once as the ad modules wire it and twice built directly with its clock,
 * data store and serializer. Saved settings are read back whole through getSettings. Reads honour
 * a seven-day age limit that getUncheckedSettings ignores, and a value that does not parse reads
 * as null through both getters. All three tests share one data store on the application context.
 */
package nl.garnolin.mcdpg.amalia.player.modern.ad

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import nl.garnolin.mcdpg.amalia.model.AdSettings
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCacheDataStore
import nl.garnolin.mcdpg.amalia.player.modern.ad.di.playerModernAdModules
import nl.garnolin.mcdpg.amalia.video.player.ad.AdSettingsCache
import nl.garnolin.mcdpg.amalia.video.player.ad.AdSettingsSerializer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import kotlin.time.Duration.Companion.days

@RunWith(RobolectricTestRunner::class)
class PlayerModernAdSettingsCacheTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The same data store instance is injected into Koin in the first test and passed directly in
     * the other two.
     */
    private val dataStore = AmaliaCacheDataStore(context)

    @After
    fun tearDown() {
        // Only the first test starts Koin, but every test stops it, so a later startKoin never
        // finds one still running.
        stopKoin()
    }

    @Test
    fun adModuleCacheKeepsSavedSettings() = runBlocking {
        val koin = startKoin { modules(playerModernAdModules + module { single { dataStore } }) }.koin
        val cache = koin.get<AdSettingsCache>()
        val settings = AdSettings(maxRedirects = 3, loadVideoTimeout = 1234L)

        cache.saveSettings(settings)

        assertEquals(settings, cache.getSettings())
    }

    @Test
    fun settingsOlderThanSevenDaysAreExpiredButStillReadUnchecked() = runBlocking {
        // The clock returns this variable, so the test moves time by reassigning it instead of
        // waiting.
        var now = Instant.fromEpochMilliseconds(1_700_000_000_000)
        val clock = object : Clock {
            override fun now(): Instant = now
        }
        val cache = AdSettingsCache(clock, dataStore, AdSettingsSerializer())
        val settings = AdSettings(maxRedirects = 2, loadVideoTimeout = 99L)
        cache.saveSettings(settings)

        // Exactly seven days after saving still counts as fresh; one more day makes getSettings
        // return null.
        now += 7.days
        assertEquals(settings, cache.getSettings())
        now += 1.days
        assertNull(cache.getSettings())
        // The unchecked read skips the age check and still returns the expired settings.
        assertEquals(settings, cache.getUncheckedSettings())
    }

    @Test
    fun unreadableCachedSettingsReadAsMissing() = runBlocking {
        // Writes text that is not JSON straight into the data store, under the key name this test
        // expects the cache to use.
        dataStore.edit { it[stringPreferencesKey("MCDPG_AD_SETTINGS")] = "{not json" }
        val cache = AdSettingsCache(Clock.System, dataStore, AdSettingsSerializer())

        // The parse failure reaches neither caller as an exception; both getters return null.
        assertNull(cache.getSettings())
        assertNull(cache.getUncheckedSettings())
    }
}
