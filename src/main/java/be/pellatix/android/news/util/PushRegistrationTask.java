package be.pellatix.android.news.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Xml;

import be.pellatix.android.news.R;
import be.pellatix.android.news.RequestModifier;
import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.data.DataProvider;
import be.pellatix.android.news.exception.TaskCancelledException;
import be.pellatix.android.news.model.PushChannel;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.UnknownHostException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Background task that registers the device at GCM when needed and posts the enabled push channels
 * to the backend. It also acts as the RequestModifier for its own POST.
 */
public class PushRegistrationTask extends AsyncTask implements RequestModifier {

    private static final String REGISTRATION_PREF_KEY = "registrationKey";
    private static final String PREF_KEY = "c2dmPref";
    private static final String TAG_PUSH_REGISTRATION = "pushRegistration";
    private static final String TAG_REGISTRATION_LIST = "registrationList";
    private static final String TAG_CHANNEL = "channel";
    private static final String TAG_REGISTRATION = "registration";
    private static final String TAG = PushRegistrationTask.class.getSimpleName();
    private static final int FIRST_TRY_NR = 1;
    private static final int MAX_TRIES = 3;
    private final Context context;
    private final boolean subscribedToAChannel;

    public PushRegistrationTask(Context context, boolean subscribedToAChannel) {
        this.context = context;
        this.subscribedToAChannel = subscribedToAChannel;
    }

    @Override
    protected Object doInBackground(Object[] args) {
        try {
            String registrationID = getRegistrationIDFromPrefs();
            // A GCM registration is only requested when no ID is stored and a channel is
            // subscribed. A stored ID always leads to a channel post, even with nothing
            // subscribed.
            if (registrationID == null && this.subscribedToAChannel) {
                this.registerAtGCM();
            } else if (registrationID != null) {
                this.savePushChannels(registrationID);
            }
        } catch (RuntimeException | IOException e) {
            LogUtil.w(TAG, "Could not registerAtGCMAndBackend", e);
        }

        return null;
    }

    private void registerAtGCM() throws IOException {
        String senderId = this.context.getString(R.string.gcm_sender_id);
        GoogleCloudMessaging googleCloudMessaging = GoogleCloudMessaging.getInstance(this.context);
        String registrationID = googleCloudMessaging.register(senderId);

        // The ID is stored before the backend post, so a failed post does not cause another GCM
        // registration on the next run.
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(REGISTRATION_PREF_KEY, registrationID);
        editor.apply();

        savePushChannels(registrationID);
        LogUtil.i(TAG, "Registered");
    }

    public void savePushChannels(String registrationID) {
        savePushChannels(registrationID, UniqueIdUtil.getDeviceId(this.context), FIRST_TRY_NR);
    }

    /**
     * tries starts at FIRST_TRY_NR. Only an UnknownHostException is retried, immediately and
     * without delay, giving at most MAX_TRIES attempts: 1, 2, 3.
     */
    private void savePushChannels(String registrationID, String uniqueId, int tries) {
        HttpURLConnection connection = null;
        DataOutputStream writer = null;
        try {
            String xml = getXml(uniqueId, registrationID);

            String jspUrl = AppConfig.getJspUrl(this.context, "push/pag/registration.jsp") + "?pushApplicationId="
                    + this.context.getString(R.string.applicationId);
            connection = HttpUtil.getHttpConnectionForPost(jspUrl, this);

            writer = new DataOutputStream(connection.getOutputStream());
            writer.write(xml.getBytes("UTF-8"));
            // Reading the response code makes the connection send the request body. The code
            // itself is not checked.
            connection.getResponseCode();
        } catch (TaskCancelledException e) {
            // we were cancelled
        } catch (UnknownHostException e) {
            if (tries < MAX_TRIES) {
                // The retry runs inside the catch, so it finishes before this attempt's finally
                // closes the connection.
                savePushChannels(registrationID, uniqueId, tries + 1);
            }
        } catch (Throwable t) {
            LogUtil.e(TAG, "Parser error", t);
        } finally {
            // The connection is created before the writer, so a null connection means there is
            // nothing to close.
            if (connection != null) {
                IOUtil.closeQuietly(writer);
                HttpUtil.disconnectQuietly(connection);
            }
        }
    }

    private String getXml(String uniqueId, String registrationID) throws TaskCancelledException, IOException,
            ParserConfigurationException, SAXException {
        List<PushChannel> pushChannels = DataProvider.getInstance().getPushChannels(this.context, null);

        XmlSerializer xmlSerializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();
        xmlSerializer.setOutput(writer);

        xmlSerializer.startDocument("UTF-8", true);
        xmlSerializer.startTag("", TAG_PUSH_REGISTRATION);
        addTag(xmlSerializer, "device", "Android");
        addTag(xmlSerializer, "deviceBrand", Build.MANUFACTURER);
        addTag(xmlSerializer, "deviceModel", Build.MODEL);
        addTag(xmlSerializer, "deviceId", uniqueId);
        addTag(xmlSerializer, "deviceToken", registrationID);
        addTag(xmlSerializer, "deviceTokenType", "GCM");
        addTag(xmlSerializer, "user", "");
        addTag(xmlSerializer, "application", AppConfig.getAppName());
        addTag(xmlSerializer, "version", AppConfig.getAppVersion());
        xmlSerializer.startTag("", TAG_REGISTRATION_LIST);

        for (PushChannel pushChannel : pushChannels) {
            addRegistration(xmlSerializer, pushChannel);
        }

        xmlSerializer.endTag("", TAG_REGISTRATION_LIST);
        xmlSerializer.endTag("", TAG_PUSH_REGISTRATION);
        xmlSerializer.endDocument();

        return writer.toString();
    }

    /**
     * Writes a channel only when its boolean preference, keyed by PushChannel.getKey, is on.
     * Children are always visited depth-first, parent first, so an enabled child under a disabled
     * parent is still sent.
     */
    private void addRegistration(XmlSerializer xmlSerializer, PushChannel pushChannel) throws IOException {
        String preference = PushChannel.getKey(pushChannel);
        if (PreferencesUtil.getBooleanValue(this.context, preference)) {
            xmlSerializer.startTag("", TAG_REGISTRATION);
            xmlSerializer.startTag("", TAG_CHANNEL);
            addTag(xmlSerializer, "name", pushChannel.getName());
            addTag(xmlSerializer, "pubId", pushChannel.getId());
            addTag(xmlSerializer, "pubKey", pushChannel.getKey());
            xmlSerializer.endTag("", TAG_CHANNEL);
            xmlSerializer.endTag("", TAG_REGISTRATION);
        }

        List<PushChannel> children = pushChannel.getChildren();
        for (PushChannel child : children) {
            addRegistration(xmlSerializer, child);
        }
    }

    private void addTag(XmlSerializer xmlSerializer, String tag, String value) throws IOException {
        xmlSerializer.startTag("", tag);
        xmlSerializer.text(value);
        xmlSerializer.endTag("", tag);
    }

    private String getRegistrationIDFromPrefs() {
        return getSharedPreferences().getString(REGISTRATION_PREF_KEY, null);
    }

    private SharedPreferences getSharedPreferences() {
        return this.context.getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE);
    }

    @Override
    public void modifyRequest(HttpURLConnection connection) {
        // Without doOutput, getOutputStream would refuse to provide the POST body stream.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/xml");
    }
}
