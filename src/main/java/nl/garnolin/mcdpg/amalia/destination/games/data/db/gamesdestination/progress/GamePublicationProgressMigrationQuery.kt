/*
 * Holds the SQL that creates the progress table for schema version 2; IF NOT EXISTS makes a second
 * run a no-op.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress

public object GamePublicationProgressMigrationQuery {
    /**
     * The key pairs the publication id with createdAt, so a publication keeps one row per
     * timestamp; rank is the only nullable column.
     */
    public val createTableQueryV2: String = """
        CREATE TABLE IF NOT EXISTS `GamePublicationProgressEntity` (
            `createdAt` INTEGER NOT NULL,
            `gamePublicationId` TEXT NOT NULL,
            `gameId` TEXT NOT NULL,
            `gameVariantId` TEXT NOT NULL,
            `rank` TEXT,
            `value` TEXT NOT NULL,
            `unit` TEXT NOT NULL,
            PRIMARY KEY(`gamePublicationId`, `createdAt`)
        )
    """.trimIndent()
}
