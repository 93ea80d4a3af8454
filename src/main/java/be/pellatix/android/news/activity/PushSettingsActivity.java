/*
 * Shows the push channels in a list and turns the reader's choice into stored switches and a push
 * registration. onCreate puts a RecyclerView over the adapter and starts GetPushChannelsTask. Its
 * result arrives in pushChannelsLoaded, which fills the adapter and keeps the full list in
 * channels. When the screen is paused, each loaded channel's switch is written to preferences and
 * the registration is sent, so nothing is saved if the channels never loaded.
 */
package be.pellatix.android.news.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import be.pellatix.android.news.R;
import be.pellatix.android.news.adapter.PushCategoryAdapter;
import be.pellatix.android.news.model.PushChannel;
import be.pellatix.android.news.receiver.LoadPushChannelsReceiver;
import be.pellatix.android.news.task.GetPushChannelsTask;
import be.pellatix.android.news.util.PreferencesUtil;
import be.pellatix.android.news.util.PushRegistrationTask;
import be.pellatix.android.news.util.TrackingUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain list of the push channels to switch on; the choice is stored and registered with the
 * backend when the screen is left.
 */
public class PushSettingsActivity extends BaseActivity implements LoadPushChannelsReceiver {

    private final PushCategoryAdapter adapter = new PushCategoryAdapter();
    /**
     * Every channel as loaded. It stays null while loading or after a failed load, and onPause
     * then skips saving.
     */
    private List<PushChannel> channels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentLayout(0);
        RecyclerView channelsView = new RecyclerView(this);
        channelsView.setLayoutManager(new LinearLayoutManager(this));
        channelsView.setAdapter(adapter);
        ((FrameLayout) findViewById(R.id.contentFrame)).addView(channelsView, 0,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showLoadingView();
        executeTask(new GetPushChannelsTask(this, this));
        TrackingUtil.sendScreenSettings(this);
    }

    @Override
    public NavigationType navigationType() {
        return NavigationType.UP_BUTTON;
    }

    @Override
    public void pushChannelsLoaded(ArrayList<PushChannel> pushChannels) {
        if (pushChannels == null) {
            showLoadingErrorMessage();
            return;
        }
        hideLoadingView();
        channels = pushChannels;
        adapter.setCategories(pushChannels);
    }

    @Override
    protected void onPause() {
        if (channels != null) {
            List<PushChannel> selected = adapter.getSelectedCategories();
            for (PushChannel channel : channels) {
                // Each channel gets an explicit value, so switching one off writes false rather
                // than leaving an old true. With channels A, B and C and only B selected, A and C
                // are stored false and B true.
                PreferencesUtil.setBooleanValue(this, PushChannel.getKey(channel), selected.contains(channel));
            }
            // The registration only learns whether any channel is on: with B selected it gets
            // true, with none selected it gets false.
            new PushRegistrationTask(getApplicationContext(), !selected.isEmpty()).execute();
        }
        super.onPause();
    }
}
