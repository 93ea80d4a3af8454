package nl.pellatix.edition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.pellatix.edition.R;

/**
 * Exposes the root fragment's overlay, page container and progress bar.
 */
public abstract class FragmentCnvRootBinding extends ViewDataBinding {
    @NonNull
    public final View cnvDarkmodeOverlay;
    @NonNull
    public final FrameLayout cnvPageFragmentContainer;
    @NonNull
    public final ProgressBar progressBarCnvRootFragmentLoader;
    public FragmentCnvRootBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View cnvDarkmodeOverlay
        , FrameLayout cnvPageFragmentContainer
        , ProgressBar progressBarCnvRootFragmentLoader
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cnvDarkmodeOverlay = cnvDarkmodeOverlay;
        this.cnvPageFragmentContainer = cnvPageFragmentContainer;
        this.progressBarCnvRootFragmentLoader = progressBarCnvRootFragmentLoader;
    }
    @NonNull
    public static FragmentCnvRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set through DataBindingUtil; that component may be
        // null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCnvRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only while fragment_cnv_root maps to a subclass of this binding.
        return (FragmentCnvRootBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_cnv_root, root, attachToRoot, bindingComponent);
    }
}
