/*
 * Builds a small upload form in code and sends the chosen photo with its title and text to a
 * regional site. A photo is picked through the system content picker, copied into the cache by
 * copyToCache and previewed. upload then needs that file, a category and a site before it runs
 * UGCUploadTask. The category is either fixed by the intent extra or chosen in a spinner that
 * CategoriesReceiver fills from DownloadCategoriesTask. UploadReceiver re-enables the button, then
 * either broadcasts a refresh and closes the screen or shows the backend's message or a general
 * error.
 */
package be.pellatix.android.news.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import be.pellatix.android.news.R;
import be.pellatix.android.news.enums.PageType;
import be.pellatix.android.news.model.ErrorResponse;
import be.pellatix.android.news.model.regio.DPPSite;
import be.pellatix.android.news.model.ugc.UGCCategory;
import be.pellatix.android.news.model.ugc.UGCUploadResponse;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.task.DownloadCategoriesTask;
import be.pellatix.android.news.task.UGCUploadTask;
import be.pellatix.android.news.util.IOUtil;
import be.pellatix.android.news.util.LogUtil;
import be.pellatix.android.news.util.TrackingUtil;
import be.pellatix.android.news.view.region.UGCOverviewFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends a reader photo to a regional site: the reader picks a photo, gives it a title and a text
 * and, when no category was given, a category. After the upload the site's photo overview is
 * refreshed.
 */
public class UGCUploadActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = UGCUploadActivity.class.getSimpleName();
    private static final String EXTRA_SITE = "site";
    private static final String EXTRA_CATEGORY_NAME = "categoryName";
    private static final String EXTRA_CATEGORY_ID = "categoryId";
    private static final int REQUEST_PICK_PHOTO = 1;
    private static final String UPLOAD_FILE_NAME = "ugc_upload.jpg";

    private DPPSite site;
    /**
     * Null when the caller gave no category; the spinner is then shown and the list of categories
     * is downloaded.
     */
    private Long categoryId;
    /**
     * The cached copy of the last picked photo; null until a pick has been copied.
     */
    private File photoFile;
    private ImageView photoView;
    private EditText titleField;
    private EditText textField;
    private Spinner categorySpinner;
    private Button uploadButton;
    /**
     * Kept in the same order as the spinner's names, so a spinner position indexes this list.
     */
    private final List<UGCCategory> categories = new ArrayList<UGCCategory>();

    public static void start(Context context, DPPSite site, String categoryName, Long categoryId) {
        Intent intent = new Intent(context, UGCUploadActivity.class);
        intent.putExtra(EXTRA_SITE, site);
        intent.putExtra(EXTRA_CATEGORY_NAME, categoryName);
        intent.putExtra(EXTRA_CATEGORY_ID, categoryId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        site = (DPPSite) getIntent().getSerializableExtra(EXTRA_SITE);
        categoryId = (Long) getIntent().getSerializableExtra(EXTRA_CATEGORY_ID);
        // The category name becomes the screen title; it is null when none was passed.
        setTitle(getIntent().getStringExtra(EXTRA_CATEGORY_NAME));

        addContentLayout(0);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        photoView = new ImageView(this);
        photoView.setAdjustViewBounds(true);
        // The add icon stands in the photo's place until a photo is picked, and tapping it opens
        // the picker again.
        photoView.setImageResource(R.drawable.icon_add_large);
        photoView.setOnClickListener(this);
        form.addView(photoView);
        titleField = new EditText(this);
        form.addView(titleField);
        textField = new EditText(this);
        form.addView(textField);
        categorySpinner = new Spinner(this);
        categorySpinner.setVisibility(categoryId == null ? View.VISIBLE : View.GONE);
        form.addView(categorySpinner);
        uploadButton = new Button(this);
        uploadButton.setText(R.string.ugcAddPhotoCell);
        uploadButton.setOnClickListener(this);
        form.addView(uploadButton);
        ((FrameLayout) findViewById(R.id.contentFrame)).addView(form, 0,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (categoryId == null) {
            executeTask(new DownloadCategoriesTask(new CategoriesReceiver(), this, null));
        }
        TrackingUtil.sendScreenUpload(this, site);
        // The picker opens by itself only on first creation, not again after a rotation.
        if (savedInstanceState == null) {
            pickPhoto();
        }
    }

    @Override
    public NavigationType navigationType() {
        return NavigationType.UP_BUTTON;
    }

    @Override
    protected PageType getPageType() {
        return PageType.REGION_UGC;
    }

    @Override
    public void onClick(View view) {
        if (view == photoView) {
            pickPhoto();
        } else if (view == uploadButton) {
            upload();
        }
    }

    private void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no uri, leaves the current photo as it is.
        if (requestCode == REQUEST_PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            photoFile = copyToCache(data.getData());
            if (photoFile != null) {
                photoView.setImageURI(Uri.fromFile(photoFile));
            }
        }
    }

    /**
     * The upload reads the photo from a file, so the picked photo is copied to the cache first.
     */
    private File copyToCache(Uri uri) {
        // A fixed name, so every pick overwrites the previous copy and the cache holds one upload
        // photo.
        File file = new File(getCacheDir(), UPLOAD_FILE_NAME);
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = getContentResolver().openInputStream(uri);
            outputStream = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int count;
            // Copies in reads of up to 8192 bytes until read returns -1 at the end. A 20000-byte
            // photo can come in as 8192, 8192 and 3616 bytes.
            while ((count = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, count);
            }
            return file;
        } catch (IOException e) {
            LogUtil.e(TAG, "Could not read the picked photo", e);
            return null;
        } finally {
            // Both streams are closed on every path, and either may still be null if opening
            // failed.
            IOUtil.closeQuietly(inputStream, outputStream);
        }
    }

    private void upload() {
        Long category = categoryId;
        // getSelectedItemPosition is -1 when nothing is selected. The size check also covers a
        // spinner that is still empty because the categories have not loaded.
        if (category == null && categorySpinner.getSelectedItemPosition() >= 0
                && categorySpinner.getSelectedItemPosition() < categories.size()) {
            category = categories.get(categorySpinner.getSelectedItemPosition()).getId();
        }
        // A missing photo, category or site stops the upload without any message.
        if (photoFile == null || category == null || site == null) {
            return;
        }
        // The button stays off until UploadReceiver answers, so one tap cannot start two uploads.
        uploadButton.setEnabled(false);
        // The site id is widened to long for the task.
        executeTask(new UGCUploadTask(new UploadReceiver(), this, photoFile.getAbsolutePath(), null,
                titleField.getText().toString(), textField.getText().toString(), (long) site.getId(), category));
    }

    class CategoriesReceiver implements DataDownloadedReceiver<List<UGCCategory>> {
        @Override
        public void dataDownloaded(List<UGCCategory> result, View snackBarView) {
            // A failed download leaves the spinner empty, so upload finds no category.
            if (result != null) {
                // The list is replaced, not added to, so a second result cannot shift the
                // positions.
                categories.clear();
                categories.addAll(result);
                List<String> names = new ArrayList<String>();
                for (UGCCategory category : result) {
                    names.add(category.getName());
                }
                categorySpinner.setAdapter(new ArrayAdapter<String>(UGCUploadActivity.this,
                        android.R.layout.simple_spinner_dropdown_item, names));
            }
        }
    }

    /**
     * Gets a {@link UGCUploadResponse} on success, an {@link ErrorResponse} when the backend
     * refused the photo, null on failure.
     */
    class UploadReceiver implements DataDownloadedReceiver<Object> {
        @Override
        public void dataDownloaded(Object result, View snackBarView) {
            uploadButton.setEnabled(true);
            if (result instanceof UGCUploadResponse) {
                // Tells the site's photo overview to refresh, then closes the screen.
                sendBroadcast(new Intent(UGCOverviewFragment.INTENT_REFRESH_OVERVIEW));
                finish();
            } else if (result instanceof ErrorResponse && ((ErrorResponse) result).getMessage() != null) {
                Toast.makeText(UGCUploadActivity.this, ((ErrorResponse) result).getMessage(), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(UGCUploadActivity.this, R.string.could_not_load_page, Toast.LENGTH_LONG).show();
            }
        }
    }
}
