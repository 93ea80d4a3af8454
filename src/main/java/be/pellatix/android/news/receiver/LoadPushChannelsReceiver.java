package be.pellatix.android.news.receiver;

import be.pellatix.android.news.model.PushChannel;

import java.util.ArrayList;

/**
 * <p/>
 * <p>Handler that loads the received push channels.
 */
public interface LoadPushChannelsReceiver {

    /**
     * The callback called when push channels were loaded
     */
    void pushChannelsLoaded(ArrayList<PushChannel> pushChannels);

}
