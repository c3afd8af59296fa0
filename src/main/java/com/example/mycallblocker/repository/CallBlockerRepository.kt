/*
 * Each call forwards to the database's CallDao; the repository holds no state of its own beyond
 * that DAO reference. Reads come back as LiveData, which Room refreshes when the tables change.
 * Inserts, updates, deletes and checkNumberExist return directly and block the thread they run on.
 */
package com.example.mycallblocker.repository

import androidx.lifecycle.LiveData
import com.example.mycallblocker.model.CallLog
import com.example.mycallblocker.model.Contact
import com.example.mycallblocker.room.CallblockerDatabase

/**
 * The block list and the blocked-call log. The writes block, so callers run them off the main thread.
 */
class CallBlockerRepository(database: CallblockerDatabase) : BaseRepository() {
    private val callDao = database.callDao

    /**
     * Read once at construction; Room keeps this LiveData current, with the log sorted highest id
     * first.
     */
    val allCallLogs: LiveData<List<CallLog>> = callDao.allCallLogs

    fun getAllBlockList(): LiveData<List<Contact>> = callDao.allBlockList

    fun insertBlockContact(contact: Contact) = callDao.insertBlockContact(contact)

    fun insertContactList(contactList: List<Contact>) = callDao.insertContactList(contactList)

    /**
     * The row is chosen by the separate id argument. Only number, name and type are copied from
     * contact, so the contact's own id is not used. An unmatched id changes nothing.
     */
    fun updateBlockContact(contact: Contact, id: String) =
        callDao.updateBlockContact(contact.number, contact.name, contact.type, id)

    /**
     * Returns every block-list row whose number equals the argument exactly, or an empty list when
     * there is none.
     */
    fun checkNumberExist(number: String): List<Contact> = callDao.checkNumberExist(number)

    /**
     * Removes every row with that exact number, so duplicates stored under different ids all go.
     */
    fun deletSingleBlockedNumber(number: String) = callDao.deleteSingleBlockedNumber(number)

    fun deleteAllBlockList() = callDao.deleteAllBlockList()

    fun deleteAllCallLog() = callDao.deleteAllCallLog()
}
