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

    public ActivityShowcaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ComposeView composeContainer, ComposeView overlayComposeView, SwipeRefreshLayout swipeRefreshLayout, ComposeView toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeContainer = composeContainer;
        this.overlayComposeView = overlayComposeView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
    }
}
