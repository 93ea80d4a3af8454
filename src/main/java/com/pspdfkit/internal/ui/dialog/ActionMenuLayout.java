package com.pspdfkit.internal.ui.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.R;
import com.pspdfkit.internal.ui.dialog.utils.DialogTitleView;
import com.pspdfkit.internal.ui.dialog.utils.ModalDialogStyle;
import com.pspdfkit.internal.utilities.ThemeUtils;
import com.pspdfkit.internal.utilities.ViewUtils;
import com.pspdfkit.internal.views.utils.recyclerview.AutoSpanGridLayoutManager;
import com.pspdfkit.ui.actionmenu.ActionMenuItem;

import java.util.ArrayList;
import java.util.List;

class ActionMenuLayout extends FrameLayout {

    public static final int[] ATTRS = R.styleable.pspdf__ActionMenu;
    public static final int DEF_STYLE_ATTR = R.attr.pspdf__actionMenuStyle;
    public static final int DEF_STYLE_RES = R.style.PSPDFKit_ActionMenu;

    public static final int MENU_ITEM_WIDTH_DP = 120;
    private static final int MIN_GRID_COLUMNS = 3;

    @NonNull
    private final ActionMenuDialog parent;

    @ColorInt
    public int backgroundColor;

    @ColorInt
    public int labelColor;

    @ColorInt
    public int fixedActionsPanelBackgroundColor;

    @ColorInt
    public int fixedActionsIconBackgroundColor;

    @NonNull
    private ActionMenuAdapter fixedMenuListAdapter;

    @NonNull
    private ActionMenuAdapter standardMenuListAdapter;

    @NonNull
    private RecyclerView fixedMenuList;

    @NonNull
    private RecyclerView standardMenuList;

    @NonNull
    private DialogTitleView menuTitle;

    public ActionMenuLayout(@NonNull final ActionMenuDialog parent) {
        // Wrapping the context with the resolved action menu theme makes every child inflated
        // through getContext() use that style.
        super(new ContextThemeWrapper(parent.getContext(), getTheme(parent.getContext())));
        this.parent = parent;
        init();
    }

    @StyleRes
    private static int getTheme(@NonNull final Context context) {
        return ThemeUtils.getThemeResourceId(context, DEF_STYLE_ATTR, DEF_STYLE_RES);
    }

    private void init() {
        // Inflated without attaching so it can be added with explicit match-parent parameters.
        ViewGroup view = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.pspdf__action_menu_layout, this, false);
        addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        final TypedArray a = ActionMenuDialog.getActionMenuStyle(getContext());
        // Colors must be read before the prepare steps below, which pass them to the adapters and
        // backgrounds; reordering would use the default zero values.
        backgroundColor = a.getColor(R.styleable.pspdf__ActionMenu_pspdf__backgroundColor, Color.WHITE);
        labelColor = a.getColor(R.styleable.pspdf__ActionMenu_pspdf__labelColor,
                ContextCompat.getColor(getContext(), R.color.pspdf__action_menu_label_color));
        fixedActionsPanelBackgroundColor = a.getColor(R.styleable.pspdf__ActionMenu_pspdf__fixedActionsPanelBackgroundColor,
                ContextCompat.getColor(getContext(), R.color.pspdf__action_menu_fixed_items_background));
        fixedActionsIconBackgroundColor = a.getColor(R.styleable.pspdf__ActionMenu_pspdf__fixedActionsIconBackground,
                ThemeUtils.getThemeColorOrDefault(getContext(), androidx.appcompat.R.attr.colorPrimary, R.color.pspdf__color));
        // The TypedArray must be recycled after reading and cannot be used afterwards.
        a.recycle();

        prepareShareLabel(view);
        prepareFixedMenuItemsLayout(view);
        prepareShareList(view);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setFitsSystemWindows(true);
    }

    private void prepareShareLabel(@NonNull ViewGroup parent) {
        ModalDialogStyle style = new ModalDialogStyle(getContext());
        menuTitle = new DialogTitleView(getContext(), style);
        // Index 0 puts the title above the lists in the inflated layout.
        parent.addView(menuTitle, 0);

        menuTitle.setTitle(R.string.pspdf__share);

        // The top corners get the dialog radius plus 2 and the bottom corners stay square, so a
        // radius of 8 gives {10,10,10,10,0,0,0,0}.
        float radius = style.getCornerRadius() + 2;
        float[] radii = new float[]{ radius, radius, radius, radius, 0, 0, 0, 0 };
        ViewUtils.setBackgroundWithCornerRadii(parent, backgroundColor, radii);
    }

    private void prepareShareList(@NonNull View parent) {
        // Passing 0 as icon background leaves standard items without the circular icon backdrop.
        standardMenuListAdapter = new ActionMenuAdapter(getActionMenuLayoutListener(), 0, labelColor);
        standardMenuList = configureRecyclerView(parent,
                R.id.pspdf__standard_menu_recycler_view,
                standardMenuListAdapter);
    }

    private void prepareFixedMenuItemsLayout(View view) {
        fixedMenuListAdapter = new ActionMenuAdapter(getActionMenuLayoutListener(), fixedActionsIconBackgroundColor, labelColor);
        fixedMenuList = configureRecyclerView(view,
                R.id.pspdf__fixed_menu_recycler_view,
                fixedMenuListAdapter);
        fixedMenuList.setBackgroundColor(fixedActionsPanelBackgroundColor);

    }

    /**
     * Both adapters forward clicks to the owning dialog, which decides what an item does; the
     * long-click result is passed through unchanged.
     */
    @NonNull
    private ActionMenuAdapter.ActionMenuAdapterListener getActionMenuLayoutListener() {
        return new ActionMenuAdapter.ActionMenuAdapterListener() {
            @Override
            public void onItemClick(@NonNull ActionMenuItem item) {
                parent.onItemClick(item);
            }

            @Override
            public boolean onItemLongClick(@NonNull ActionMenuItem item) {
                return parent.onItemLongClick(item);
            }
        };
    }

    /**
     * Creates and configures the RecyclerView displaying menu items in a grid.
     */
    @NonNull
    private RecyclerView configureRecyclerView(@NonNull View parent,
                                               @IdRes final int recyclerViewId,
                                               @NonNull ActionMenuAdapter adapter) {
        RecyclerView view = parent.findViewById(recyclerViewId);
        // Nested scrolling is turned off so both grids scroll with their container instead of on
        // their own.
        view.setNestedScrollingEnabled(false);
        // At least MIN_GRID_COLUMNS columns, each sized from MENU_ITEM_WIDTH_DP converted to
        // pixels.
        view.setLayoutManager(new AutoSpanGridLayoutManager(getContext(), MIN_GRID_COLUMNS, ViewUtils.dpToPx(getContext(), MENU_ITEM_WIDTH_DP)));
        view.setAdapter(adapter);
        return view;
    }

    /**
     * Items are split by type keeping their relative order; anything not FIXED goes to the
     * standard grid.
     */
    public void setMenuItems(@NonNull final List<ActionMenuItem> items) {
        List<ActionMenuItem> fixedItems = new ArrayList<>();
        List<ActionMenuItem> standardItems = new ArrayList<>();
        for (ActionMenuItem item : items) {
            if (item.getItemType() == ActionMenuItem.MenuItemType.FIXED) {
                fixedItems.add(item);
            } else {
                standardItems.add(item);
            }
        }
        setFixedMenuItems(fixedItems);
        setStandardMenuItems(standardItems);
    }

    private void setFixedMenuItems(@NonNull final List<ActionMenuItem> items) {
        fixedMenuListAdapter.setItems(items);
        // An empty group hides its grid entirely so it takes no space.
        fixedMenuList.setVisibility(items.isEmpty() ? GONE : VISIBLE);
    }

    private void setStandardMenuItems(@NonNull final List<ActionMenuItem> items) {
        standardMenuListAdapter.setItems(items);
        standardMenuList.setVisibility(items.isEmpty() ? GONE : VISIBLE);
    }

    public void setTitle(@Nullable final String title) {
        // A null title hides the title view; getTitleHeight then reports 0.
        if (title == null) {
            menuTitle.setVisibility(GONE);
        } else {
            menuTitle.setVisibility(VISIBLE);
            menuTitle.setTitle(title);
        }
    }

    public int getTitleHeight() {
        // Reports 0 while the title is hidden so callers do not reserve space for it.
        return menuTitle.getVisibility() == VISIBLE ? menuTitle.getTitleHeight() : 0;
    }
}
