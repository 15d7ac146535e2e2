package com.solvoza.mod.core.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import rock.paper.scissors.AppHolder;
import rock.paper.scissors.CacheEntry;

/**
 * The mod tool's database, mods.db: the records of the downloaded archives.
 */
@Database(entities = {CacheEntry.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public static final AppDatabase instance =
            Room.databaseBuilder(AppHolder.appContext, AppDatabase.class, "mods.db").build();

    public abstract EntryDao entryDao();
}
