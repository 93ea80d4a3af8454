package nl.pellatix.edition.di

import android.content.Context
import nl.pellatix.common.ClassFactory
import nl.pellatix.common.ClassFactoryHolder
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.injection.HiltInjections

class ModuleDependencyInjectionClassFactory : ModuleDependencyInjection {
    override fun setupModules(applicationContext: Context) {
        // Registers a lazy factory, so the dispatcher is fetched from Hilt only when first
        // requested.
        ClassFactoryHolder.add(AnalyticsDispatcher::class.java, ClassFactory {
            // The getter picks which entry point member HiltInjections resolves for this class.
            val getter: (HiltInjections) -> AnalyticsDispatcher = {
                it.analyticsDispatcher()
            }

            HiltInjections.getInstance(applicationContext, getter)
        })
    }
}
