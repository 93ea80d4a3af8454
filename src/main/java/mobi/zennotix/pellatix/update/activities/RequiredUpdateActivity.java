package mobi.zennotix.pellatix.update.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import mobi.zennotix.android.common.framework.app.ITPFragmentBuilder;
import mobi.zennotix.pellatix.common.activities.BaseActivity;
import mobi.zennotix.pellatix.update.fragments.RequiredUpdateFragment;

/**
 * Screen that shows only the required update fragment.
 */
public class RequiredUpdateActivity extends BaseActivity {

    /**
     * Builds the launch intent; it carries no extras.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, RequiredUpdateActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment fills the activity's content root, so no layout file is needed.
        ITPFragmentBuilder.with(this)
                .setLayoutContainer(android.R.id.content)
                .setFragmentClass(RequiredUpdateFragment.class)
                .commit();
    }
}
