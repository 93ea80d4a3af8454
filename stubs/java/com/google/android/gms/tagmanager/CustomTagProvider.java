// Stand-in for Google Tag Manager (play-services-tagmanager), which no registry serves: only the members this app calls.
package com.google.android.gms.tagmanager;

import java.util.Map;

public interface CustomTagProvider {
    void execute(Map<String, Object> parameters);
}
