package nl.garnolin.mcdpg.amalia.util.platform.di

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule
import nl.garnolin.mcdpg.amalia.util.platform.actionconfirmation.AmaliaActionConfirmationDispatcher
import nl.garnolin.mcdpg.amalia.util.platform.device.AmaliaAndroidDeviceSecureIdProvider
import nl.garnolin.mcdpg.amalia.util.platform.device.HardwareInfo
import nl.garnolin.mcdpg.amalia.util.platform.intentrouter.BrowserIntentRouter
import nl.garnolin.mcdpg.amalia.util.platform.intentrouter.ShareIntentRouter
import nl.garnolin.mcdpg.amalia.util.platform.logging.data.AmaliaDefaultLogDataProvider
import nl.garnolin.mcdpg.amalia.util.platform.logging.data.PlatformLogDataProvider
import nl.garnolin.mcdpg.amalia.util.platform.systemui.SystemUiVisibilityManager
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Resolved lazily on first request, so the registry lookup happens then, not at module load. A
 * missing registration fails with IllegalStateException instead of a null, and one instance is
 * kept for the container's lifetime.
 */
private val amaliaModule: Module = module {
    // The platform module must have been registered with the module registry beforehand
    single {
        (get<AmaliaModuleRegistry>().get(AmaliaUtilPlatformModule::class)
            ?: throw IllegalStateException("No module registered for ${AmaliaUtilPlatformModule::class}")) as AmaliaUtilPlatformModule
    }
}

/**
 * Factories give a new instance on each injection; only HardwareInfo is shared as a single.
 */
private val miscModule: Module = module {
    factory { AmaliaAndroidDeviceSecureIdProvider(get()) }
    single { HardwareInfo(get()) }
    // Takes the main dispatcher, while the confirmation dispatcher below runs on the IO
    // dispatcher; the two qualifiers must stay distinct.
    factory { SystemUiVisibilityManager(get(AmaliaKoinQualifierUtilKotlin.mainDispatcher)) }
    factory { AmaliaActionConfirmationDispatcher(get(), get(AmaliaKoinQualifierUtilKotlin.ioDispatcher)) }
    factory { ShareIntentRouter() }
    factory { BrowserIntentRouter() }
    factory { PlatformLogDataProvider(get()) }
    factory { AmaliaDefaultLogDataProvider(get()) }
}

/**
 * Both are looked up by qualifier, so an unqualified get of LifecycleOwner or Looper does not
 * resolve to these.
 */
private val systemModule: Module = module {
    single<LifecycleOwner>(AmaliaKoinQualifierUtilPlatform.appProcessLifecyleOwner) { ProcessLifecycleOwner.get() }
    single<Looper>(AmaliaKoinQualifierUtilPlatform.mainLooper) { Looper.getMainLooper() }
}

/**
 * All three must be loaded together, since bindings here depend on one another and on the Kotlin
 * util qualifiers.
 */
val utilPlatformModules: List<Module> = listOf(amaliaModule, miscModule, systemModule)
