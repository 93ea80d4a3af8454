/*
 * Declares the binding of a navigation list item. The overlay, image and selection views come from
 * the implementation's constructor. Two variables, a callback and a page number, are set through
 * abstract setters and read back from protected fields. Instances come from the inflate methods,
 * which inflate list_item_cnv_navigation.
 */
package nl.pellatix.edition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.pellatix.edition.R;
import nl.pellatix.edition.ui.cnv.CnvNavigationItemCallback;

/**
 * Binding for one page thumbnail of the navigation list, with its callback and page number.
 */
public abstract class ListItemCnvNavigationBinding extends ViewDataBinding {
    @NonNull
    public final View darkmodeOverlay;
    @NonNull
    public final ImageView imageViewListItemCnvNavigationImage;
    @NonNull
    public final View viewSelected;
    /**
     * This is null until a callback is set, so callers of getCallback must allow for none.
     */
    @Nullable
    protected CnvNavigationItemCallback mCallback;
    /**
     * Holds 0 until setPageNumber is called.
     */
    protected int mPageNumber;
    public ListItemCnvNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View darkmodeOverlay
        , ImageView imageViewListItemCnvNavigationImage
        , View viewSelected
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.darkmodeOverlay = darkmodeOverlay;
        this.imageViewListItemCnvNavigationImage = imageViewListItemCnvNavigationImage;
        this.viewSelected = viewSelected;
    }
    /**
     * getCallback and getPageNumber return the protected fields, so they reflect a setter only
     * when the implementation writes those fields.
     */
    public abstract void setCallback(@Nullable CnvNavigationItemCallback callback);
    @Nullable
    public CnvNavigationItemCallback getCallback() {
        return mCallback;
    }
    public abstract void setPageNumber(int pageNumber);
    public int getPageNumber() {
        return mPageNumber;
    }
    @NonNull
    public static ListItemCnvNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemCnvNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The result is cast, which holds only while that layout is bound to this type.
        return (ListItemCnvNavigationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_cnv_navigation, root, attachToRoot, bindingComponent);
    }
}
