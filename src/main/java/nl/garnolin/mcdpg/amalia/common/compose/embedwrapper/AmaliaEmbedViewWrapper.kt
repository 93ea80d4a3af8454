package nl.garnolin.mcdpg.amalia.common.compose.embedwrapper

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.viewcache.MCDPGEmbedViewPool
import nl.garnolin.mcdpg.amalia.util.platform.ext.forceLayoutChildren

/**
 * Hosts a pooled view borrowed by key inside a FrameLayout, so a view created once can move
 * between compositions instead of being rebuilt.
 */
@Composable
internal fun <T : View> AmaliaEmbedViewWrapper(
    key: String,
    viewPool: MCDPGEmbedViewPool,
    createView: (Context) -> T,
    modifier: Modifier = Modifier,
    onDisposeAction: (embedView: T) -> Unit = {},
) {
    val context = LocalContext.current

    val wrapperView = remember {
        AmaliaEmbedViewWrapperView(context)
    }

    val embedView = remember { mutableStateOf<T?>(null) }
    val embedViewKey = remember { mutableStateOf<String?>(null) }

    // Keyed on Unit so disposal runs only when this composable leaves, not on each key change;
    // update handles key changes itself.
    DisposableEffect(Unit) {
        onDispose {
            embedView.value?.run {
                onDisposeAction.invoke(this)
            }
            // The view goes back to the pool only after onDisposeAction has seen it, and is
            // detached first so it has no parent when borrowed again.
            wrapperView.returnEmbedView(embedView, viewPool)
        }
    }

    AndroidView(
        factory = {
            wrapperView
        },
        modifier = modifier,
        update = { embedWrapperView ->
            if (key != embedViewKey.value) {
                // The previous view must be detached and returned before borrowing, or the same
                // pooled view could end up with two parents.
                wrapperView.returnEmbedView(embedView, viewPool)
                val view = viewPool.borrowView(key) {
                    createView(context).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                        )
                    }
                }
                // Unchecked cast: borrowView is trusted to hand back the type createView builds.
                embedView.value = view as T?
                embedViewKey.value = key
                embedWrapperView.setEmbed(view)

                // Layout is forced on the next frame because a reattached pooled view may keep
                // stale measurements.
                view.refresh()
                embedWrapperView.refresh()
            }
        },
    )
}

private fun <T: View> AmaliaEmbedViewWrapperView.returnEmbedView(embedView: MutableState<T?>, viewPool: MCDPGEmbedViewPool) {
        removeEmbed()
        embedView.value?.run {
            viewPool.returnView(this)
        }
    }

private fun View.refresh() {
    post {
        forceLayoutChildren()
    }
}
