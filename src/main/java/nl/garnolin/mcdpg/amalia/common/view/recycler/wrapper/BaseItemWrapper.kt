package nl.garnolin.mcdpg.amalia.common.view.recycler.wrapper

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding

/**
 * An item of a [nl.garnolin.mcdpg.amalia.common.view.recycler.BaseRecyclerAdapter], shown with
 * [layout] over [span] columns.
 */
abstract class BaseItemWrapper<T : ViewDataBinding>(
    @LayoutRes val layout: Int,
    val span: Int,
) {
    /**
     * The identity of the item, to tell whether two items are the same.
     */
    abstract fun contentId(): String

    /**
     * Changes when the shown content of the item changes.
     */
    abstract fun contentHash(): String

    open fun populate(binding: T) {
    }
}
