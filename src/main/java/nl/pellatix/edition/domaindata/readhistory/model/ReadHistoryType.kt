package nl.pellatix.edition.domaindata.readhistory.model

/**
 * What a read history entry is about; stored by name.
 */
enum class ReadHistoryType {
    ARTICLE,
    GAME,
    GAME_GENRE,
    GAME_V2_DETAILS,
    GAME_V2_PUBLICATION,
}
