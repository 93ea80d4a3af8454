// Stand-in for the Gemius SDK (audience measurement), which no registry serves: only the members this app calls.
package com.gemius.sdk.audience;

import android.content.Context;

public class AudienceEvent extends BaseEvent {
    public AudienceEvent(Context context) {
    }
}
