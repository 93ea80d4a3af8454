package nl.garnolin.mcdpg.amalia.audio.article.data

import android.content.Context

import generated.nl.garnolin.mcdpg.amalia.audio.article.data.deps.RequiredDependenciesGenerated

import kotlin.reflect.KClass

import nl.garnolin.mcdpg.amalia.audio.article.data.di.audioArticleDataModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

import org.koin.core.module.Module

/** Module responsible for Amalia Audio Article data. */
public object AmaliaAudioArticleDataModule : AmaliaModule {
    /**
     * The required module set comes from generated code, so dependencies are changed there rather
     * than in this object.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = RequiredDependenciesGenerated.modules

    override fun provideKoinModules(): List<Module> = audioArticleDataModules

    /**
     * Registration and install need no extra work for this module; only its Koin modules and
     * dependencies matter.
     */
    override fun onRegistered() {
    }

    override fun install(context: Context) {
    }
}
