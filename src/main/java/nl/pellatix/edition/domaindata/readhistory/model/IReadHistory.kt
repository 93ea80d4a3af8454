package nl.pellatix.edition.domaindata.readhistory.model

interface IReadHistory {
    /**
     * Nullable, so an item can lack an id for read history.
     */
    val readHistoryId: String?
    val excludeFromReadHistory: Boolean
}
