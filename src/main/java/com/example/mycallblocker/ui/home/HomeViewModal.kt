/*
 * Connects the UI to CallBlockerRepository for blocked numbers. It exposes the stored block list
 * as LiveData and runs each write, and the number lookup, in viewModelScope on Dispatchers.IO.
 */
package com.example.mycallblocker.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.mycallblocker.model.Contact
import com.example.mycallblocker.repository.CallBlockerRepository
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HomeViewModal(private val repository: CallBlockerRepository) : ViewModel() {
    /**
     * Fetched once, when the ViewModel is built. Observers then receive whatever the repository's
     * LiveData emits.
     */
    val allBlockList:LiveData<List<Contact>> = repository.getAllBlockList()


    /**
     * The returned Job lets a caller wait for the insert. It starts atomically, so a screen that
     * finishes at once can't cancel it before it runs.
     */
    fun addNumber(contact: Contact) = viewModelScope.launch(Dispatchers.IO, CoroutineStart.ATOMIC) {
        repository.insertBlockContact(contact)
    }

    /**
     * Also returns a Job, but it starts with the default mode, so it can be cancelled before it
     * runs.
     */
    fun updateNumber(contact: Contact,id:String) = viewModelScope.launch(Dispatchers.IO) {
        repository.updateBlockContact(contact,id)
    }

    /**
     * Fire-and-forget: no Job is returned, so a caller can't wait for the delete to finish.
     */
    fun deleteAllNumber(){
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteAllBlockList()
        }
    }

    fun deleteSingleNumber(number:String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.deletSingleBlockedNumber(number)
        }
    }

    /**
     * Each call returns a new LiveData that stays empty until the query finishes. postValue is
     * used because the result arrives on an IO thread.
     */
    fun checkNumberExist(number:String) :LiveData<List<Contact>>{
        val data =MutableLiveData<List<Contact>>()
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.checkNumberExist(number)
            data.postValue(result)
        }

        return data
    }
}
