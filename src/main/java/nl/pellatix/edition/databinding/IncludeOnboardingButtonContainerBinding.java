/*
 * Declares a binding with no views or variables of its own, passing its arguments straight to
 * ViewDataBinding.
 */
package nl.pellatix.edition.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class IncludeOnboardingButtonContainerBinding extends ViewDataBinding {
    public IncludeOnboardingButtonContainerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
