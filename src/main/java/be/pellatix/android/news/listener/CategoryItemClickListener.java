package be.pellatix.android.news.listener;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import be.pellatix.android.news.activity.BaseActivity;
import be.pellatix.android.news.activity.UGCPhotoActivity;
import be.pellatix.android.news.activity.UGCUploadActivity;
import be.pellatix.android.news.enums.UGCPhotoType;
import be.pellatix.android.news.model.HttpMethod;
import be.pellatix.android.news.model.regio.DPPSite;
import be.pellatix.android.news.model.sso.SsoAction;
import be.pellatix.android.news.model.ugc.UGCCategory;
import be.pellatix.android.news.model.ugc.UGCPhoto;
import be.pellatix.android.news.receiver.SsoActionReceiver;
import be.pellatix.android.news.service.AuthenticationService;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the clicked photo of a category in the viewer, or starts the upload flow when the index
 * points past the last photo.
 */
public class CategoryItemClickListener implements View.OnClickListener, SsoActionReceiver {

    private final UGCPhotoType ugcPhotoType;
    private final UGCCategory ugcCategory;
    private final DPPSite dppSite;
    private final int photoIndex;
    private AsyncTask validationTask;
    private final Context context;

    public CategoryItemClickListener(final UGCCategory ugcCategory, final int photoIndex, final Context context,
            final UGCPhotoType ugcPhotoType, final DPPSite dppSite) {
        this.ugcCategory = ugcCategory;
        this.context = context;
        this.ugcPhotoType = ugcPhotoType;
        this.dppSite = dppSite;
        this.photoIndex = photoIndex;
    }

    @Override
    public void onClick(final View v) {

        final List<UGCPhoto> photos = ugcCategory.getPhotos();

        // An index at or beyond the photo count marks the slot after the real photos; an empty
        // category always takes this branch.
        if (photoIndex > photos.size() - 1) {

            // Upload needs validated rights, so the result arrives through doSsoAction. The
            // previous task is passed in so the service can act on one that is still running.
            validationTask = AuthenticationService.startValidateRights(this, context, SsoAction.UPLOAD_UGC,
                    validationTask);
            ((BaseActivity) context).getAsyncTaskManager().addTask(validationTask);

        } else {
            // The viewer takes ids as strings, in the same order as the photos, so photoIndex
            // still points at the clicked photo.
            final List<String> idList = getIdList(photos);

            UGCPhotoActivity.start(context, idList, photoIndex, ugcPhotoType, dppSite, ugcCategory.getName(),
                    ugcCategory.getId());
        }

    }

    private List<String> getIdList(final Iterable<UGCPhoto> photos) {
        final List<String> idList = new ArrayList<String>();
        for (final UGCPhoto photo : photos) {
            idList.add(Long.toString(photo.getId()));
        }
        return idList;
    }

    /**
     * Starts the upload whatever the validated flag says; cancelling does nothing.
     */
    @Override
    public void doSsoAction(final boolean validated, final HttpMethod httpMethod) {
        UGCUploadActivity.start(context, dppSite, ugcCategory.getName(), ugcCategory.getId());
    }

    @Override
    public void cancelSsoAction() {
    }

}
