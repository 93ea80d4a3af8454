// Stand-in for the Cxense (Piano) Android SDK, which no registry serves: only the members this app calls.
// Only the row conversion that the in-src CursorRowToContentValues uses.
package io.piano.android.cxense.db

import android.content.ContentValues
import android.database.Cursor

class DatabaseHelper private constructor() {
    companion object {
        /** Copies the cursor's current row into ContentValues, column by column. */
        fun cursorRowToContentValues(cursor: Cursor): ContentValues = ContentValues().apply {
            for (i in 0 until cursor.columnCount) {
                val name = cursor.getColumnName(i)
                when (cursor.getType(i)) {
                    Cursor.FIELD_TYPE_NULL -> putNull(name)
                    Cursor.FIELD_TYPE_INTEGER -> put(name, cursor.getLong(i))
                    Cursor.FIELD_TYPE_FLOAT -> put(name, cursor.getDouble(i))
                    Cursor.FIELD_TYPE_BLOB -> put(name, cursor.getBlob(i))
                    else -> put(name, cursor.getString(i))
                }
            }
        }
    }
}
