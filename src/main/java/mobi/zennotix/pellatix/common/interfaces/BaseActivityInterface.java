package mobi.zennotix.pellatix.common.interfaces;

import mobi.zennotix.pellatix.common.activities.BaseActivity;

/**
 * Hooks that BaseActivity calls from its matching lifecycle methods.
 */
public interface BaseActivityInterface {

    boolean hasApiConfiguration(BaseActivity activity);

    void getApiConfiguration(BaseActivity activity);

    void onPause(BaseActivity activity);

    /**
     * Receives only the activity, not the request or result codes.
     */
    void onActivityResult(BaseActivity activity);

    void onResume(BaseActivity activity);
}
