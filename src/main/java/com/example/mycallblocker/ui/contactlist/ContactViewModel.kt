package com.example.mycallblocker.ui.contactlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.mycallblocker.model.Contact
import com.example.mycallblocker.repository.CallBlockerRepository
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ContactViewModel(private val repository: CallBlockerRepository) : ViewModel() {

    /**
     * The insert runs on the IO dispatcher in viewModelScope, and the launched Job is returned. It
     * starts atomically, so a screen that finishes at once can't cancel it before it runs.
     */
    fun addContactList(contactList: ArrayList<Contact>) = viewModelScope.launch(Dispatchers.IO, CoroutineStart.ATOMIC) {

        repository.insertContactList(contactList)
    }

}
