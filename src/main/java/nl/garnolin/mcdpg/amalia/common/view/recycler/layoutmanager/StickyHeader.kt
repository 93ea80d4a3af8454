package nl.garnolin.mcdpg.amalia.common.view.recycler.layoutmanager

/**
 * Marks an adapter item that sticks to the top of the list while its section is shown.
 */
interface StickyHeader
