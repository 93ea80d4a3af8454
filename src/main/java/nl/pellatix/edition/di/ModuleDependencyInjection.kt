package nl.pellatix.edition.di

import android.content.Context

/**
 * Registers the factories that feature modules use to reach app-level objects.
 */
interface ModuleDependencyInjection {
    fun setupModules(applicationContext: Context)

    companion object {
        fun getInstance(): ModuleDependencyInjection = ModuleDependencyInjectionClassFactory()
    }
}
