package nl.garnolin.mcdpg.amalia.video.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.garnolin.mcdpg.amalia.video.ui.R;


/**
 * Typed access to the clickout layout: a ConstraintLayout root, a nested ConstraintLayout button,
 * an icon and a text view.
 */
public final class McdpgClickoutViewBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout clickoutButton;
    @NonNull
    public final AppCompatImageView clickoutIcon;
    @NonNull
    public final TextView clickoutText;

    public McdpgClickoutViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clickoutButton, @NonNull AppCompatImageView clickoutIcon, @NonNull TextView clickoutText) {
        this.rootView = rootView;
        this.clickoutButton = clickoutButton;
        this.clickoutIcon = clickoutIcon;
        this.clickoutText = clickoutText;
    }

    /**
     * Nested checks run button, then icon, then text, and id always holds the last id tried. A
     * missing icon therefore reports the icon id even though the button was found.
     */
    @NonNull
    public static McdpgClickoutViewBinding bind(@NonNull View view) {
        int id = R.id.clickout_button;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (constraintLayout != null) {
            id = R.id.clickout_icon;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (appCompatImageView != null) {
                id = R.id.clickout_text;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    return new McdpgClickoutViewBinding((ConstraintLayout) view, constraintLayout, appCompatImageView, textView);
                }
            }
        }
        // Reached when any of the three lookups returns null; view must be the ConstraintLayout
        // root or the cast in the success branch fails first.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * With z true the inflated view is appended to viewGroup, which must then be non-null.
     */
    @NonNull
    public static McdpgClickoutViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.mcdpg_clickout_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
