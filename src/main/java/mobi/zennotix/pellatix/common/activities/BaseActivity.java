package mobi.zennotix.pellatix.common.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import android.view.MenuItem;
import android.widget.Toast;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import mobi.zennotix.android.common.framework.app.ITPBaseActivity;
import mobi.zennotix.pellatix.common.R;
import mobi.zennotix.pellatix.common.interfaces.BaseActivityInterface;
import mobi.zennotix.pellatix.common.utils.IntentUtils;

/**
 * Base for app activities: configures the action bar, locks phones to portrait and forwards pause,
 * resume and result events to an optional extension.
 */
public abstract class BaseActivity extends ITPBaseActivity {

    private BaseActivityInterface extension;

    private Toast toast;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        // Called right after super.onCreate, so the orientation request applies before any content
        // is built.
        checkOrientation();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayUseLogoEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Passing null detaches the extension; the lifecycle forwards then do nothing, but
     * getExtension throws.
     */
    public void setBaseActivityExtension(BaseActivityInterface baseActivityInterface) {
        this.extension = baseActivityInterface;
    }

    /**
     * Throws rather than returning null, so callers that need an extension fail right away with
     * the class name.
     */
    public BaseActivityInterface getExtension() {
        if (this.extension != null) {
            return this.extension;
        } else {
            throw new IllegalArgumentException("No extension set on class: " + getClass().getSimpleName());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (extension != null) {
            extension.onPause(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (extension != null) {
            // Only the activity is forwarded; request code, result code and data are not passed
            // on.
            extension.onActivityResult(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (extension != null) {
            extension.onResume(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels pending croutons before teardown so none outlive this activity.
        Crouton.cancelAllCroutons();

        super.onDestroy();
    }

    /**
     * Lock orientation to portrait mode. Please override this method if you want custom control.
     * <p/>
     * No locking occurs for 7 inch and 10 inch tablets.
     */
    protected void checkOrientation() {
        //no locking for tablets, default to portrait
        if (!is10inchTablet() && !is7inchTablet()) {
            // Only reached when neither tablet resource flag is true, so tablets keep free
            // rotation.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public boolean is7inchTablet() {
        return getResources().getBoolean(R.bool.is_7inch_tablet);
    }

    public boolean is10inchTablet() {
        return getResources().getBoolean(R.bool.is_10inch_tablet);
    }

    /**
     * Define if the Home As Up button should show in the actionbar
     *
     * @return true or false
     */
    protected boolean showHomeAsUp() {
        return true;
    }

    /**
     * Up button was clicked in the actionbar. This generic implementation navigates up to the
     * parent activity class. Please override if you need custom defined navigation
     */
    public void onUpButtonClicked() {
        // Passes the parent class, which is null unless a subclass overrides
        // getParentActivityClass.
        IntentUtils.navigateUpToHome(this, this.getParentActivityClass());
    }

    public Class<? extends Activity> getParentActivityClass() {
        return null;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is only consumed when showHomeAsUp allows it; otherwise the superclass handles the
        // item.
        if (item.getItemId() == android.R.id.home && showHomeAsUp()) {
            onUpButtonClicked();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    public void showCrouton(int messageResId, Style style) {
        // Cancel any Croutons still being displayed on screen
        Crouton.cancelAllCroutons();

        // Shown after cancelling all croutons, so at most the newest message is visible.
        Crouton.makeText(this, messageResId, style).show();
    }

    public void showToast(int resourceId) {
        // One toast is reused, so rapid calls replace the text instead of queuing several toasts.
        if (toast == null) {
            toast = Toast.makeText(this, resourceId, Toast.LENGTH_SHORT);
            toast.show();
        } else {
            toast.setText(resourceId);
            toast.show();
        }
    }
}
