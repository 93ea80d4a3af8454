/*
 * Starts the SDK's Koin context, loads a settings factory and the module registry, runs
 * AmaliaModuleInstaller over a list of modules and then checks what the graph resolves. The first
 * test installs a complete set and checks three things: that the handler and push provider handed
 * to the modules come back as the same objects, that the messaging module itself resolves under
 * its class qualifier, and that the Acceptance environment decides the hosts. The second test
 * installs modules without the modules they need and reads the installer's error message line by
 * line. install has to run before any lookup, and stop closes the Koin application after each
 * test.
 */
package nl.garnolin.mcdpg.amalia.sdk

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.emptyFlow
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinApplicationProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.messaging.AmaliaMessagingModule
import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler
import nl.garnolin.mcdpg.amalia.messaging.message.MCDPGPlatformMessage
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaInstallationException
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.module.koin.AmaliaKoinModuleQualifiers
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import nl.garnolin.mcdpg.amalia.network.model.AmaliaEnvironment
import nl.garnolin.mcdpg.amalia.push.provider.AmaliaPushProviderModule
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGPushSubscriptionResult
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGTagUrn
import nl.garnolin.mcdpg.amalia.push.provider.model.MCDPGPushSubscriptionNamespace
import nl.garnolin.mcdpg.amalia.push.provider.provider.MCDPGPushSubscriptionProvider
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleInstaller
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.logger.EmptyLogger
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/**
 * AmaliaSdk.install's module installer on the SDK's Koin, started and loaded as install starts it (install itself
 * runs once per process, so the app's start in AppStartTest is its only caller), with app-side modules as
 * AmaliaConfiguration builds them.
 */
@RunWith(RobolectricTestRunner::class)
class ModuleInstallTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * One instance is both loaded into Koin and passed to the installer, so the installer and
     * anything that resolves the registry from Koin share it.
     */
    private val registry = AmaliaModuleRegistry()

    private val handler = object : MCDPGPlatformMessageHandler {
        override fun onMessage(message: MCDPGPlatformMessage) = Unit
    }
    private val pushProvider = object : MCDPGPushSubscriptionProvider {
        override fun isSubscribedFlow(tagUrn: MCDPGTagUrn) = emptyFlow<MCDPGPushSubscriptionResult<Boolean>>()
        override suspend fun subscribe(namespace: MCDPGPushSubscriptionNamespace, urn: MCDPGTagUrn) = MCDPGPushSubscriptionResult.Success(Unit)
        override suspend fun unsubscribe(urn: MCDPGTagUrn) = MCDPGPushSubscriptionResult.Success(Unit)
    }

    private fun install(modules: List<AmaliaModule>) {
        // Closes an application left over from an earlier test, so start begins on a fresh graph.
        AmaliaKoinApplicationProvider.get()?.close()
        AmaliaKoinContext.instance.run {
            start(context, EmptyLogger())
            // The settings are a factory, so each lookup builds new settings for the brand; the
            // registry is a single, so each lookup gets this test's instance.
            load(listOf(module { factory { AmaliaSdkSettings.Builder("brand").build() } }, module { single { registry } }))
            AmaliaModuleInstaller(registry).install(context, modules, this, emptyList())
        }
    }

    @After
    fun stop() = AmaliaKoinApplicationProvider.require().close()

    @Test
    fun installedModulesAreRegisteredAndTheirDefinitionsGiveWhatTheAppHandedThem() {
        val network = AmaliaNetworkModule(apiEnvironment = AmaliaEnvironment.Acceptance)
        val messaging = AmaliaMessagingModule(handler)
        install(listOf(AmaliaUtilKotlinModule, AmaliaUtilPlatformModule, network, messaging, AmaliaPushProviderModule(pushProvider)))
        val koin = AmaliaKoinContext.instance.requireKoin("test")

        assertSame(handler, koin.get<MCDPGPlatformMessageHandler>())
        assertSame(pushProvider, koin.get<MCDPGPushSubscriptionProvider>())
        // The module object itself is reachable under a qualifier made from its class, next to the
        // objects it provides.
        assertSame(messaging, koin.get<AmaliaModule>(AmaliaKoinModuleQualifiers.getQualifier(AmaliaMessagingModule::class)))
        assertEquals("https://mcworld-acc.api.example", koin.get<EnvironmentProvider>().getMcWorld())
        assertEquals("https://target.api.example", koin.get<EnvironmentProvider>().getAdvertising())
    }

    @Test
    fun modulesWithoutTheModulesTheyNeedFailTheInstallNamingEveryGap() {
        // exceptionOrNull gives null when install succeeds, and casting that null, or any other
        // exception type, to AmaliaInstallationException throws, so either case fails the test.
        val error = runCatching {
            // The expected lines show the requirements: AmaliaNetworkModule needs
            // AmaliaUtilKotlinModule, AmaliaPushProviderModule needs both util modules, and
            // AmaliaMessagingModule is named by neither.
            install(listOf(AmaliaNetworkModule(), AmaliaPushProviderModule(pushProvider), AmaliaMessagingModule(handler)))
        }.exceptionOrNull() as AmaliaInstallationException

        // Only the lines starting with Missing: are compared, so other text in the message does
        // not matter; each such line names one absent module and every listed module that requires
        // it.
        val missing = error.message!!.lines().filter { it.startsWith("Missing:") }
        assertEquals(
            listOf(
                "Missing: AmaliaUtilKotlinModule - required by: AmaliaNetworkModule, AmaliaPushProviderModule",
                "Missing: AmaliaUtilPlatformModule - required by: AmaliaPushProviderModule",
            ),
            missing,
        )
    }
}
