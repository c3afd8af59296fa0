package com.example.mycallblocker.repository

import com.example.mycallblocker.model.Contact
import com.example.mycallblocker.room.CallblockerDatabase

/**
 * Stores the numbers picked from the phone's call log in the block list.
 */
class PhoneCallLogRepository(database: CallblockerDatabase) : BaseRepository() {
    private val callDao = database.callDao

    fun insertContactList(contactList: List<Contact>) = callDao.insertContactList(contactList)
}
