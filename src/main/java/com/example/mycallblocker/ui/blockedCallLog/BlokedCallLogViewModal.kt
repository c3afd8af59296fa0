/*
 * Exposes the repository's call-log LiveData to the screen and deletes all entries off the main
 * thread.
 */
package com.example.mycallblocker.ui.blockedCallLog

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.mycallblocker.model.CallLog
import com.example.mycallblocker.repository.CallBlockerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BlokedCallLogViewModal (private val repository: CallBlockerRepository) : ViewModel() {

    val allCallLogList: LiveData<List<CallLog>> = repository.allCallLogs

    fun deleteAllCallLog(){
        // The IO dispatcher keeps the delete off the main thread, and clearing the view model
        // cancels it.
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteAllCallLog()
        }
    }
}
