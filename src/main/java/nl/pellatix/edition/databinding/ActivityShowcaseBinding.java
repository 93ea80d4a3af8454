package nl.pellatix.edition.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binding for the showcase layout: it holds three ComposeView hosts and the swipe-to-refresh
 * container, and it carries no bound variables.
 */
public abstract class ActivityShowcaseBinding extends ViewDataBinding {
    public final ComposeView composeContainer;
    public final ComposeView overlayComposeView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final ComposeView toolbar;

    public ActivityShowcaseBinding(Object obj, View view, int i, ComposeView composeView, ComposeView composeView2, SwipeRefreshLayout swipeRefreshLayout, ComposeView composeView3) {
        super(obj, view, i);
        this.composeContainer = composeView;
        this.overlayComposeView = composeView2;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = composeView3;
    }
}
