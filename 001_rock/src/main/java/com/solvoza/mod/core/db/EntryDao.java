/*
 * Room's access to the CacheEntry table, one row per downloaded archive, reached through
 * AppDatabase.instance.entryDao().
 */
package com.solvoza.mod.core.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import rock.paper.scissors.CacheEntry;

/** The records of the downloaded archives. */
@Dao
public interface EntryDao {
    @Query("SELECT * FROM CacheEntry")
    List<CacheEntry> getEntries();

    /**
     * Inserting an entry whose primary key is already stored replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CacheEntry entry);

    @Update
    void update(List<CacheEntry> entries);

    @Delete
    void delete(CacheEntry entry);
}
