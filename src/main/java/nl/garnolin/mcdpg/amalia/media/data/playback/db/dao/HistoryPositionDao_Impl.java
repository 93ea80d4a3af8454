package nl.garnolin.mcdpg.amalia.media.data.playback.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryPositionEntity;

/**
 * Room implementation of {@link HistoryPositionDao} on the HistoryItemPosition table of
 * {@code MediaDatabase_Impl}, whose isCompleted column holds hasBeenCompleted.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryPositionDao_Impl implements HistoryPositionDao {
  private final RoomDatabase __db;

  private final EntityUpsertionAdapter<HistoryPositionEntity> __upsertionAdapterOfHistoryPositionEntity;

  public HistoryPositionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__upsertionAdapterOfHistoryPositionEntity = new EntityUpsertionAdapter<HistoryPositionEntity>(new EntityInsertionAdapter<HistoryPositionEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT INTO `HistoryItemPosition` (`itemKey`,`isCompleted`,`currentProgressMillis`,`totalDurationMillis`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final HistoryPositionEntity value) {
        bindColumns(statement, value);
      }
    }, new EntityDeletionOrUpdateAdapter<HistoryPositionEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE `HistoryItemPosition` SET `itemKey` = ?,`isCompleted` = ?,`currentProgressMillis` = ?,`totalDurationMillis` = ? WHERE `itemKey` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final HistoryPositionEntity value) {
        bindColumns(statement, value);
        statement.bindString(5, value.getItemKey());
      }
    });
  }

  private static void bindColumns(final SupportSQLiteStatement statement, final HistoryPositionEntity value) {
    statement.bindString(1, value.getItemKey());
    statement.bindLong(2, value.getHasBeenCompleted() ? 1 : 0);
    statement.bindLong(3, value.getCurrentProgressMillis());
    statement.bindLong(4, value.getTotalDurationMillis());
  }

  @Override
  public Object upsert(final HistoryPositionEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfHistoryPositionEntity.upsert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object get(final String key, final Continuation<? super HistoryPositionEntity> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM HistoryItemPosition WHERE itemKey = ?", 1);
    _statement.bindString(1, key);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<HistoryPositionEntity>() {
      @Override
      @Nullable
      public HistoryPositionEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          if (!_cursor.moveToFirst()) {
            return null;
          }
          return new HistoryPositionEntity(
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "itemKey")),
              _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isCompleted")) != 0,
              _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "currentProgressMillis")),
              _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "totalDurationMillis")));
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
