/*
 * Thin layer over the static comScore calls: init hands it the application, setAdvertisingIds sets
 * the user and device ids as labels, and sendScreen reports one view with its own label map.
 */
package be.pellatix.android.news.util;

import android.app.Application;
import android.content.Context;

import com.comscore.analytics.comScore;

import java.util.HashMap;

/**
 * Page views for comScore, labelled with the screen's name, type, title and keyword.
 */
public final class ComScoreUtil {

    private ComScoreUtil() {
    }

    public static void init(Application application) {
        comScore.setAppContext(application);
    }

    public static void setAdvertisingIds(Application application, String userId, String deviceId) {
        comScore.setLabel("ns_ap_uid", userId);
        comScore.setLabel("ns_ap_device", deviceId);
    }

    public static void sendScreen(Context context, String name, String type, String title, String keyword) {
        // A fresh map per call keeps one screen's labels out of the next view.
        HashMap<String, String> labels = new HashMap<String, String>();
        labels.put("name", name);
        labels.put("type", type);
        labels.put("title", title);
        labels.put("keyword", keyword);
        comScore.view(labels);
    }
}
