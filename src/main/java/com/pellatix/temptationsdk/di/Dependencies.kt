package com.pellatix.temptationsdk.di

import com.pellatix.temptationsdk.data.model.TemptationInitBundle

/**
 * Builds the SDK's modules from an init bundle, and drops them again so a new bundle can be used.
 */
internal object Dependencies {
    fun installDependencies(temptationInitBundle: TemptationInitBundle) {
        TemptationDependencies.instance = TemptationModule.getInstance(TemptationModule.Args(temptationInitBundle))
        NetworkDependencies.instance = NetworkModule.getInstance(NetworkModule.Args(temptationInitBundle))
        ViewEngineDependencies.instance = ViewEngineModule.getInstance(ViewEngineModule.Args(temptationInitBundle))
    }

    fun cleanDependencies() {
        TemptationModule.clearInstance()
        NetworkModule.clearInstance()
        ViewEngineModule.clearInstance()
    }
}
