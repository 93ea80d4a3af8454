package nl.pellatix.edition.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the archive bottom sheet: it holds a FrameLayout container and a ComposeView
 * toolbar.
 */
public abstract class FragmentBottomsheetEomArchiveBinding extends ViewDataBinding {
    public final FrameLayout fragmentEditionArchive;
    public final ComposeView toolbarEditionArchiveFragmentToolbar;

    public FragmentBottomsheetEomArchiveBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout fragmentEditionArchive, ComposeView toolbarEditionArchiveFragmentToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentEditionArchive = fragmentEditionArchive;
        this.toolbarEditionArchiveFragmentToolbar = toolbarEditionArchiveFragmentToolbar;
    }
}
