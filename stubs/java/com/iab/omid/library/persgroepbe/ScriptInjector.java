// Stand-in for the IAB Open Measurement SDK (build com.iab.omid.library.persgroepbe), which no registry serves: only the members this app calls.
package com.iab.omid.library.persgroepbe;

public final class ScriptInjector {
    private ScriptInjector() {
    }

    /** Puts the script in a script tag at the start of the head, or of the page when it has none. */
    public static String injectScriptContentIntoHtml(String scriptContent, String html) {
        String tag = "<script type=\"text/javascript\">" + scriptContent + "</script>";
        int head = html.indexOf("<head>");
        return head < 0 ? tag + html : html.substring(0, head + 6) + tag + html.substring(head + 6);
    }
}
