package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed

public object GamePublicationRecentlyPlayedMigrationQuery {

    /**
     * The composite key lets one publication be recorded many times, once per createdAt value.
     */
    public val createTableQueryV3: String = """
        CREATE TABLE IF NOT EXISTS `GamePublicationRecentlyPlayed` (
            `gamePublicationId` TEXT NOT NULL,
            `gameId` TEXT NOT NULL,
            `gameVariantId` TEXT NOT NULL,
            `dayId` TEXT NOT NULL,
            `createdAt` INTEGER NOT NULL,
            PRIMARY KEY(`gamePublicationId`, `createdAt`)
        )
    """.trimIndent()
}
