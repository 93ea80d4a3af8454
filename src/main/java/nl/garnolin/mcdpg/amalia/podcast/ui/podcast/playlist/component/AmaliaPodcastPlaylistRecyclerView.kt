package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.AmaliaPodcastPlaylistItemState

@SuppressLint("ClickableViewAccessibility")
internal class AmaliaPodcastPlaylistRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * While enabled, a vertical drag inside this list is kept from being taken over by the parent.
     */
    var isNestedRecyclerViewScrollingEnabled = false
        set(value) {
            field = value
            if (value) {
                addOnItemTouchListener(ensureChildScrollableTouchListener)
            } else if (!value) {
                removeOnItemTouchListener(ensureChildScrollableTouchListener)
            }
        }

    /**
     * This is created on first access and sets itself as this view's adapter. Any setter below
     * therefore attaches the adapter.
     */
    private val recyclerAdapter: AmaliaPodcastPlaylistRecyclerAdapter by lazy {
        AmaliaPodcastPlaylistRecyclerAdapter(context, this).apply {
            adapter = this
        }
    }

    private val ensureChildScrollableTouchListener: OnItemTouchListener =
        object : OnItemTouchListener {
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                // Nothing to implement, only interested in "onInterceptTouchEvent"
            }

            override fun onInterceptTouchEvent(
                rv: RecyclerView,
                e: MotionEvent
            ): Boolean {
                // Only moves are handled. On each move the parent is asked not to intercept the
                // rest of the gesture.
                if (e.action == MotionEvent.ACTION_MOVE) {
                    rv.parent.requestDisallowInterceptTouchEvent(true)
                }
                // Returning false leaves touch handling to the RecyclerView itself.
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                // Nothing to implement, only interested in "onInterceptTouchEvent"
            }
        }

    fun setScaffoldVisibility(isShown: Boolean) {
        recyclerAdapter.isScaffoldShown = isShown
    }

    fun setDescriptionVisibility(isShown: Boolean) {
        recyclerAdapter.isDescriptionShown = isShown
    }

    fun setDescription(description: String) {
        recyclerAdapter.description = description
    }

    fun setPlaylistItems(items: List<AmaliaPodcastPlaylistItemState>) {
        // Real items replace the placeholders, so the scaffold is hidden before the items are
        // assigned.
        setScaffoldVisibility(isShown = false)
        recyclerAdapter.items = items
    }

    fun setOnItemClickListener(listener: (AmaliaPodcastPlaylistItemState) -> Unit) {
        recyclerAdapter.onItemClick = listener
    }
}
