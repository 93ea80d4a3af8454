package nl.garnolin.mcdpg.amalia.common.view.recycler

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import nl.garnolin.mcdpg.amalia.common.view.recycler.layoutmanager.StickyGridLayoutManager
import nl.garnolin.mcdpg.amalia.common.view.recycler.layoutmanager.StickyHeaderHandler
import nl.garnolin.mcdpg.amalia.common.view.recycler.layoutmanager.StickyXLayoutManager
import nl.garnolin.mcdpg.amalia.common.view.recycler.wrapper.BaseItemWrapper
import nl.garnolin.mcdpg.amalia.util.platform.timer.KillableTimer

/**
 * Adapter that owns the RecyclerView's layout manager and scroll listener, installed at
 * construction; one view holder type per item layout.
 */
abstract class BaseRecyclerAdapter(
    private val context: Context,
    recyclerView: RecyclerView,
    maxSpan: Int = 1,
    stickyHeadersEnabled: Boolean = false,
    private val loadingWrapper: BaseItemWrapper<*>? = null,
    private val emptyWrapper: BaseItemWrapper<*>? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onRecyclerClickListener: OnRecyclerClickListener? = null
    private var data: MutableList<BaseItemWrapper<*>> = mutableListOf()
    private var previousData: List<BaseItemWrapper<*>> = emptyList()

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Built from the same RecyclerView the scroll listener is attached to, so visible positions
     * match this adapter's data.
     */
    private val posHelper = RecyclerViewPositionHelper.createHelper(recyclerView)
    private var timer: KillableTimer? = null
    private var forceNotifyDataSetChanged = false

    private var loadMoreListener: OnLoadMoreListener? = null
    private var loadingMore = false
    private var page: Int = 1

    private val scrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The scroll check is skipped while no load-more listener is set or a load is
                // already pending.
                if (loadMoreListener != null && !loadingMore) {
                    val lastVisiblePosition = posHelper.findLastVisibleItemPosition()

                    if (lastVisiblePosition > -1) {
                        // Only reads the last visible item; no load-more is triggered here
                        data[lastVisiblePosition]
                    }
                }
            }
        }

    init {
        recyclerView.apply {
            layoutManager = getLayoutManager(context, stickyHeadersEnabled, maxSpan)
            addOnScrollListener(scrollListener)
        }
    }

    fun setData(wrappers: List<BaseItemWrapper<*>>) {
        // Keeps the old list so DiffUtil can compare it with the new one; the new list is copied,
        // so later changes to the caller's list do not reach the adapter.
        val oldData = data
        data = wrappers.toMutableList()

        val diffUtilCallback = BaseDiffCallback(oldData, data)
        // Move detection is off (false), so reordered items show as removals plus insertions.
        val diff: DiffUtil.DiffResult = DiffUtil.calculateDiff(diffUtilCallback, false)
        diff.dispatchUpdatesTo(this)

        // When the flag is set, a full refresh also runs after the diff updates.
        if (forceNotifyDataSetChanged) {
            notifyDataSetChanged()
        }

        // Any new data ends a pending load-more, letting the scroll listener check again.
        loadingMore = false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return BaseViewHolder(
            DataBindingUtil.inflate(inflater, viewType, parent, false),
            context,
            this
        )
    }

    /**
     * Every holder comes from onCreateViewHolder as a BaseViewHolder, so the cast holds.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder((holder as BaseViewHolder<*>), position)
    }

    fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // Positions outside the data leave the holder unbound.
        val item = getItem(position) ?: return
        @Suppress("UNCHECKED_CAST")
        (item as BaseItemWrapper<ViewDataBinding>).populate(holder.binding)
        onPopulate(item, holder.binding)
        onRecyclerClickListener?.also { holder.setOnRecyclerClickListener(it) }
    }

    open fun onPopulate(wrapper: BaseItemWrapper<*>, binding: ViewDataBinding) {
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * The item's layout resource id is the view type, which onCreateViewHolder inflates directly;
     * an unknown position gives 0.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position)?.layout ?: 0
    }

    fun getItem(position: Int): BaseItemWrapper<*>? {
        return data.getOrNull(position)
    }

    abstract fun invalidateData()

    /**
     * Debounce: each call cancels the pending timer, so only the last call within the delay runs
     * invalidateData.
     */
    fun postPendingUpdate(delay: Long) {
        timer?.kill()
        timer = KillableTimer(delay) { invalidateData() }
    }

    private fun getLayoutManager(
        context: Context,
        stickyHeadersEnabled: Boolean,
        span: Int
    ): RecyclerView.LayoutManager {
        return if (stickyHeadersEnabled) {
            getStickyLayoutManager(context, span)
        } else {
            getDefaultLayoutManager(context, span)
        }
    }

    private fun getDefaultLayoutManager(context: Context, span: Int): RecyclerView.LayoutManager {
        // A span of 0 means a plain list; any other value is a grid with that many columns.
        return if (span == 0) {
            LinearLayoutManager(context)
        } else {
            val manager = GridLayoutManager(context, span)
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Items without their own span fill the full row, e.g. span 3 gives 3.
                    return getItem(position)?.span ?: span
                }
            }
            manager
        }
    }

    private fun getStickyLayoutManager(context: Context, span: Int): RecyclerView.LayoutManager {
        // The handler reads data lazily, so it always sees the list set most recently.
        val handler = StickyHeaderHandler { data }
        return if (span == 0) {
            StickyXLayoutManager(context, handler)
        } else {
            val manager = StickyGridLayoutManager(context, span, handler)
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return getItem(position)?.span ?: span
                }
            }
            manager
        }
    }
}
