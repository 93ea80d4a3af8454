package nl.pellatix.readhistory.di

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import nl.pellatix.edition.domaindata.readhistory.domain.ReadHistoryRepository

/**
 * Lets composables reach the read history outside of injection.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface ReadHistoryEntryPoint {
    val repository: ReadHistoryRepository
}
