// Stand-in for the Melsadex in-read video SDK, which no registry serves: only the members this app calls.
package tv.melsadex.sdk;

import android.content.Context;
import android.view.View;

public class AdOpportunityTrackerView extends View {
    public AdOpportunityTrackerView(Context context) {
        super(context);
    }
}
