package nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.viewcache

import android.view.View

/**
 * Keeps embedded views by key, so a view keeps its state when its composable leaves and comes
 * back. A view is handed out to one user at a time.
 */
public class MCDPGEmbedViewPool {
    private val views = mutableMapOf<String, View>()
    private val borrowed = mutableSetOf<String>()

    /**
     * The view kept for [key], or a new one from [createView] when there is none or it is in use.
     */
    public fun borrowView(key: String, createView: () -> View): View {
        val view = views[key]?.takeIf { key !in borrowed } ?: createView().also { views[key] = it }
        borrowed.add(key)
        return view
    }

    public fun returnView(view: View) {
        views.entries.firstOrNull { it.value === view }?.let { borrowed.remove(it.key) }
    }
}
