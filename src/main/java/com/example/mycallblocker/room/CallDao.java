/*
 * Room generates the SQL access for the two tables from these declarations. LiveData queries run
 * asynchronously and re-emit when their table changes. The plain List and void methods block the
 * calling thread. Block-list writes either replace on key conflict or update by id, while call-log
 * rows are only ever appended or cleared all at once.
 */
package com.example.mycallblocker.room;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.example.mycallblocker.model.CallLog;
import com.example.mycallblocker.model.Contact;

import java.util.List;

/**
 * The block list (table block_list) and the log of blocked calls (table call_log).
 */
@Dao
public interface CallDao {
    @Query("SELECT * FROM block_list")
    LiveData<List<Contact>> getAllBlockList();

    /**
     * The same query as getAllBlockList but answered once, synchronously, for callers that need a
     * snapshot rather than updates.
     */
    @Query("SELECT * FROM block_list")
    List<Contact> getAllBlockListSingleTime();

    /**
     * REPLACE means a contact whose primary key matches a stored row overwrites that row instead
     * of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertBlockContact(Contact contact);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertContactList(List<Contact> contacts);

    /**
     * Matches on id only. If no row has that id, nothing changes and no error is raised.
     */
    @Query("UPDATE block_list SET number = :number, name = :name, type = :type WHERE id = :id")
    void updateBlockContact(String number, String name, String type, String id);

    @Query("SELECT * FROM block_list WHERE number = :number")
    List<Contact> checkNumberExist(String number);

    @Query("DELETE FROM block_list WHERE number = :number")
    void deleteSingleBlockedNumber(String number);

    @Query("DELETE FROM block_list")
    void deleteAllBlockList();

    /**
     * Highest id first, which puts the most recently inserted log entries at the top.
     */
    @Query("SELECT * FROM call_log ORDER BY id DESC")
    LiveData<List<CallLog>> getAllCallLogs();

    /**
     * No conflict strategy is set, so Room's default ABORT applies: a row whose primary key
     * already exists throws instead of being replaced.
     */
    @Insert
    void insertCallLog(CallLog callLog);

    @Query("DELETE FROM call_log")
    void deleteAllCallLog();
}
