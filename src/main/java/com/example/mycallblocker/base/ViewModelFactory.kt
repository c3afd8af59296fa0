/*
 * Builds the screen view models from one BaseRepository, casting it to the concrete repository
 * each view model takes. The first isAssignableFrom match wins, and any class outside the four
 * listed throws IllegalArgumentException.
 */
package com.example.mycallblocker.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.mycallblocker.repository.BaseRepository
import com.example.mycallblocker.repository.CallBlockerRepository
import com.example.mycallblocker.repository.PhoneCallLogRepository
import com.example.mycallblocker.ui.blockedCallLog.BlokedCallLogViewModal
import com.example.mycallblocker.ui.contactlist.ContactViewModel
import com.example.mycallblocker.ui.home.HomeViewModal
import com.example.mycallblocker.ui.phoneCallLog.PhoneCallLogViewModel

class ViewModelFactory constructor(private val repository: BaseRepository) :
    ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        when {
            // The factory must be built with a CallBlockerRepository for the first three view
            // models and a PhoneCallLogRepository for PhoneCallLogViewModel. A mismatched
            // repository throws ClassCastException when the view model is requested.
            modelClass.isAssignableFrom(HomeViewModal::class.java) -> HomeViewModal(this.repository as CallBlockerRepository)
            modelClass.isAssignableFrom(BlokedCallLogViewModal::class.java) -> BlokedCallLogViewModal(this.repository as CallBlockerRepository)
            modelClass.isAssignableFrom(ContactViewModel::class.java) -> ContactViewModel(this.repository as CallBlockerRepository)
            modelClass.isAssignableFrom(PhoneCallLogViewModel::class.java) -> PhoneCallLogViewModel(this.repository as PhoneCallLogRepository)
            else -> {
                throw IllegalArgumentException("ViewModelClass Not Found")
            }
        } as T
}
