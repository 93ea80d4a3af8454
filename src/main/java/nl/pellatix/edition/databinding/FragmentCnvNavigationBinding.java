package nl.pellatix.edition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Exposes the navigation layout's id views; it binds no variables.
 */
public abstract class FragmentCnvNavigationBinding extends ViewDataBinding {
    public FragmentCnvNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerViewCnvNavigationItemPages
        , ComposeView toolbarCnvNavigationFragmentToolbar
    ) {
        // The local field count is passed on to the base class unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerViewCnvNavigationItemPages = recyclerViewCnvNavigationItemPages;
        this.toolbarCnvNavigationFragmentToolbar = toolbarCnvNavigationFragmentToolbar;
    }
    @NonNull
    public final RecyclerView recyclerViewCnvNavigationItemPages;
    @NonNull
    public final ComposeView toolbarCnvNavigationFragmentToolbar;
}
