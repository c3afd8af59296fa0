package com.example.mycallblocker.ui.phoneCallLog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.example.mycallblocker.model.Contact
import com.example.mycallblocker.repository.PhoneCallLogRepository

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Saves the call-log rows the user picked into the local database through the repository.
 */
class PhoneCallLogViewModel(private val repository: PhoneCallLogRepository) : ViewModel() {

    /**
     * The IO dispatcher keeps the database insert off the main thread. The launched Job is
     * returned to the caller. It starts atomically, so a screen that finishes at once can't cancel
     * it before it runs.
     */
    fun addContactList(contactList: ArrayList<Contact>) = viewModelScope.launch(Dispatchers.IO, CoroutineStart.ATOMIC) {
        repository.insertContactList(contactList)
    }
}
