package mobi.zennotix.android.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.StringReader;

/**
 * Utility class for {@link File} related features.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Writes a String to a File.
     *
     * @param content The string to write to the file.
     * @param file    The file to write to.
     */
    public static boolean writeStringToFile(String content, File file) {
        // Stays false on a null file or on any exception, so the caller only learns whether the
        // whole content was written.
        boolean success = false;

        if (file != null) {
            BufferedReader input = null;
            BufferedWriter output = null;

            try {
                // A null content makes this constructor throw, which the catch below turns into a
                // false result.
                input = new BufferedReader(new StringReader(content));
                // FileWriter truncates an existing file, so a failed write can leave it empty or
                // partly written.
                output = new BufferedWriter(new FileWriter(file));
                char[] chars = new char[1024];
                int length;
                while ((length = input.read(chars, 0, 1024)) != -1) {
                    output.write(chars, 0, length);
                }
                output.flush();
                success = true;

            } catch (Exception e) {
                // do nothing, just return false
            } finally {
                // Both are closed here even on failure; the writer is flushed above before
                // success is set.
                IOUtils.close(input);
                IOUtils.close(output);
            }
        }

        return success;
    }

    /**
     * Read a file and convert it to a String.
     *
     * @param file The file to read.
     * @return The String content of the given file.
     */
    public static String readStringFromFile(File file) {

        if (file == null) {
            return "";
        }

        // The byte length is only a capacity hint; a file larger than Integer.MAX_VALUE bytes
        // would overflow the cast.
        StringBuilder text = new StringBuilder((int) file.length());

        BufferedReader br = null;

        try {
            br = new BufferedReader(new FileReader(file));
            char[] chars = new char[1024];
            int length;


            // Characters are copied as read, so line terminators are kept.
            while ((length = br.read(chars, 0, 1024)) != -1) {
                text.append(chars, 0, length);
            }
        } catch (Exception e) {
            // do nothing, just return what you can
        } finally {

            // On a read error the text gathered so far is returned rather than nothing.
            IOUtils.close(br);

        }


        return text.toString();
    }

    /**
     * Copy File
     *
     * @param source      Source file
     * @param destination Destination file. Will be deleted if already exists
     */
    public static boolean copyFile(File source, File destination) {
        // A missing source or a null argument gives false without touching the destination.
        if (source != null && destination != null && source.exists()) {
            if (destination.exists()) {
                // The existing destination is removed before copying; if that fails the copy is
                // abandoned.
                if (!destination.delete()) {
                    return false;
                }
            }

            BufferedInputStream reader = null;
            BufferedOutputStream writer = null;

            try {
                byte buffer[] = new byte[1024];
                reader = new BufferedInputStream(new FileInputStream(source), 1024);
                writer = new BufferedOutputStream(new FileOutputStream(destination), 1024);

                int bytesRead;
                while ((bytesRead = reader.read(buffer, 0, 1024)) != -1) {
                    writer.write(buffer, 0, bytesRead);
                }

                // Flushing before returning true makes a flush failure land in the catch and give
                // false.
                writer.flush();
                return true;
            } catch (Exception e) {
                //do nothing
            } finally {
                IOUtils.close(reader);
                IOUtils.close(writer);
            }
        }

        // Reached on bad arguments or any copy exception, and then the destination may be left
        // partly written.
        return false;
    }

    /**
     * Get a cache directory.
     *
     * @param ctx    Context to obtain cache directory.
     * @param subDir Sub-directory to direct results
     * @return Found cache directory if mounted
     * or internal storage directory cache.
     */
    public static File getCacheFolder(Context ctx, String subDir) {
        return getCacheFolder(ctx, subDir, false);
    }

    /**
     * Get a cache directory.
     *
     * @param ctx    Context to obtain cache directory.
     * @param subDir Sub-directory to direct results
     * @return Found cache directory if mounted
     * or internal storage directory cache.
     */
    public static File getCacheFolder(Context ctx, String subDir, boolean internal) {
        File f = null;
        // External storage is tried first unless internal is requested; internal is the fallback
        // whenever external gives null.
        if (!internal) {
            f = getExternalCacheFolder(ctx, subDir);
        }
        if (f == null) {
            f = getInternalCacheFolder(ctx, subDir);
        }
        return f;
    }

    /**
     * Returns an internal storage "/cache" folder.
     *
     * @param ctx    Context to obtain cache directory.
     * @param subDir Sub-directory to direct results.
     * @return An existing internal "/cache" folder.
     */
    public static File getInternalCacheFolder(Context ctx, String subDir) {
        if (ctx == null) {
            return null;
        }

        // A null subDir gives the cache directory itself through the File(File, String)
        // constructor.
        File dir = new File(ctx.getCacheDir(), subDir);
        if (!dir.exists()) {
            // The mkdirs result is ignored, so the returned directory may not exist.
            dir.mkdirs();
        }

        return dir;
    }

    /**
     * Returns an external storage "/cache" folder if available.
     *
     * @param ctx    Context to obtain cache directory.
     * @param subDir Sub-directory to direct results.
     * @return An existing external "/cache" folder or null.
     */
    public static File getExternalCacheFolder(Context ctx, String subDir) {
        File rootDir = null;

        // API 9 is where isExternalStorageRemovable is available; non-removable storage is used
        // even when not reported as mounted.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                (Build.VERSION.SDK_INT >= 9 && !Environment.isExternalStorageRemovable())) {
            // mounted ok; or storage is not removable
            rootDir = getExternalCacheDir(ctx);
        }

        File dir = null;

        if (rootDir != null) {
            dir = new File(rootDir, subDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }

        return dir;
    }

    /**
     * Simplify retrieval of cache directory.
     *
     * @param ctx Context to obtain cache directory.
     * @return A {@link File} object representing the cache directory
     * of the given Context.
     */
    @SuppressLint("NewApi")
    public static File getExternalCacheDir(Context ctx) {

        if (ctx == null) {
            return null;
        }

        // getExternalCacheDir exists from API 8; older platforms build the same path by hand.
        if (Build.VERSION.SDK_INT >= 8) {
            return ctx.getExternalCacheDir();
        }

        String cacheDirPath = "/Android/data/" + ctx.getPackageName() + "/cache/";
        return new File(Environment.getExternalStorageDirectory().getPath() + cacheDirPath);
    }

    /**
     * Recursively delete the given directory.
     */
    public static boolean deleteDir(File dir) {
        // Children are deleted first, because a directory must be empty before File.delete
        // succeeds on it.
        if (dir != null && dir.isDirectory()) {
            // dir.list can return null on an I/O error, which the loop does not guard against.
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    // Stops at the first failure, so part of the tree may already be gone.
                    return false;
                }
            }
        }
        // A null dir reaches this call as well, since only the directory branch checks it.
        return dir.delete();
    }

    /**
     * Create the folder if it doesn't yet exist
     *
     * @param newFile the file that must exist on file system
     */
    public static void createParentDirectories(File newFile) {
        if (newFile == null) return;

        File parent = newFile.getParentFile();
        if (parent != null && !parent.exists()) {
            // The mkdirs result is ignored; callers still have to handle a missing parent.
            parent.mkdirs();
        }

    }

    /**
     * Retrieve amount of available bytes on given directory.
     *
     * @param aDir The directory to check for.
     * @return The amount of available bytes.
     */
    public static long getAvailableStorage(File aDir) {

        // A null or non-directory path reports zero available bytes.
        if (aDir == null || !aDir.isDirectory()) return 0;

        try {
            StatFs stat = new StatFs(aDir.getAbsolutePath());

            @SuppressWarnings("deprecation")
            long avail = ((long) stat.getAvailableBlocks()) * stat.getBlockSize();
            return avail;
        } catch (Exception e) {
            Log.e(FileUtils.class.getSimpleName(), "failed obtaining free storage", e);
            // On a StatFs failure the method reports unlimited space rather than zero.
            return Long.MAX_VALUE;
        }

    }

}
