package nl.garnolin.mcdpg.amalia.media.data.playback.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryEntity;

/**
 * Room implementation of {@link HistoryDao} on the HistoryItem table of {@code MediaDatabase_Impl}.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryDao_Impl implements HistoryDao {
  private final RoomDatabase __db;

  private final EntityUpsertionAdapter<HistoryEntity> __upsertionAdapterOfHistoryEntity;

  public HistoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__upsertionAdapterOfHistoryEntity = new EntityUpsertionAdapter<HistoryEntity>(new EntityInsertionAdapter<HistoryEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT INTO `HistoryItem` (`key`,`mediaId`,`sourceType`,`title`,`subtitle`,`poster`,`lastModified`,`isPremium`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final HistoryEntity value) {
        bindColumns(statement, value);
      }
    }, new EntityDeletionOrUpdateAdapter<HistoryEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE `HistoryItem` SET `key` = ?,`mediaId` = ?,`sourceType` = ?,`title` = ?,`subtitle` = ?,`poster` = ?,`lastModified` = ?,`isPremium` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final HistoryEntity value) {
        bindColumns(statement, value);
        statement.bindString(9, value.getKey());
      }
    });
  }

  private static void bindColumns(final SupportSQLiteStatement statement, final HistoryEntity value) {
    statement.bindString(1, value.getKey());
    statement.bindString(2, value.getMediaId());
    statement.bindString(3, value.getSourceType());
    statement.bindString(4, value.getTitle());
    statement.bindString(5, value.getSubtitle());
    statement.bindString(6, value.getPoster());
    statement.bindLong(7, value.getLastModified());
    statement.bindLong(8, value.isPremium() ? 1 : 0);
  }

  @Override
  public Object upsert(final HistoryEntity entry, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfHistoryEntity.upsert(entry);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(final Continuation<? super List<HistoryEntity>> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM HistoryItem ORDER BY lastModified DESC", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<HistoryEntity>>() {
      @Override
      @NonNull
      public List<HistoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _key = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _mediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
          final int _sourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
          final int _title = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _subtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _poster = CursorUtil.getColumnIndexOrThrow(_cursor, "poster");
          final int _lastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          final int _isPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "isPremium");
          final List<HistoryEntity> _result = new ArrayList<HistoryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new HistoryEntity(_cursor.getString(_key), _cursor.getString(_mediaId),
                _cursor.getString(_sourceType), _cursor.getString(_title), _cursor.getString(_subtitle),
                _cursor.getString(_poster), _cursor.getLong(_lastModified), _cursor.getInt(_isPremium) != 0));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object containsHistoryEntity(final String key, final Continuation<? super Boolean> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM HistoryItem WHERE `key` = ?)", 1);
    _statement.bindString(1, key);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      @NonNull
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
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
