/*
 * Shows the stored call-log entries in a list and lets the user delete them all from a toolbar
 * menu. When the view is created, it builds the view model through a factory backed by the
 * database repository, subscribes to its call-log LiveData, and then attaches the adapter. Each
 * emission refills the shared callLogList that the adapter reads. The delete-all menu item opens a
 * confirmation dialog whose OK button asks the view model to delete every entry.
 */
package com.example.mycallblocker.ui.blockedCallLog

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.example.mycallblocker.R
import com.example.mycallblocker.adapter.CallLogListAdapter
import com.example.mycallblocker.base.BaseFragment
import com.example.mycallblocker.base.ViewModelFactory
import com.example.mycallblocker.databinding.FragmentCallLogBinding
import com.example.mycallblocker.model.CallLog
import com.example.mycallblocker.repository.BaseRepository
import com.example.mycallblocker.repository.CallBlockerRepository
import com.example.mycallblocker.room.CallblockerDatabase

class BlockedCallLogFragment : BaseFragment() {

    private lateinit var binding: FragmentCallLogBinding
    private lateinit var callLogListAdapter: CallLogListAdapter
    lateinit var viewModalBloked: BlokedCallLogViewModal

    /**
     * The fragment and the adapter share this list instance. The observer changes it in place, so
     * the adapter shows new data only after notifyDataSetChanged.
     */
    private val callLogList = ArrayList<CallLog>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentCallLogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbarLayout.toolbarTitle.text = getString(R.string.call_log_title)

        // This must run first because the observer reads the lateinit view model. The adapter is
        // set after observing, but LiveData waits until the view lifecycle is started before it
        // delivers data.
        setMvvm()
        observeBlockLogList()
        setAdapter()
        binding.toolbarLayout.toolbar.inflateMenu(R.menu.main_menu)
        binding.toolbarLayout.toolbar.setOnMenuItemClickListener {

            when (it.itemId) {
                R.id.deleteAll -> {

                    showDeleteAllDialog();
                }
            }

            // Returning true marks every click as handled, including items not matched above.
            true
        }
    }

    private fun showDeleteAllDialog() {

        val builder: AlertDialog.Builder =
            AlertDialog.Builder(requireContext())

        // The title and buttons are set on the created dialog, not on the builder.
        val alertDialog: AlertDialog = builder.create()
        // Set the alert dialog title
        alertDialog.setTitle(getString(R.string.delete_all_calllog_message))

        // Set a positive button and its click listener on alert dialog
        alertDialog.setCancelable(false);
        // Because the dialog is not cancelable, back presses and outside taps are ignored, so only
        // OK or Cancel closes it.
        alertDialog.setButton(
            AlertDialog.BUTTON_POSITIVE, "OK"
        ) { dialog, which -> deleteAllBlockedList() }

        // Set a negative/no button and its click listener on alert dialog
        alertDialog.setButton(
            AlertDialog.BUTTON_NEGATIVE, "Cancel"
        ) { dialog, which -> alertDialog.dismiss() }

        alertDialog.show()

    }

    private fun deleteAllBlockedList() {

        viewModalBloked.deleteAllCallLog()
    }

    private fun setAdapter() {
        // The adapter gets the same list that the observer refills.
        callLogListAdapter = CallLogListAdapter(callLogList, requireContext())
        binding.rvCallLogList.adapter = callLogListAdapter
    }

    private fun observeBlockLogList() {

        // Tying the subscription to viewLifecycleOwner stops updates when the view is destroyed,
        // so the binding is not touched afterwards.
        viewModalBloked.allCallLogList.observe(viewLifecycleOwner) {

            callLogList.clear()
            // For example, an emission of three entries fills the list with three and hides the
            // empty text. An empty emission leaves the list cleared and shows the text.
            if (it.size > 0) {
                callLogList.addAll(it)

                binding.tvNoData.visibility = View.GONE
            } else {

                binding.tvNoData.visibility = View.VISIBLE
            }
            callLogListAdapter.notifyDataSetChanged()
        }


    }

    private fun setMvvm() {
        val callBlockerDB = CallblockerDatabase.getDatabase(requireContext())
        val repository: BaseRepository = CallBlockerRepository(callBlockerDB)
        val factory = ViewModelFactory(repository)
        // The view model is scoped to this fragment, so the same instance is returned while the
        // scope lasts. The factory is used only when no instance exists yet.
        viewModalBloked = ViewModelProvider(
            this,
            factory
        ).get(BlokedCallLogViewModal::class.java)

    }

}
