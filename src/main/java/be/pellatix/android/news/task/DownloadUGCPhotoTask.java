package be.pellatix.android.news.task;

import android.content.Context;
import android.view.View;

import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.model.ugc.UGCPhoto;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.util.JsonUtil;

import java.io.Reader;

/**
 * Fetches the detail JSON of a single UGC photo by id.
 */
public class DownloadUGCPhotoTask extends DownloadJSONTask<UGCPhoto> {

    private final Long ugcID;

    public DownloadUGCPhotoTask(DataDownloadedReceiver dataDownloadedReceiver,
                                Context context, View view, Long ugcID) {
        super(dataDownloadedReceiver, context, view);
        this.ugcID = ugcID;
    }

    @Override
    String getJsonURL(Context context) {
        // Uses the task's context, not the parameter.
        return BackendV2Settings.getUgcPhotoDetailUrl(getContext(), ugcID);
    }

    @Override
    UGCPhoto parse(Reader reader) {
        return new JsonUtil<UGCPhoto>().parseJson(reader, UGCPhoto.class);
    }

}
