package be.pellatix.android.news.activity;

import be.pellatix.android.news.app.AppState;
import be.pellatix.android.news.model.MenuItem;

/**
 * The current menu item is read before back navigation and written back afterwards, so changes
 * made while leaving do not replace it.
 */
public abstract class MenuItemRetainingActivity extends BaseActivity {
    @Override public void onBackPressed() {
        MenuItem currentMenuItem = AppState.getInstance().getCurrentMenuItem();
        super.onBackPressed();
        AppState.getInstance().setCurrentMenuItem(currentMenuItem);
    }
}
