/*
 * Wires read history storage into Hilt. The repository interface is bound to its implementation.
 * One Room database in the file "read_history.db" is built for the whole app. Each DAO request is
 * answered by that same database.
 */
package nl.pellatix.edition.domaindata.readhistory.di

import android.content.Context
import androidx.room.Room
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import nl.pellatix.edition.domaindata.readhistory.data.ReadHistoryDao
import nl.pellatix.edition.domaindata.readhistory.data.ReadHistoryDatabase
import nl.pellatix.edition.domaindata.readhistory.data.ReadHistoryRepositoryImpl
import nl.pellatix.edition.domaindata.readhistory.domain.ReadHistoryRepository

@Module
@InstallIn(SingletonComponent::class)
internal interface ReadHistoryModule {

    @Binds
    fun bindReadHistoryRepository(impl: ReadHistoryRepositoryImpl): ReadHistoryRepository

    companion object {
        @Provides
        @Singleton
        fun provideReadHistoryDatabase(@ApplicationContext context: Context): ReadHistoryDatabase =
            Room.databaseBuilder(context, ReadHistoryDatabase::class.java, "read_history.db").build()

        /**
         * The DAO is not scoped, but it always comes from the one singleton database.
         */
        @Provides
        fun provideReadHistoryDao(database: ReadHistoryDatabase): ReadHistoryDao = database.readHistoryDao()
    }
}
