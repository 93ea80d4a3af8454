package nl.pellatix.edition.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the onboarding layout: it exposes the included button container, the intro text and
 * the logo, which are assigned once in the constructor.
 */
public abstract class ActivityOnboardingBinding extends ViewDataBinding {
    public final IncludeOnboardingButtonContainerBinding includeButton;
    public final TextView introText;
    public final ImageView logo;

    public ActivityOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount, IncludeOnboardingButtonContainerBinding includeButton, TextView introText, ImageView logo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeButton = includeButton;
        this.introText = introText;
        this.logo = logo;
    }
}
