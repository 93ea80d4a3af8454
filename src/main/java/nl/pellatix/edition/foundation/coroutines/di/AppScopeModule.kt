package nl.pellatix.edition.foundation.coroutines.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import nl.pellatix.edition.foundation.coroutines.AppScope
import nl.pellatix.edition.foundation.coroutines.Coroutines

@Module
@InstallIn(SingletonComponent::class)
object AppScopeModule {

    /**
     * A failing child does not cancel the scope, so one failed job leaves the others running.
     */
    @Provides
    @Singleton
    @AppScope
    fun applicationScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Coroutines.Default)
}
