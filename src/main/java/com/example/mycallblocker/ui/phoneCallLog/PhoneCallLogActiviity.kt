/*
 * Reads the device call log into a list of Contact entries, newest call first, and shows them in a
 * list where tapping a row toggles its selection. The save button collects the selected entries,
 * passes them to the view model to store, and closes the screen. phoneCallLogList is shared state:
 * it is filled first, then becomes the adapter's backing list, and is scanned again on save. That
 * is why onCreate loads the log before building the adapter, and builds the adapter before the
 * view model that save needs.
 */
package com.example.mycallblocker.ui.phoneCallLog

import android.os.Bundle
import android.provider.CallLog
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.example.mycallblocker.R
import com.example.mycallblocker.adapter.PhoneCallLogAdapter
import com.example.mycallblocker.base.ViewModelFactory
import com.example.mycallblocker.databinding.ActivityPhoneCallLogActiviityBinding
import com.example.mycallblocker.interfaces.OnItemClickListner
import com.example.mycallblocker.model.Contact
import com.example.mycallblocker.repository.PhoneCallLogRepository
import com.example.mycallblocker.room.CallblockerDatabase
import com.example.mycallblocker.utils.Constants

class PhoneCallLogActiviity : AppCompatActivity(), View.OnClickListener {

    private lateinit var binding: ActivityPhoneCallLogActiviityBinding

    /**
     * Backing list handed directly to the adapter. Row taps flip isSelected on these same objects,
     * so the save handler sees the current selection here.
     */
    private var phoneCallLogList = ArrayList<Contact>()
    /**
     * Rebuilt from scratch on every save click.
     */
    private var selectedPhoneCallLogList = ArrayList<Contact>()

    lateinit var viewModal: PhoneCallLogViewModel

    private lateinit var phoneCallLogListAdapter: PhoneCallLogAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhoneCallLogActiviityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbarLayout.toolbarTitle.text = "Phone CallLog List"
        binding.toolbarLayout.ivToolbarBack.visibility = View.VISIBLE
        binding.toolbarLayout.ivToolbarBack.setOnClickListener(this)
        binding.btnSaveNumber.setOnClickListener(this)
        // Runs before setAdapter so the adapter is created over an already filled list and needs
        // no change notification.
        getAllPhoneCallLog()
        setAdapter()
        setMvvm()
    }

    private fun getAllPhoneCallLog() {
        // The order of these columns fixes the cursor indexes 0 to 3 read in the loop below.
        val projection = arrayOf(
            CallLog.Calls.CACHED_NAME,
            CallLog.Calls.NUMBER,
            CallLog.Calls.TYPE,
            CallLog.Calls.DATE
        )
        // Sorting by DATE descending puts the most recent call at position 0 of the list.
        val cursor = contentResolver.query(
            CallLog.Calls.CONTENT_URI,
            projection,
            null,
            null,
            CallLog.Calls.DATE + " DESC"
        )

        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    // A call with no cached name shows "-" in its place.
                    val name = if (cursor.getString(0) != null) cursor.getString(0) else "-"
                    val phnumber: String = cursor.getString(1)
                    val calltype: String = cursor.getString(2)
                    val callDate: String = cursor.getString(3)

                    // Every entry is built with isSelected false, so all rows start unselected.
                    // The call type and date are kept as the raw strings read from the cursor.
                    val contact = Contact(
                        phnumber, name, Constants.ExactNumber,
                        false, System.nanoTime().toString(), callDate,calltype
                    )

                    phoneCallLogList.add(contact)
                }
                cursor.close()
            } catch (e: Exception) {

            }
        }
    }

    private fun setMvvm() {
        val phoneCallLogRepository = PhoneCallLogRepository(CallblockerDatabase.getDatabase(this@PhoneCallLogActiviity))
        val viewModalFactory = ViewModelFactory(phoneCallLogRepository)
        viewModal = ViewModelProvider(this,viewModalFactory)[PhoneCallLogViewModel::class.java]
    }

    private fun setAdapter() {
        phoneCallLogListAdapter =
            PhoneCallLogAdapter(phoneCallLogList, this@PhoneCallLogActiviity)
        phoneCallLogListAdapter.setOnClickListner(object : OnItemClickListner {
            override fun onItemClick(view: View, position: Int) {

                when (view.id) {
                    R.id.rlContactMain -> {
                        // Flips only the tapped entry's flag and redraws just that row rather than
                        // the whole list.
                        phoneCallLogList[position].isSelected =
                            !phoneCallLogList[position].isSelected!!
                        phoneCallLogListAdapter.notifyItemChanged(position)
                    }
                }
            }
        })
        binding.rvPhoneLogList.adapter = phoneCallLogListAdapter
    }

    override fun onClick(v: View?) {
        if (v != null) {
            if (v.id == R.id.btnSaveNumber) {
                // Clearing first means repeated save clicks never carry entries over from an
                // earlier pass.
                selectedPhoneCallLogList.clear()
                for (contact in phoneCallLogList) {
                    if (contact.isSelected!!) {
                        selectedPhoneCallLogList.add(contact)
                    }
                }

                // With nothing selected the screen stays open, so the user can pick entries and
                // try again.
                if (selectedPhoneCallLogList.size == 0) {
                    Toast.makeText(this@PhoneCallLogActiviity, "select something", Toast.LENGTH_LONG).show()
                } else {
                    Toast.makeText(this@PhoneCallLogActiviity, "selected count" + selectedPhoneCallLogList.size, Toast.LENGTH_LONG).show()
                    // The insert is launched in the view model's scope before finish() closes this
                    // screen.
                    viewModal.addContactList(selectedPhoneCallLogList)
                    finish()
                }

            } else if (v.id == R.id.ivToolbarBack) {
                finish()
            }
        }
    }
}
