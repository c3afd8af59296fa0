/*
 * Runs the repositories through the view models the screens use, against the app's Room database.
 * Each test instance opens the shared database in its field initializers, builds view models
 * through ViewModelFactory, observes their LiveData with latest, and polls with idleUntil until
 * the posted values match. Block-list writes go through the view models' jobs, which are joined
 * before the wait starts. The blocked-call rows are inserted straight through the DAO. tearDown
 * closes and forgets the database so the next instance opens a fresh one.
 */
package com.example.mycallblocker.repository

import androidx.lifecycle.LiveData
import com.example.mycallblocker.base.ViewModelFactory
import com.example.mycallblocker.idleUntil
import com.example.mycallblocker.model.CallLog
import com.example.mycallblocker.model.Contact
import com.example.mycallblocker.resetDatabase
import com.example.mycallblocker.room.CallblockerDatabase
import com.example.mycallblocker.ui.blockedCallLog.BlokedCallLogViewModal
import com.example.mycallblocker.ui.contactlist.ContactViewModel
import com.example.mycallblocker.ui.home.HomeViewModal
import com.example.mycallblocker.ui.phoneCallLog.PhoneCallLogViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The database, its repositories and the view models, joined as the screens join them. */
@RunWith(RobolectricTestRunner::class)
class CallBlockerRepositoryTest {
    private val database = CallblockerDatabase.getDatabase(RuntimeEnvironment.getApplication())
    private val factory = ViewModelFactory(CallBlockerRepository(database))
    private val home = factory.create(HomeViewModal::class.java)

    @After
    fun tearDown() = resetDatabase()

    /**
     * observeForever keeps the LiveData active without a lifecycle owner. The returned lambda
     * reads the last value delivered, which is null until the first one arrives.
     */
    private fun <T> LiveData<T>.latest(): () -> T? {
        var value: T? = null
        observeForever { value = it }
        return { value }
    }

    @Test
    fun blockListChangesReachTheListTheScreenObserves() {
        val list = home.allBlockList.latest()
        runBlocking {
            // join waits for each insert's coroutine, so both rows are written before polling
            // begins.
            home.addNumber(Contact("+15550001", "Alice", "1", id = "a")).join()
            home.addNumber(Contact("555", "Prefix", "2", id = "b")).join()
        }
        idleUntil { list()?.size == 2 }

        // The update is keyed by id "a". The old number +15550001 disappears, which the gone check
        // below relies on.
        runBlocking { home.updateNumber(Contact("+15550002", "Alicia", "1", id = "a"), "a").join() }
        idleUntil { list()?.find { it.id == "a" }?.let { it.number == "+15550002" && it.name == "Alicia" } == true }

        // The lookup is by number. "555" finds only row b, while the number from before the update
        // finds an empty list, not null.
        val exists = home.checkNumberExist("555").latest()
        val gone = home.checkNumberExist("+15550001").latest()
        idleUntil { exists() != null && gone() != null }
        assertEquals(listOf("b"), exists()!!.map { it.id })
        assertEquals(emptyList<Contact>(), gone())

        // Deletes by number, not by id, leaving only row a.
        home.deleteSingleNumber("555")
        idleUntil { list()?.map { it.id } == listOf("a") }
        home.deleteAllNumber()
        idleUntil { list()?.isEmpty() == true }
    }

    @Test
    fun pickedContactsAndCallLogEntriesAreStoredInTheBlockList() {
        val list = home.allBlockList.latest()
        val contacts = factory.create(ContactViewModel::class.java)
        // This view model is built from PhoneCallLogRepository, yet its picks land in the same
        // block list the home view model observes.
        val callLog = ViewModelFactory(PhoneCallLogRepository(database)).create(PhoneCallLogViewModel::class.java)
        runBlocking {
            contacts.addContactList(arrayListOf(Contact("5551234", "Bob", "1", id = "c1"))).join()
            callLog.addContactList(arrayListOf(Contact("5559876", "-", "1", false, "l1", "1700000000000", "3"))).join()
        }
        idleUntil { list()?.map { it.number }?.sorted() == listOf("5551234", "5559876") }
    }

    @Test
    fun blockedCallLogShowsNewestFirstAndClears() {
        val viewModel = factory.create(BlokedCallLogViewModal::class.java)
        val log = viewModel.allCallLogList.latest()
        // Room refuses main-thread queries by default, so the direct DAO inserts run on the IO
        // dispatcher.
        runBlocking(Dispatchers.IO) {
            database.callDao.insertCallLog(CallLog("5551", "", "1000"))
            database.callDao.insertCallLog(CallLog("5552", "", "2000"))
        }
        // Newest first: the row with 2000 comes before the one with 1000.
        idleUntil { log()?.map { it.number } == listOf("5552", "5551") }
        viewModel.deleteAllCallLog()
        idleUntil { log()?.isEmpty() == true }
    }
}
