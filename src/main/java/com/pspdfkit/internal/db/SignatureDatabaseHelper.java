package com.pspdfkit.internal.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;

/**
 * SQLite database helper for storing signatures.
 */
public class SignatureDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Since onUpgrade does nothing, raising this number would keep the existing table unchanged; a
     * schema change needs migration code there.
     */
    private static final int CURRENT_DATABASE_VERSION = 1;

    private static final String CREATE_SIGNATURES_TABLE_QUERY =
            "CREATE TABLE signatures(_id INTEGER PRIMARY KEY,signature_json TEXT )";

    public SignatureDatabaseHelper(@NonNull Context context, @NonNull String name) {
        super(context, name, null, CURRENT_DATABASE_VERSION);
    }

    /**
     * This removes the whole database file by name, not just the rows of the signatures table.
     */
    public void deleteDatabase(@NonNull Context context) {
        context.deleteDatabase(getDatabaseName());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_SIGNATURES_TABLE_QUERY);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // no-op
    }
}
