package be.pellatix.android.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.model.Settings;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.service.GCMIntentService;
import be.pellatix.android.news.task.GetSettingsTask;
import be.pellatix.android.news.util.PreferencesUtil;
import be.pellatix.android.news.util.ResourcesFilesUtil;
import be.pellatix.android.news.util.TrackingUtil;
import be.pellatix.android.news.util.UpgradeUtil;

import mobi.zennotix.pellatix.common.tasks.GetAdvertisingIdTask;
import mobi.zennotix.pellatix.update.utils.UpdateActivityHelper;

/**
 * The app's entry: starts the tracking, brings the saved data up to this version, downloads the
 * settings (with the versions of the article template and resources) and checks for a required
 * update. Then it opens the home page, and the pushed article when it was opened from a push
 * message.
 */
public class SplashActivity extends BaseActivity implements DataDownloadedReceiver<Settings>,
        UpdateActivityHelper.VersionCheckListener, GetAdvertisingIdTask.GetAdvertisingIdListener {

    private static boolean trackingStarted;

    private UpdateActivityHelper updateActivityHelper;
    private boolean settingsLoaded;
    private boolean versionChecked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!trackingStarted) {
            trackingStarted = true;
            TrackingUtil.init(getApplication());
            new GetAdvertisingIdTask(this, this).execute();
        }
        UpgradeUtil.upgrade(this);
        TrackingUtil.sendScreenSplash(this);

        updateActivityHelper = UpdateActivityHelper.getBuilder(this, BackendV2Settings.getVersionConfigUrl(this))
                .endPoint(BackendV2Settings.VERSION_CONFIG_ENDPOINT)
                .listener(this)
                .build();
        executeTask(new GetSettingsTask(this, this, null));
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateActivityHelper.onResume();
    }

    @Override
    protected void onPause() {
        updateActivityHelper.onPause();
        super.onPause();
    }

    @Override
    protected boolean isActionBarHidden() {
        return true;
    }

    @Override
    public NavigationType navigationType() {
        return NavigationType.NO_ACTION;
    }

    /**
     * The settings are kept even when their download failed, so the app opens with what it has.
     */
    @Override
    public void dataDownloaded(Settings settings, View snackBarView) {
        if (settings != null) {
            AppConfig.setSettings(settings);
            if (settings.getTemplateFileVersion() != null && settings.getResourceFileVersion() != null) {
                ResourcesFilesUtil.updateResourceFilesIfNeeded(getApplicationContext(), settings.getTemplateFileVersion(),
                        settings.getResourceFileVersion());
            }
        }
        settingsLoaded = true;
        openNextScreen();
    }

    @Override
    public void versionCheckDone() {
        versionChecked = true;
        openNextScreen();
    }

    @Override
    public void onGetAdvertisingId(String advertisingId, String hashedAdvertisingId) {
        PreferencesUtil.setAdvertisingId(this, advertisingId);
        TrackingUtil.setAdvertisingIds(getApplication(), hashedAdvertisingId, advertisingId);
    }

    @Override
    public void onGetAdvertisingIdFailed() {
    }

    /**
     * Once both the settings and the version check are done, and no required update closed this
     * screen.
     */
    private void openNextScreen() {
        if (!settingsLoaded || !versionChecked || isFinishing()) {
            return;
        }
        StartpageActivity.start(this, BackendV2Settings.getStartPageUrl(this), null, true);
        Intent intent = getIntent();
        long pushedArticleId = intent.getLongExtra(GCMIntentService.NOTIFICATION_ARTICLE_ID, -1L);
        if (intent.getBooleanExtra(GCMIntentService.FROM_NOTIFICATION_KEY_LABEL, false) && pushedArticleId != -1L) {
            startActivity(ArticleDetailSwipeActivity.getPushedArticleStartingIntent(this, pushedArticleId).putExtras(intent));
        }
        finish();
    }
}
