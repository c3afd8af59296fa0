/*
 * Shows the stored block list and lets the user add, edit and delete entries, all through
 * HomeViewModal. onViewCreated calls setMvvm before observeBlockList because the observer reads
 * viewModal. The adapter and the LiveData observer share one blockList instance: the observer
 * clears and refills it, then tells the adapter to redraw. Adding starts from an option dialog
 * that opens the contact list, the manual entry screen or the call log, with a permission check or
 * request first where needed. Edits and deletes go through dialogs. One lastClickTime throttles
 * both the add button and the list item icons.
 */
package com.example.mycallblocker.ui.blockList

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.example.mycallblocker.R
import com.example.mycallblocker.adapter.BlockListAdapter
import com.example.mycallblocker.base.BaseFragment
import com.example.mycallblocker.base.ViewModelFactory
import com.example.mycallblocker.databinding.FragmentBlockListBinding
import com.example.mycallblocker.interfaces.OnItemClickListner
import com.example.mycallblocker.model.Contact
import com.example.mycallblocker.repository.CallBlockerRepository
import com.example.mycallblocker.room.CallblockerDatabase
import com.example.mycallblocker.ui.addNumber.AddNumberActivity
import com.example.mycallblocker.ui.contactlist.ContactListActivity
import com.example.mycallblocker.ui.home.HomeViewModal
import com.example.mycallblocker.ui.phoneCallLog.PhoneCallLogActiviity
import com.example.mycallblocker.utils.Constants

class BlockListFragment : BaseFragment(), View.OnClickListener {
    private lateinit var binding: FragmentBlockListBinding
    private lateinit var blockListAdapter: BlockListAdapter
    lateinit var viewModal: HomeViewModal
    /**
     * The same ArrayList instance is handed to BlockListAdapter, so it is changed in place and
     * never reassigned.
     */
    private var blockList = ArrayList<Contact>()

    /**
     * Registered as a field initializer, before the fragment is created, as the Activity Result
     * API requires. The returned result is not read.
     */
    var resultLauncherForAddNumber: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()
        ) { }

    /**
     * Same registration rule as the launcher above; launched by openContactListActivity after
     * READ_CONTACTS is held.
     */
    var resultLauncherForContact: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()
        ) { }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        binding= FragmentBlockListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnAddNumber.setOnClickListener(this)
        binding.toolbarLayout.toolbarTitle.text = getString(R.string.block_list_title)
        // The menu is inflated straight onto the toolbar, so clicks come through the listener set
        // below rather than through onOptionsItemSelected.
        binding.toolbarLayout.toolbar.inflateMenu(R.menu.main_menu)

        // Order matters: the observer needs viewModal. LiveData only delivers once the view
        // lifecycle is started, which is after setAdapter has initialized blockListAdapter.
        setMvvm()
        observeBlockList()
        setAdapter()

        binding.toolbarLayout.toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.deleteAll -> {
                    showDeleteAllDialog()
                }
            }
            // Returning true marks every menu click as handled, including ids other than
            // deleteAll.
            true
        }
    }

    /**
     * Shared by onItemClick and onClick, so a tap on the add button also blocks list icon taps for
     * one second, and the reverse.
     */
    private var lastClickTime: Long = 0L
    private fun setAdapter() {
        //---------------------- Adapter -------------------------------------------
        blockListAdapter = BlockListAdapter(blockList, requireContext())
        blockListAdapter.setOnClickListner(object : OnItemClickListner {
            override fun onItemClick(view: View, position: Int) {
                // Example: a tap at 5000 ms sets lastClickTime; a tap at 5600 ms gives 600 < 1000
                // and is dropped. The dropped tap does not update lastClickTime, so a tap at 6000
                // ms is accepted.
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return
                }
                lastClickTime = SystemClock.elapsedRealtime()
                // The adapter reports which child view was tapped; taps on any other view id are
                // ignored after still resetting the throttle.
                if (view.id == R.id.ivDelete) {
                    showDeleteSingleDialog(position)
                } else if (view.id == R.id.ivEdit) {
                    showEditDialog(blockList[position])
                }
            }

        })

        binding.rvBlockList.adapter = blockListAdapter
    }

    private fun observeBlockList() {
        // The observer is bound to viewLifecycleOwner, so it is removed when the view is destroyed
        // and a new one is added on the next onViewCreated.
        val data = viewModal.allBlockList
        data.observe(viewLifecycleOwner, Observer { list ->
            blockList.clear()
            if (list.size > 0)
            {
                blockList.addAll(list)
                binding.tvNoData.visibility=View.GONE
            }
            else{
                binding.tvNoData.visibility=View.VISIBLE
            }
            // The whole list is replaced on every emission, so the full data set is redrawn rather
            // than single items.
            blockListAdapter.notifyDataSetChanged()

        })

    }

    private fun setMvvm() {

        val database = CallblockerDatabase.getDatabase(requireContext())                 //get app database
        val repository = CallBlockerRepository(database)                       //create repository instance
        val factory = ViewModelFactory(repository)
        // Scoped to this fragment, so the same HomeViewModal instance is returned while the
        // fragment lives, including across configuration changes.
        viewModal = ViewModelProvider(this, factory)[HomeViewModal::class.java]

    }

    override fun onClick(view: View?) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        // view is nullable in this interface; a null view gives a null id and falls through
        // without action.
        if (view?.id == R.id.btnAddNumber) {
            showCustomDialog()
        }
    }

    override fun onResume() {
        super.onResume()
    }



    private fun showDeleteAllDialog() {
        // The dialog cannot be cancelled by back or an outside tap, so only OK or Cancel closes
        // it.
        val alertDialog: AlertDialog = AlertDialog.Builder(requireContext()).create()
        alertDialog.setTitle(getString(R.string.delete_all_message))
        alertDialog.setCancelable(false)
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
            { dialog, which ->
                deleteAllBlockedList()
            })
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel",
            { dialog, which ->  alertDialog.dismiss() })
        alertDialog.show()

    }

    private fun deleteAllBlockedList() {
        viewModal.deleteAllNumber()
    }

    private fun showDeleteSingleDialog(position: Int) {
        val alertDialog: AlertDialog = AlertDialog.Builder(requireContext()).create()
        // position indexes blockList as it was when the icon was tapped; the OK handler reads
        // blockList[position] again when pressed.
        alertDialog.setTitle(blockList[position].number)
        alertDialog.setMessage(getString(R.string.delete_single_message))
        alertDialog.setCancelable(false)
        alertDialog.setButton(
            AlertDialog.BUTTON_POSITIVE, "OK",
            { dialog, which ->
                deleteSingleNumber(blockList[position].number)
            })
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel",
            { dialog, which ->  alertDialog.dismiss() })
        alertDialog.show()

    }

    private fun showEditDialog(blockedContact:Contact) {
        // Reuses the add-number layout; the fields are filled from the tapped Contact, and its
        // type and id are kept for the update.
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_add_number)
        val btnSubmit = dialog.findViewById(R.id.btnSubmit) as Button
        val btnCancel = dialog.findViewById(R.id.btnCancel) as Button
        val edtName = dialog.findViewById(R.id.edtName) as EditText
        val edtNumber = dialog.findViewById(R.id.edtNumber) as EditText
        val tvNumberError = dialog.findViewById(R.id.tvNumberError) as TextView

        edtNumber.setText(blockedContact.number)
        edtName.setText(blockedContact.name)

        // Only the hint changes with the match type. A type outside these four constants keeps the
        // layout's default hint.
        if (blockedContact.type==Constants.ExactNumber)
        edtNumber.hint=getString(R.string.edtExactNumberHint)
        else if (blockedContact.type==Constants.StartWith)
            edtNumber.hint=getString(R.string.edtStartNumberHint)
        else if (blockedContact.type==Constants.EndWith)
            edtNumber.hint=getString(R.string.edtEndNumberHint)
        else if (blockedContact.type==Constants.Contains)
            edtNumber.hint=getString(R.string.edtContainNumberHint)

        btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        btnSubmit.setOnClickListener {
        var blockName=""
        var blockNumber=""
        var error=false

        // Checks run in order and only the first failure is shown. Example: an empty name fails
        // here. With ExactNumber or StartWith, "+" fails (too short), "123" fails (no plus) and
        // "+1" passes. With EndWith or Contains, "5" fails and "12" passes.
        if (edtName.text.toString().isEmpty() || edtNumber.text.toString().isEmpty())
        {
            tvNumberError.visibility=View.VISIBLE
            tvNumberError.text= getString(R.string.validate_name_number)
            error=true
        }
        else if ((blockedContact.type==Constants.ExactNumber || blockedContact.type==Constants.StartWith) && !(edtNumber.text.toString().startsWith("+") && edtNumber.text.toString().length>=2))
        {
            //show error that number is not valid because it should start with country code
            tvNumberError.visibility=View.VISIBLE
            tvNumberError.text= getString(R.string.validate_number)
            error=true
        }
        else if ((blockedContact.type==Constants.EndWith || blockedContact.type==Constants.Contains) && !(edtNumber.text.toString().length>=2))
        {
            //show error that number is not valid because it is too short
            tvNumberError.visibility=View.VISIBLE
            tvNumberError.text= getString(R.string.validate_contains_number)
            error=true
        }
        else
                tvNumberError.visibility=View.GONE
            // error stays false only when the final else branch ran, so this block runs just when
            // every check passed.
            if (!error)
            {
                //update number and name in the block list table
                dialog.dismiss()
                blockName=edtName.text.toString()
                blockNumber=edtNumber.text.toString()

                // Type and id come from the original row, so an edit can change only the name and
                // number.
                updateNumberToDb(blockName, blockNumber, blockedContact.type,blockedContact.id)
            }
        }
        dialog.show()
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun updateNumberToDb(blockName: String, blockNumber: String, type: String, id: String) {
        // The update is written only if no other stored row already has the new number. Otherwise a
        // toast is shown.
        val data = viewModal.checkNumberExist(blockNumber)
        // A new observer is added on each call and is bound to the view lifecycle, so it is
        // removed when the view is destroyed.
        data.observe(viewLifecycleOwner, Observer { list ->
            // The row being edited is not a duplicate of itself, so a name-only edit is stored.
            if (list.none { it.id != id }) {
                // Arguments are positional: number first, then name, then type, with id named.
                var contact=Contact(blockNumber,blockName, type, id = id)
                viewModal.updateNumber(contact,id)
            }
            else
                Toast.makeText(requireContext(),
                    getString(R.string.number_already_exist),
                    Toast.LENGTH_LONG).show()

        })
    }

    private fun deleteSingleNumber(number: String) {
        // Rows are removed by their number string, not by id.
        viewModal.deleteSingleNumber(number)
    }

    private fun showCustomDialog() {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Unlike the delete and edit dialogs, this one can be closed by back or an outside tap.
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_option_select)
        val tvContacts = dialog.findViewById(R.id.tvContacts) as TextView
        val tvEnterManually = dialog.findViewById(R.id.tvEnterManually) as TextView
        val tvCallLog = dialog.findViewById(R.id.tvCallLog) as TextView

        tvContacts.setOnClickListener {
        dialog.dismiss()
        // If READ_CONTACTS is already held, the contact list opens at once. Otherwise the system
        // prompt is shown and its callback opens the list on grant.
        if (check_ReadContacts_Permissions())
        //open contact list screen
            openContactListActivity()
        else {
            request_ReadContacts_Permission()

        }
        }
        tvEnterManually.setOnClickListener {
            dialog.dismiss()
        //open add number activity
            val intent= Intent(activity,AddNumberActivity::class.java)
            // Starts the manual entry screen through the launcher registered at construction.
            resultLauncherForAddNumber.launch(intent)
        }
        tvCallLog.setOnClickListener {
            dialog.dismiss()
            // Granted, or already held, opens the phone's call log through the callback.
            permissions_ReadCallLogs_ResultCallback.launch(Manifest.permission.READ_CALL_LOG)
        }

        dialog.show()
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun openContactListActivity() {
        val intent= Intent(activity,ContactListActivity::class.java)
        resultLauncherForContact.launch(intent)
    }

    private fun openPhoneCallLogActivity() {
        val intent= Intent(activity,PhoneCallLogActiviity::class.java)
        // Started without a result launcher, so nothing is returned to this fragment.
        startActivity(intent)
    }
    //------------------------------------------------------------ Permissions --------------------------------------------------------------------------
    /* --------------- Read Contacts permission */
    private fun check_ReadContacts_Permissions(): Boolean {
        val perm_request = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS)
        // Compares against PERMISSION_GRANTED, so any other result is treated as not held.
        return (perm_request == PackageManager.PERMISSION_GRANTED)
    }

    /* --------------- Request Permission */
    private fun request_ReadContacts_Permission() {
        // The callback below runs with the user's answer. Launching it while the permission is
        // already held returns granted without a prompt.
        permissions_ReadContacts_ResultCallback.launch(
            Manifest.permission.READ_CONTACTS)
    }

    /* ---- Callback invoked when the user responds to the permission pop-up alert */
    private val permissions_ReadContacts_ResultCallback = registerForActivityResult(
        ActivityResultContracts.RequestPermission()) { isGranted ->
        when {
            isGranted -> {
                // Permission was granted
                println("Permission has been granted by user")
                openContactListActivity()
            }
            // The when covers both Boolean values. A denial only shows a toast, and the user can
            // try again from the option dialog.
            !isGranted -> {
                // Permission denied
                Toast.makeText(requireContext(), "Permission denied", Toast.LENGTH_SHORT).show()
            }
        }
    }


    /* --------------- Read Call Logs permission */

    /* ---- Callback invoked when the user responds to the permission pop-up alert */
    private val permissions_ReadCallLogs_ResultCallback = registerForActivityResult(
        ActivityResultContracts.RequestPermission()) { isGranted ->
        when {
            isGranted -> {
                // Permission was granted
                println("Permission has been granted by user")
                // Reached only when READ_CALL_LOG is granted; a denial shows the toast below
                // instead.
                openPhoneCallLogActivity()
            }
            !isGranted -> {
                // Permission denied
                Toast.makeText(requireContext(), "Permission denied", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
