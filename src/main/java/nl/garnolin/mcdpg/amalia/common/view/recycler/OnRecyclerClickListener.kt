package nl.garnolin.mcdpg.amalia.common.view.recycler

/**
 * Listens for clicks on the items of a [BaseRecyclerAdapter].
 */
fun interface OnRecyclerClickListener {
    fun onRecyclerClick(position: Int)
}
