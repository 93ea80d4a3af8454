package be.pellatix.android.news.task;

import android.content.Context;
import android.view.View;

import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.model.ErrorResponse;
import be.pellatix.android.news.model.ugc.UGCUploadResponse;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.util.HttpUtil;
import be.pellatix.android.news.util.IOUtil;
import be.pellatix.android.news.util.JsonUtil;
import be.pellatix.android.news.util.LogUtil;
import be.pellatix.android.news.util.PreferencesUtil;

import com.google.gson.annotations.SerializedName;

import java.io.BufferedReader;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public class UGCUploadTask extends BaseDownloadTask<Object, Object> {

    private static final String TAG = "UGCUploadTask";
    private final String ugcImagePath;
    private final String title;
    private final String description;
    private final Long siteID;
    private final Long categoryID;

    /**
     * The boundary must not occur inside any part; it is also sent in the Content-Type header by
     * modifyRequest.
     */
    private static final String BOUNDARY = "B0EC8D07-EBF1-4EA7-966C-E492A9F2C36E";
    private static final String TWO_HYPHENS = "--";
    private static final String LINE_END = "\r\n";
    private static final int MAX_BUFFER_SIZE = 1024 * 1024;

    /**
     * {
     * "title": "Het huis van oma",
     * "text": "De eerlijk duurt het langst",
     * "site_id": 12,
     * "category_id": 25
     * }
     */
    static class UgcDto {
        private final String title;
        private final String text;
        @SerializedName("site_id")
        private final long siteId;
        @SerializedName("category_id")
        private final long categoryId;

        private UgcDto(final String title, final String text, final long siteId, final long categoryId) {
            this.title = title;
            this.text = text;
            this.siteId = siteId;
            this.categoryId = categoryId;
        }
    }

    public UGCUploadTask(final DataDownloadedReceiver dataDownloadedReceiver,
        final Context context,
        final String ugcImagePath,
        final View progressView,
        final String title,
        final String description,
        final Long siteID,
        final Long categoryID) {
        super(dataDownloadedReceiver, context, progressView);
        this.ugcImagePath = ugcImagePath;
        this.title = title;
        this.description = description;
        this.siteID = siteID;
        this.categoryID = categoryID;
    }

    @Override
    protected Object doInBackground(final Object... params) {
        FileInputStream ugcImageInputStream = null;
        DataOutputStream dataOutputStream = null;
        InputStream inputStream = null;
        HttpURLConnection connection = null;
        Object response = null;

        // Part order is JSON, then image, then the closing boundary "--BOUNDARY--"; the response
        // code is only read after the whole body is written.
        try {
            final File file = new File(ugcImagePath);
            ugcImageInputStream = new FileInputStream(file);
            connection = HttpUtil.getUploadHttpConnection(BackendV2Settings.getUgcUploadContentUrl(getContext()), this);
            dataOutputStream = new DataOutputStream(connection.getOutputStream());

            addJsonData(dataOutputStream);
            addImageData(dataOutputStream, ugcImageInputStream);

            dataOutputStream.writeBytes(TWO_HYPHENS + BOUNDARY + TWO_HYPHENS + LINE_END);

            final int statusCode = connection.getResponseCode();

            // Non-200 responses are read from the error stream and parsed as ErrorResponse, so the
            // result is a UGCUploadResponse, an ErrorResponse or null.
            if (statusCode == 200) {
                inputStream = connection.getInputStream();
            } else {
                inputStream = connection.getErrorStream();
            }

            final String jsonString = convertStreamToString(inputStream);

            if (statusCode == 200) {
                response = getUGCUploadResponse(jsonString);
            } else {
                response = getUGCUploadErrorResponse(jsonString);
            }
        } catch (Throwable t) {
            LogUtil.e(TAG, "Could not upload ugc", t);
            response = null;
        } finally {
            IOUtil.closeQuietly(dataOutputStream, ugcImageInputStream, inputStream);
            HttpUtil.disconnectQuietly(connection);
        }

        return response;
    }

    /**
     * Writes one multipart part: boundary line, headers, blank line, raw JPEG bytes, then CRLF
     * ending the part.
     */
    private void addImageData(final DataOutput dataOutputStream, final FileInputStream ugcImageInputStream)
        throws IOException {
        dataOutputStream.writeBytes(TWO_HYPHENS + BOUNDARY + LINE_END);
        dataOutputStream
            .writeBytes("Content-Disposition: form-data; name=\"photo\"; filename=\"photo.jpg\"" + LINE_END);
        dataOutputStream.writeBytes("Content-Type: image/jpeg" + LINE_END + LINE_END);

        // create a buffer of maximum size
        int bytesAvailable = ugcImageInputStream.available();
        int bufferSize = Math.min(bytesAvailable, MAX_BUFFER_SIZE);
        byte[] buffer = new byte[bufferSize];

        // read file and write it into form...
        int bytesRead = ugcImageInputStream.read(buffer, 0, bufferSize);

        while (bytesRead > 0) {
            dataOutputStream.write(buffer, 0, bufferSize);
            bytesAvailable = ugcImageInputStream.available();
            bufferSize = Math.min(bytesAvailable, MAX_BUFFER_SIZE);
            bytesRead = ugcImageInputStream.read(buffer, 0, bufferSize);
        }

        dataOutputStream.writeBytes(LINE_END);
    }

    private void addJsonData(final DataOutput dataOutputStream) throws IOException {
        dataOutputStream.writeBytes(TWO_HYPHENS + BOUNDARY + LINE_END);
        dataOutputStream.writeBytes("Content-Disposition: form-data; name=\"createUgcDto\"" + LINE_END);
        dataOutputStream.writeBytes("Content-Type: application/json; charset=UTF-8" + LINE_END + LINE_END);
        // The JSON is encoded as UTF-8 to match the declared charset.
        dataOutputStream.write(getUgcDtoJson().getBytes("UTF-8"));
        dataOutputStream.writeBytes(LINE_END);
    }

    /**
     * Line breaks are dropped while joining, which is fine for JSON but changes any multi-line
     * text.
     */
    private String convertStreamToString(final InputStream is) throws IOException {
        final BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        final StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } finally {
            IOUtil.closeQuietly(reader);
        }
        return sb.toString();
    }

    private UGCUploadResponse getUGCUploadResponse(final String json) {
        UGCUploadResponse ugcUploadResponse;
        try {
            ugcUploadResponse = new JsonUtil<UGCUploadResponse>().parseJson(json, UGCUploadResponse.class);
        } catch (Throwable t) {
            LogUtil.e(UGCUploadTask.class.getSimpleName(), "JsonUtil could not parse UGCUploadResponse", t);
            ugcUploadResponse = null;
        }
        return ugcUploadResponse;
    }

    private ErrorResponse getUGCUploadErrorResponse(final String json) {
        ErrorResponse errorResponse;
        try {
            errorResponse = new JsonUtil<ErrorResponse>().parseJson(json, ErrorResponse.class);
        } catch (Throwable t) {
            LogUtil.e(UGCUploadTask.class.getSimpleName(), "JsonUtil could not parse ErrorResponse", t);
            errorResponse = null;
        }
        return errorResponse;
    }

    private String getUgcDtoJson() {
        // siteID and categoryID are unboxed here; a null value throws and the upload returns null.
        final UgcDto ugcDto = new UgcDto(title, description, siteID, categoryID);
        return new JsonUtil<UgcDto>().generateJson(ugcDto);
    }

    @Override
    public void modifyRequest(final HttpURLConnection connection) {
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setUseCaches(false);

        connection.setRequestProperty("Connection", "Keep-Alive");
        connection.setRequestProperty("User-Agent", "Android Multipart HTTP Client 1.0");
        // The boundary here must match the one written between the parts.
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);

        connection.setRequestProperty("x-pellatix-access-token", PreferencesUtil.getAccessToken(getContext()));
    }
}
