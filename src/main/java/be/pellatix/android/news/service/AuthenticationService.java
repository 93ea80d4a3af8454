/*
 * Gates an SSO-protected action. It runs a BaseSsoTask against the validation URL for an SsoAction
 * and passes this object to the task; the callbacks implemented here decide the next step. On
 * success the caller's SsoActionReceiver performs the action. When a login is needed, an
 * AuthenticationActivity is opened and an SsoReceiver listens for the login result, after which
 * the last request is rerun or the action is cancelled. On failure an error dialog appears whose
 * OK button cancels the action.
 */
package be.pellatix.android.news.service;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;

import be.pellatix.android.news.R;
import be.pellatix.android.news.activity.AuthenticationActivity;
import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.model.HttpMethod;
import be.pellatix.android.news.model.sso.SsoAction;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.receiver.LocalReceiver;
import be.pellatix.android.news.receiver.SsoActionReceiver;
import be.pellatix.android.news.receiver.SsoHandler;
import be.pellatix.android.news.receiver.SsoReceiver;
import be.pellatix.android.news.receiver.SsoValidationReceiver;
import be.pellatix.android.news.task.manager.AsyncTaskManager;
import be.pellatix.android.news.task.sso.BaseSsoTask;
import be.pellatix.android.news.task.sso.SsoRefreshTask;
import be.pellatix.android.news.task.sso.SsoUserDataTask;
import be.pellatix.android.news.util.PreferencesUtil;

/**
 * <p/>
 * <p>Service that will handle the validation of access to a certain function in
 * the front end.
 */
public class AuthenticationService implements DataDownloadedReceiver<Boolean>, SsoHandler,
        SsoValidationReceiver {

    /**
     * The single SsoReceiver routes local SSO broadcasts back into this instance. It is registered
     * when a login starts and unregistered when the login flow reports back.
     */
    private final LocalReceiver[] receivers = new LocalReceiver[]{
            new SsoReceiver(this)
    };

    private final AsyncTaskManager asyncTaskManager = new AsyncTaskManager();

    private final SsoActionReceiver ssoActionReceiver;
    private final Context context;
    private HttpMethod httpMethod = HttpMethod.GET;
    private String actionUrl;
    private boolean validationNeedsActionCalled;

    /******************/
    /*    Creation    */
    /******************/

    public AuthenticationService(final SsoActionReceiver ssoActionReceiver, final Context context) {
        this.ssoActionReceiver = ssoActionReceiver;
        this.context = context;
        LocalReceiver.unregister(context, receivers);
    }

    /**
     * While the given task is pending or running it is returned unchanged, so repeated calls don't
     * start parallel checks. A null or finished task leads to a new service and a fresh validation
     * task.
     */
    public static AsyncTask startValidateRights(final SsoActionReceiver ssoActionReceiver, final Context context, final SsoAction action, final AsyncTask task) {
        //If status of task is not pending or running we retrigger the task
        if (task == null || task.getStatus() != AsyncTask.Status.RUNNING && task.getStatus() != AsyncTask.Status.PENDING) {
            return new AuthenticationService(ssoActionReceiver, context).validateRights(action);
        }
        return task;
    }

    /**
     * Validates the rights for the given action at the sso validation url.
     */
    private AsyncTask validateRights(SsoAction ssoAction) {
        this.actionUrl = BackendV2Settings.ssoValidationUrl(ssoAction, context);
        return executeTask();
    }

    /**
     * Follows the same task path as validation but with a caller-chosen URL and HTTP method;
     * validationSuccess later hands this method to doSsoAction.
     */
    public AsyncTask performAction(final String url, final HttpMethod httpMethod) {
        actionUrl = url;
        this.httpMethod = httpMethod;
        return executeTask();
    }

    /**
     * Each call builds a new BaseSsoTask from the current httpMethod and actionUrl, so those
     * fields must be set first. loginFlowDone relies on them to rerun the last request.
     */
    private AsyncTask executeTask() {
        final BaseSsoTask accessCheckTask = new BaseSsoTask(httpMethod, this, context, actionUrl);
        asyncTaskManager.execute(accessCheckTask);
        return accessCheckTask;
    }

    /*********************/
    /*    Validation     */
    /*********************/

    @Override
    public void validationSuccess(final boolean useCookie) {
        // Perform the action. (post comment, vote, ...)
        ssoActionReceiver.doSsoAction(useCookie, httpMethod);
    }

    @Override
    public void validationNeedsAction(final String url) {
        // Only start the login once; a second request for action cancels it
        if (validationNeedsActionCalled) {
            ssoActionReceiver.cancelSsoAction();
        } else {
            // The flag is only ever set, never cleared, so within one service instance any later
            // login request cancels the action.
            validationNeedsActionCalled = true;
            // Registered before the login screen opens so that its result broadcast can reach
            // loginFlowDone.
            LocalReceiver.register(context, receivers);
            AuthenticationActivity.start(context, url, 112);
        }
    }

    @Override
    public void validationFailed() {
        // Show error dialog
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.ssoError).setPositiveButton(R.string.dialogOk,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int id) {
                        ssoActionReceiver.cancelSsoAction();
                    }
                });
        builder.create().show();
    }

    @Override
    public void refreshToken() {
        // The refresh runs on the same task manager as the validation requests and is given this
        // object as its receiver.
        SsoRefreshTask ssoRefreshTask = new SsoRefreshTask(this, context, null);
        asyncTaskManager.execute(ssoRefreshTask);
    }

    /**
     * A true result runs the action with useCookie false, and false shows the error dialog; a null
     * Boolean throws NullPointerException on unboxing.
     */
    @Override
    public void dataDownloaded(final Boolean downloadSucces, final View snackBarView) {
        if (downloadSucces) {
            validationSuccess(false);
        } else {
            validationFailed();
        }
    }

    /****************/
    /*    Login     */
    /* - SsoReceiver */
    /****************/

    @Override
    public void loginFlowDone(final boolean loadNewsAfter) {
        // The receiver is released first so a later SSO broadcast does not re-enter this instance.
        LocalReceiver.unregister(context, receivers);

        if (loadNewsAfter) {
            // A successful login reruns the last request with the same URL and HTTP method.
            executeTask();
        } else {
            ssoActionReceiver.cancelSsoAction();
            // Even when the action is cancelled, a stored access token triggers a user-data fetch.
            if (PreferencesUtil.getAccessToken(context) != null) {
                final SsoUserDataTask ssoUserDataTask = new SsoUserDataTask(null, context);
                asyncTaskManager.execute(ssoUserDataTask);
            }
        }
    }

    /**
     * Plain action-done broadcasts are ignored here; only the login result drives this service.
     */
    @Override
    public void actionDone() {
    }

}
