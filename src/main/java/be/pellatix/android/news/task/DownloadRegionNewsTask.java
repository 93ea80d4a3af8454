package be.pellatix.android.news.task;

import android.content.Context;
import android.view.View;

import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.model.regio.RegionNews;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.util.JsonUtil;

import java.io.Reader;

/**
 * Fetches one page of region news for a site.
 */
public class DownloadRegionNewsTask extends DownloadJSONTask<RegionNews> {

    private final long siteId;
    private final int offset;

    public DownloadRegionNewsTask(
            DataDownloadedReceiver dataDownloadedReceiver, Context context,
            View view, long siteId, int offset) {
        super(dataDownloadedReceiver, context, view);
        this.siteId = siteId;
        this.offset = offset;
    }

    @Override
    String getJsonURL(Context context) {
        // Page size is fixed at 20; offset selects the page. The context parameter is ignored in
        // favour of getContext.
        return BackendV2Settings.getRegionNewsUrl(getContext(), siteId,
                20, offset);
    }

    @Override
    RegionNews parse(Reader reader) {
        return new JsonUtil<RegionNews>().parseJson(reader,
                RegionNews.class);
    }

}
