package nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity.PodcastBookmarkMetaEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PodcastBookmarkMetaDao_Impl implements PodcastBookmarkMetaDao {
  public final RoomDatabase __db;

  public final EntityUpsertionAdapter<PodcastBookmarkMetaEntity> __upsertionAdapterOfPodcastBookmarkMetaEntity;

  public PodcastBookmarkMetaDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Upsert tries the INSERT first and, when it fails on a unique-key conflict, falls back to the
    // UPDATE adapter for the same entity.
    this.__upsertionAdapterOfPodcastBookmarkMetaEntity = new EntityUpsertionAdapter<PodcastBookmarkMetaEntity>(new EntityInsertionAdapter<PodcastBookmarkMetaEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT INTO `PodcastBookmarkCached` (`mcId`,`title`,`description`,`imageUrl`,`contentAccessCategory`,`duration`,`episode`,`season`,`episodeType`,`publicationTimestamp`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder indices follow the column order of the INSERT text, 1 through 11; reordering
      // either side silently stores values in the wrong columns.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PodcastBookmarkMetaEntity value) {
        if (value.getMcId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getMcId());
        }
        if (value.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTitle());
        }
        if (value.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getDescription());
        }
        if (value.getImageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getImageUrl());
        }
        if (value.getContentAccessCategory() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getContentAccessCategory());
        }
        // Duration, episode, season and publication timestamp are bound as primitives, so they are
        // never NULL in the table; nullable text fields get an explicit NULL instead.
        statement.bindLong(6, value.getDuration());
        statement.bindLong(7, value.getEpisode());
        statement.bindLong(8, value.getSeason());
        if (value.getEpisodeType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getEpisodeType());
        }
        statement.bindLong(10, value.getPublicationTimestamp());
        if (value.getType() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getType());
        }
      }
    }, new EntityDeletionOrUpdateAdapter<PodcastBookmarkMetaEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The WHERE placeholder is index 12 and takes mcId again, so an update only hits the row
        // whose key equals the entity's own mcId; the key column is also rewritten to that same
        // value.
        return "UPDATE `PodcastBookmarkCached` SET `mcId` = ?,`title` = ?,`description` = ?,`imageUrl` = ?,`contentAccessCategory` = ?,`duration` = ?,`episode` = ?,`season` = ?,`episodeType` = ?,`publicationTimestamp` = ?,`type` = ? WHERE `mcId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PodcastBookmarkMetaEntity value) {
        if (value.getMcId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getMcId());
        }
        if (value.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTitle());
        }
        if (value.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getDescription());
        }
        if (value.getImageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getImageUrl());
        }
        if (value.getContentAccessCategory() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getContentAccessCategory());
        }
        statement.bindLong(6, value.getDuration());
        statement.bindLong(7, value.getEpisode());
        statement.bindLong(8, value.getSeason());
        if (value.getEpisodeType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getEpisodeType());
        }
        statement.bindLong(10, value.getPublicationTimestamp());
        if (value.getType() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getType());
        }
        // Same key binding as index 1, repeated for the WHERE clause.
        if (value.getMcId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getMcId());
        }
      }
    });
  }

  @Override
  public Object upsert(final PodcastBookmarkMetaEntity item, final Continuation<? super Unit> $completion) {
    // The second argument marks this as running inside a transaction, so Room runs it off the
    // calling thread and the suspend call resumes once it finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Wrapping the insert-then-update in one transaction keeps the fallback atomic: either the
        // row is written or nothing changes.
        __db.beginTransaction();
        try {
          __upsertionAdapterOfPodcastBookmarkMetaEntity.upsert(item);
          // Without this mark, endTransaction rolls back even though the upsert returned normally.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on every path, so an exception from the upsert ends the transaction without
          // committing it.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The entity needs no type converters, so the list is empty.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
