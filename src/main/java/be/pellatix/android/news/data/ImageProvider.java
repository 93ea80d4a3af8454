package be.pellatix.android.news.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;

import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.exception.IOTaskCancelledException;
import be.pellatix.android.news.exception.TaskCancelledException;
import be.pellatix.android.news.util.CancelAwareBufferedInputStream;
import be.pellatix.android.news.util.IOUtil;
import be.pellatix.android.news.util.LogUtil;
import be.pellatix.android.news.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads images over the network and keeps button images in the app cache directory;
 * getInstance is not synchronized.
 */
public final class ImageProvider {
	private static final int BUFFER_SIZE = 8 * 1024;
	private static final String TAG = "ImageProvider";
	private static final int COMPRESSION_QUALITY = 90;

	private static ImageProvider imageProvider = null;

	private ImageProvider() {
	}

	public static ImageProvider getInstance() {
		if (null == imageProvider)
			imageProvider = new ImageProvider();
		return imageProvider;
	}

	public static String getPhotoURL(final String url, final Context context) {
		// Any value starting with "http" is treated as a complete URL; anything else is resolved
		// as a backend path.
		return url.startsWith("http") ? url : BackendV2Settings.getPhotoUrl(url, context);
	}

	/**
	 * Download a photo from the network
	 *
	 * @param url     the full url or backend path of the photo
	 * @param context
	 * @param task    the asynctask in which this download task is being performed
	 */
	public final Bitmap downloadPhoto(final String url, final Context context, final AsyncTask<?, ?, ?> task) throws TaskCancelledException {
		// Blank or null input returns null without touching the network.
		if (StringUtils.isBlank(url))
			return null;

		return downloadBitmap(getPhotoURL(url, context), task);
	}

	/**
	 * Download image from the network, trying up to three times
	 *
	 * @param url  the full path to the image
	 * @param task the asynctask in which this download task is being performed
	 */
	private Bitmap downloadBitmap(final String url, final AsyncTask<?, ?, ?> task) throws TaskCancelledException {
		Bitmap bm = null;
		short tries = 0;
		CancelAwareBufferedInputStream buf_inStream = null;

		// task must not be null here. The loop stops on the first decoded bitmap, after three
		// attempts, or once the task is cancelled; a stream that decodes to null counts as a
		// failed try.
		while (bm == null && tries++ < 3 && !task.isCancelled()) {
			try {
				final URL myFileUrl = new URL(url);

				final URLConnection con = myFileUrl.openConnection();

				con.setConnectTimeout(5000);
				con.setReadTimeout(10000);

				con.connect();

				// download the file
				buf_inStream = new CancelAwareBufferedInputStream(con.getInputStream(), BUFFER_SIZE, task);

				bm = BitmapFactory.decodeStream(buf_inStream);

			} catch (final IOTaskCancelledException e) {

				// thrown in CancelAwareBufferedInputStream; the loop condition then stops on the cancelled task

			} catch (final Throwable e) {
				LogUtil.w("downloadBitmap", "Error getting the image from server: " + url, e);
			} finally {
				IOUtil.closeQuietly(buf_inStream);
			}
		}

		// Cancellation wins over a result: even a downloaded bitmap is dropped if the task was
		// cancelled meanwhile.
		if (task.isCancelled())
			throw new TaskCancelledException();

		return bm;
	}

	/**
	 * Retrieve a button image. If the image exists in the cache it is taken from there, otherwise it is
	 * downloaded.
	 *
	 * @param name the name of the button
	 */
	public final Bitmap getButton(final Context context, final String name, final AsyncTask<?, ?, ?> task) throws TaskCancelledException {
		final String buttonUrl = BackendV2Settings.getButtonUrl(name, context);
		// The file name is the URL's hash, so two URLs with the same hash share one cached file.
		final String cacheName = String.valueOf(buttonUrl.hashCode());
		Bitmap bm = null;
		bm = getImageFromCache(context, cacheName);

		if (bm == null) {
			bm = downloadBitmap(buttonUrl, task);
			// A failed download is not cached, so the next call tries the network again.
			if (bm != null)
				saveImageToCache(context, bm, cacheName);
		}
		return bm;
	}

	/**
	 * Save a bitmap in the cache
	 *
	 * @param bitmap   the bitmap to put in the cache
	 * @param fileName the file name under which it is saved
	 */
	private void saveImageToCache(final Context context, final Bitmap bitmap, final String fileName) {
		FileOutputStream out = null;
		final File cacheImageFile = getCachedFile(context, fileName);

		try {
			// createNewFile returns false when the file already exists, so an existing entry is
			// never overwritten; that case is logged as an error.
			if (cacheImageFile.createNewFile()) {
				if (cacheImageFile.canWrite()) {
					out = new FileOutputStream(cacheImageFile);
					// PNG is lossless, so the quality value has no effect on the result.
					bitmap.compress(Bitmap.CompressFormat.PNG, COMPRESSION_QUALITY, out);
				}

			} else
				LogUtil.e(TAG, "Could not create file '" + cacheImageFile.getAbsolutePath() + "'");
		} catch (final IOException e) {
			LogUtil.e(TAG, "saveImageToCache failed", e);
		} finally {
			IOUtil.closeQuietly(out);
		}
	}

	/**
	 * Retrieve an image from the cache
	 *
	 * @param context
	 * @param filename the name of the image file in the cache
	 * @return the bitmap if available, otherwise null
	 */
	private Bitmap getImageFromCache(final Context context, final String filename) {
		final File cacheFile = getCachedFile(context, filename);
		Bitmap bm = null;

		// A file that exists but cannot be decoded yields null, which leads getButton to try a new
		// download.
		if (cacheFile.exists() && cacheFile.canRead())
			bm = BitmapFactory.decodeFile(cacheFile.getPath());

		return bm;
	}

	private File getCacheDirectory(final Context context) {
		return context.getCacheDir();
	}

	private File getCachedFile(final Context context, final String fileName) {
		final File cacheDir = getCacheDirectory(context);
		return new File(cacheDir, fileName);
	}

	public final void clearOldImageCache(final Context context) {
		// Targets the app's folder on shared external storage, not the internal cache used by the
		// other methods.
		final String dataDirPath = Environment.getExternalStorageDirectory().getPath() + File.separator + "Android" + File.separator + "data" + File.separator + context.getPackageName();
		final String state = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(state)) {
			final File dataDir = new File(dataDirPath);

			if (dataDir.exists())
				deleteFile(dataDir);
		}
	}

	/**
	 * Deletes depth first, since a directory can only be removed once it is empty.
	 */
	private void deleteFile(final File folderOrfile) {
		if (folderOrfile.isDirectory()) {
			// listFiles returns null on an I/O error, which would make the loop below throw.
			final File[] files = folderOrfile.listFiles();
			for (final File subfile : files)
				deleteFile(subfile);

		}
		folderOrfile.delete();
	}
}
