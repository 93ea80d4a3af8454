/*
 * Declares the binding of the privacy layout, which keeps the loader view passed in by the
 * implementation. Its inflate methods inflate fragment_privacy and cast the binding that comes
 * back.
 */
package nl.pellatix.edition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.pellatix.edition.R;

/**
 * Exposes the privacy wall's loader; it binds no variables.
 */
public abstract class FragmentPrivacyBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar prgLoader;
    public FragmentPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar prgLoader
    ) {
        // The local field count is passed on untouched; the implementation gives 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.prgLoader = prgLoader;
    }
    @NonNull
    public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Without a component argument, the default data binding component is used.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only while fragment_privacy is bound to this binding type.
        return (FragmentPrivacyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_privacy, root, attachToRoot, bindingComponent);
    }
}
