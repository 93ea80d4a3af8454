package be.pellatix.android.news.util;

import android.content.Context;

import be.pellatix.android.news.R;
import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.task.DownloadFileTask;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * Checks if the {@link Resources resources.json} and {@link Template template.html} files need to be downloaded and if
 * so asynchronously calls do download them.
 */
public final class ResourcesFilesUtil {

    /**
     * Parsed caches. Null means the file is not loaded yet, or the cache was cleared after a new
     * file was written.
     */
    private static Map<String, String> resourcesContent;
    private static String templateContent;

    private static final Resource TEMPLATE = new Template();
    private static final Resource RESOURCES = new Resources();

    private ResourcesFilesUtil() {
    }

    /**
     * @param appContext
     * 		the application context
     * @param remoteTemplateVersion
     * 		version of the remote template file to compare with
     * @param remoteResourcesVersion
     * 		version of the remote resources file to compare with
     */
    public static void updateResourceFilesIfNeeded(Context appContext, int remoteTemplateVersion,
                                                   int remoteResourcesVersion) {
        // Each file is checked and updated independently of the other.
        updateIfNeeded(appContext, TEMPLATE, remoteTemplateVersion);
        updateIfNeeded(appContext, RESOURCES, remoteResourcesVersion);
    }

    protected static void updateIfNeeded(final Context context, final Resource resource, final int remoteVersionNr) {
        final File file = getFile(context, resource);
        final int apkVersionNr = context.getResources().getInteger(resource.getVersionNrResId());
        final int prefsVersionNr = resource.getVersionNrInPrefs(context);

        // Downloads only when the remote version is strictly newer than both the bundled and the
        // recorded version. With apk 3 and prefs 5, remote 5 keeps the file and remote 6
        // downloads.
        boolean updateFromServer = remoteVersionNr > Math.max(apkVersionNr, prefsVersionNr);

        if (updateFromServer) {
            new DownloadFileTask(context, resource.getRemoteUrl(context), file) {
                @Override
                protected final void onPostExecute(final Boolean success) {
                    // On success the recorded version becomes the remote one. On failure the
                    // bundled copy is still considered, using the old numbers.
                    if (success) {
                        ResourcesFilesUtil.clearCacheAndSetVersionNrInPrefs(context, resource, remoteVersionNr);
                    } else {
                        ResourcesFilesUtil.updateFromAPKIfNeeded(context, resource, file, apkVersionNr,
                                prefsVersionNr);
                    }
                }
            }.execute();
        } else {
            updateFromAPKIfNeeded(context, resource, file, apkVersionNr, prefsVersionNr);
        }
    }

    private static void updateFromAPKIfNeeded(final Context context, Resource resource, File file, int apkVersionNr,
                                              int prefsVersionNr) {
        // Copies the bundled file when none exists, or when the bundled version is newer than the
        // recorded one. With prefs 2 and apk 3 it copies and records 3. A newer downloaded file,
        // such as prefs 5 with apk 3, is kept.
        boolean updateFromApk = !file.exists() || prefsVersionNr < apkVersionNr;

        if (updateFromApk) {
            IOUtil.copyFromAssets(context.getAssets(), resource.getName(), file);
            // The version is recorded only after the copy call returns.
            ResourcesFilesUtil.clearCacheAndSetVersionNrInPrefs(context, resource, apkVersionNr);
        }
    }

    private static void clearCacheAndSetVersionNrInPrefs(Context context, Resource resource, int version) {
        resource.clearCacheAndSetVersionNrInPrefs(context, version);
    }

    private static File getFile(Context context, Resource resource) {
        return new File(context.getFilesDir(), resource.getName());
    }

    /**
     * Gets the resources map. Can trigger file reads.
     */
    public static Map<String, String> getResources(Context context) {
        // Loaded lazily. On failure this returns null, and since the cache stays null, the next
        // call reads the file again.
        if (resourcesContent == null) {
            FileReader fileReader = null;
            try {
                fileReader = new FileReader(getFile(context, RESOURCES));
                resourcesContent = parseResources(fileReader);
            } catch (final Exception e) {
                LogUtil.e(ResourcesFilesUtil.class.toString(), "Couldn't load resources: " + e.getMessage());
            } finally {
                IOUtil.closeQuietly(fileReader);
            }
        }
        return resourcesContent;
    }

    /**
     * Gets the template. Can trigger file reads.
     */
    public static String getTemplate(Context context) {
        // Same lazy load as the resources map; a failed read returns null and is retried on the
        // next call.
        if (templateContent == null) {
            try {
                templateContent = IOUtil.getFileAsString(getFile(context, TEMPLATE));
            } catch (IOException e) {
                LogUtil.e(ResourcesFilesUtil.class.toString(), "Couldn't load template: " + e.getMessage());
            }
        }
        return templateContent;
    }

    /**
     * @param reader
     * 		a {@link Reader}
     * @return a {@link Map} from {@link Reader} data.
     */
    public static Map<String, String> parseResources(Reader reader) {
        // A null reader yields a null map, not an empty one.
        Map<String, String> map = null;
        if (reader != null) {
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            map = new JsonUtil<Map<String, String>>().parseJson(reader, type);
        }
        return map;
    }

    public interface Resource {
        /**
         * Should clear in memory cache and set version nr in prefs.
         */
        void clearCacheAndSetVersionNrInPrefs(Context context, int version);

        String getName();

        int getVersionNrInPrefs(Context context);

        String getRemoteUrl(Context context);

        int getVersionNrResId();
    }

    public static class Resources implements Resource {

        protected Resources() {
        }

        @Override
        public void clearCacheAndSetVersionNrInPrefs(Context context, int version) {
            // Clearing the cache makes the next getResources call reread the file from disk.
            resourcesContent = null;
            PreferencesUtil.setResourceVersion(context, version);
        }

        @Override
        public int getVersionNrInPrefs(Context context) {
            return PreferencesUtil.getResourceVersion(context);
        }

        @Override
        public String getRemoteUrl(Context context) {
            return BackendV2Settings.getResourceFileUrl(context);
        }

        @Override
        public String getName() {
            return "resources.json";
        }

        @Override
        public int getVersionNrResId() {
            return R.integer.assetsResourcesVersion;
        }
    }

    public static class Template implements Resource {

        protected Template() {
        }

        @Override
        public void clearCacheAndSetVersionNrInPrefs(Context context, int version) {
            // Clearing the cache makes the next getTemplate call reread the file from disk.
            templateContent = null;
            PreferencesUtil.setTemplateFileVersion(context, version);
        }

        @Override
        public int getVersionNrInPrefs(Context context) {
            return PreferencesUtil.getTemplateFileVersion(context);
        }

        @Override
        public String getRemoteUrl(Context context) {
            return BackendV2Settings.getTemplateUrl(context);
        }

        @Override
        public String getName() {
            return "template.html";
        }

        @Override
        public int getVersionNrResId() {
            return R.integer.assetsTemplateVersion;
        }
    }
}
