package nl.pellatix.edition.domaindata.readhistory.domain

import javax.inject.Inject

class IncrementHistoryReadCountUseCase @Inject constructor(
    private val repository: ReadHistoryRepository,
) {
    /**
     * Looks the entry up by key first so the repository receives the whole stored record, not only
     * its key.
     */
    suspend operator fun invoke(historyKey: String) {
        val readHistoryInfo = repository.getReadHistoryInfo(historyKey)

        repository.increaseHistoryReadCount(readHistoryInfo)
    }
}
