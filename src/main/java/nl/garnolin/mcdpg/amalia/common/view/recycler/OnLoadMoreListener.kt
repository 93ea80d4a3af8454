package nl.garnolin.mcdpg.amalia.common.view.recycler

/**
 * Listens for the end of a [BaseRecyclerAdapter]'s list being reached.
 */
interface OnLoadMoreListener
