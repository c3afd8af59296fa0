/*
 * Lets the user pick phone numbers from the device contacts and passes the picked ones to
 * ContactViewModel for insertion. onCreate starts a coroutine that reads the contacts provider on
 * the IO dispatcher, keeps one contact per stripped number and sorts by name, then installs the
 * adapter and search watcher. setMvvm also runs in onCreate, so viewModal is set before the screen
 * takes any tap. mainContactList keeps every loaded contact, while contactList holds the filtered
 * subset the adapter shows. Both lists share the same Contact objects, so a selection survives
 * filter changes.
 */
package com.example.mycallblocker.ui.contactlist

import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.example.mycallblocker.R
import com.example.mycallblocker.adapter.ContactListAdapter
import com.example.mycallblocker.base.ViewModelFactory
import com.example.mycallblocker.databinding.ActivityContactListBinding
import com.example.mycallblocker.interfaces.OnItemClickListner
import com.example.mycallblocker.model.Contact
import com.example.mycallblocker.repository.CallBlockerRepository
import com.example.mycallblocker.room.CallblockerDatabase
import com.example.mycallblocker.utils.Constants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ContactListActivity : AppCompatActivity(), View.OnClickListener {
    private lateinit var binding: ActivityContactListBinding
    private var contactListAdapter: ContactListAdapter? = null
    /**
     * The adapter holds this list. filter refills it in place, so the adapter always sees the
     * current result through the same reference.
     */
    private val contactList: ArrayList<Contact> = arrayListOf()
    /**
     * The unfiltered source that filter reads from. It is written only once, after loading.
     */
    private val mainContactList: ArrayList<Contact> = arrayListOf()
    private val selectedContactList: ArrayList<Contact> = arrayListOf()
    lateinit var viewModal: ContactViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContactListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbarLayout.toolbarTitle.text = "Select Number(s)"
        binding.toolbarLayout.ivToolbarBack.visibility = View.VISIBLE
        binding.toolbarLayout.ivToolbarBack.setOnClickListener(this)
        binding.btnSaveNumber.setOnClickListener(this)

        binding.progressBar.visibility = View.VISIBLE

        // The adapter and the search watcher are created only after loading ends, so filtering
        // always starts from the full list.
        lifecycleScope.launch {

            getAllContactFromPhone()
            binding.progressBar.visibility = View.GONE
            binding.cvEdtBackground.visibility=View.VISIBLE
            setAdapter()
            initSearchTextWatcher()
        }

        setMvvm()
    }
    private fun initSearchTextWatcher() {
        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                filter(s.toString())
            }


        })
    }
    private fun setMvvm() {
        var repository = CallBlockerRepository(
            CallblockerDatabase.getDatabase(this)
        )
        var factory = ViewModelFactory(repository)

         viewModal = ViewModelProvider(
            this,
            factory
        ).get(ContactViewModel::class.java)

    }
    /**
     * An empty query matches every contact, because any string contains "". For example, "ANN"
     * matches the name "Joanna" through "joanna", and "555" matches the number "5551234". A query
     * with a dash or space matches no number, because both were stripped at load.
     */
    fun filter(text: String) {
        contactList.clear()
        val temp: MutableList<Contact> = java.util.ArrayList<Contact>()
        for (d in mainContactList) {
            // match on the name ignoring case, or on the number as typed
            if (d.name.lowercase().contains(text.lowercase()) || d.number.contains(text)) {
                temp.add(d)
            }
        }
        //update recyclerview
        contactList.addAll(temp)
        contactListAdapter?.notifyDataSetChanged()
    }

    private fun setAdapter() {

        contactListAdapter = ContactListAdapter(contactList, this)
        contactListAdapter?.setOnClickListner(object : OnItemClickListner {
            override fun onItemClick(view: View, position: Int) {
                if (view.id == R.id.rlContactMain) {
                    // position indexes contactList, the filtered list. The flag is changed on the
                    // shared Contact object, so mainContactList sees it too. Loaded contacts start
                    // with isSelected false, which keeps the non-null assertion from failing for
                    // them.
                    contactList[position].isSelected = !contactList[position].isSelected!!
                    contactListAdapter?.notifyItemChanged(position)

                }
            }
        })
        binding.rvContactList.adapter = contactListAdapter

    }

    suspend private fun getAllContactFromPhone() {
        // Any exception from the query or the loop is swallowed. Because contactList is only
        // filled after the loop, a failure leaves it empty and the screen shows no contacts.
        try {
        val contacts = arrayListOf<Contact>()


        withContext(Dispatchers.IO) {

            val phones = contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                null,
                null,
                null
            )
            if (phones != null) {
            while (phones.moveToNext()) {
                val name =
                    phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
                var phoneNumber =
                    phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                if (phoneNumber.trim().length > 0) {
                    phoneNumber = phoneNumber.replace("-", "")
                    phoneNumber = phoneNumber.replace(" ", "")

                } else {
                    phoneNumber = ""
                }
                // The id comes from the nanosecond clock at read time, not from the provider.
                val id =System.nanoTime().toString()


                var contact :Contact= Contact(phoneNumber,name,Constants.ExactNumber,false,id)

                // skip numbers that are already in the list
                if(contacts.size==0)
                {
                    contacts.add(contact)
                }
                else
                {
                    // The first row read with a given stripped number wins, and later rows with
                    // that number are dropped. This also drops every further contact whose number
                    // became "". For example, "555-1234" and "555 1234" both become "5551234", so
                    // only the first is kept.
                    val isExist = contacts.any { p -> p.number == contact.number }
                    if(isExist==false)
                    {
                        contacts.add(contact)

                    }


                }

            }
            }
            phones?.close()

        }
            // Contacts are sorted by lowercase name. The shown list and the full list receive the
            // same sorted objects.
            try {
                val sortedContacts = contacts.sortedBy { it.name.lowercase() }
                contactList.addAll(sortedContacts)
                mainContactList.addAll(sortedContacts)
            } catch (ex: Exception) {

            }
    }catch (ex: Exception) {

    }
    }

    override fun onClick(view: View?) {
        if (view != null) {
            if (view.id == R.id.btnSaveNumber) {
                selectedContactList.clear()
                // Only contacts in contactList, the current filter result, are gathered. A
                // selected contact hidden by the search text is not saved.
                for (contact in contactList) {
                    if (contact.isSelected!!) {
                        selectedContactList.add(contact)
                    }
                }
                if (selectedContactList.size == 0) {
                    Toast.makeText(this, "select something", Toast.LENGTH_LONG).show()

                } else {
                    Toast.makeText(
                        this,
                        "selected count" + selectedContactList.size,
                        Toast.LENGTH_LONG
                    ).show()




                    // finish() is called without waiting for the insert, which starts atomically.
                    viewModal.addContactList(selectedContactList)
                    finish()
                }

            } else if (view.id == R.id.ivToolbarBack) {
                // Back closes the screen without saving any selection.
                finish()

            }
        }
    }
}
