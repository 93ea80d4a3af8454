package be.pellatix.advertising.banner.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.pellatix.advertising.banner.base.R;


/**
 * View binding for the loading-container layout. The root is the parent passed to inflate, so the
 * layout's views are added into that parent rather than wrapped in their own root.
 */
public final class ViewLoadingContainerBinding implements ViewBinding
{
    public final TextView adContainerLabelTextView;
    public final Barrier adContainerTitleBarrier;
    public final TextView adContainerTitleTextView;
    public final View rootView;
    
    public ViewLoadingContainerBinding(final View rootView, final TextView adContainerLabelTextView, final Barrier adContainerTitleBarrier, final TextView adContainerTitleTextView) {
        this.rootView = rootView;
        this.adContainerLabelTextView = adContainerLabelTextView;
        this.adContainerTitleBarrier = adContainerTitleBarrier;
        this.adContainerTitleTextView = adContainerTitleTextView;
    }
    
    @Override
    public View getRoot() {
        return rootView;
    }
    
    /**
     * The parent is required because the layout is always attached to it; bind then searches that
     * parent for the child views.
     */
    public static ViewLoadingContainerBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        if (viewGroup == null) {
            throw new NullPointerException("parent");
        }
        // Inflating with a non-null root attaches the views to the parent, so binding runs against
        // the parent.
        layoutInflater.inflate(R.layout.view_loading_container, viewGroup);
        return bind(viewGroup);
    }
    
    /**
     * Looks up the three required children in order and throws on the first one missing, naming
     * that view's resource.
     */
    public static ViewLoadingContainerBinding bind(final View view) {
        // holds the ID of the view being looked up, so the error names the missing one
        int id = R.id.adContainerLabelTextView;
        final TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.adContainerTitleBarrier;
            final Barrier barrier = (Barrier)ViewBindings.findChildViewById(view, id);
            if (barrier != null) {
                id = R.id.adContainerTitleTextView;
                final TextView textView2 = (TextView)ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    return new ViewLoadingContainerBinding(view, textView, barrier, textView2);
                }
            }
        }
        // Reached only when a lookup returned null; id still holds the ID that failed.
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
