package be.pellatix.android.news.util;

import android.content.Context;

import com.gemius.sdk.audience.AudienceConfig;
import com.gemius.sdk.audience.AudienceEvent;
import com.gemius.sdk.audience.BaseEvent;

import java.text.Normalizer;
import java.util.Locale;

/**
 * Audience measurement for CIM, the Belgian measurement that runs on Gemius: one page view per
 * screen, with the site and section in which it was seen.
 */
public final class CimUtil {

    private static String language;

    private CimUtil() {
    }

    public static void init(String identifier, String language) {
        AudienceConfig.getSingleton().setScriptIdentifier(identifier);
        CimUtil.language = language;
    }

    public static void sendCimData(Context context, String key, String subKey) {
        AudienceEvent event = new AudienceEvent(context);
        event.setEventType(BaseEvent.EventType.FULL_PAGEVIEW);
        event.addExtraParameter("key", key);
        event.addExtraParameter("subkey", subKey);
        event.addExtraParameter("lan", language);
        event.sendEvent();
    }

    /**
     * The name as CIM takes it: lower case without accents, other characters than letters and
     * digits as underscores.
     */
    public static String encodeForCIM(String name) {
        if (name == null) {
            return "";
        }
        String plain = Normalizer.normalize(name, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return plain.toLowerCase(Locale.US).replaceAll("[^a-z0-9]", "_");
    }
}
