/*
 * Lets the user add a blocking rule by picking one of four match kinds, then entering a name and a
 * number in a dialog and saving them as a Contact. Each match row and the toolbar back arrow go to
 * the single onClick handler. That handler either opens the dialog with the matching type code or
 * closes the screen. A valid submit passes the values to addNumberToDb, which saves through the
 * view model built in setMvvm, reports RESULT_OK and finishes. setMvvm runs in onCreate before any
 * listener is set, so the lateinit view model exists before any submit can happen.
 */
package com.example.mycallblocker.ui.addNumber

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.example.mycallblocker.R
import com.example.mycallblocker.base.ViewModelFactory
import com.example.mycallblocker.databinding.ActivityAddNumberBinding
import com.example.mycallblocker.model.Contact
import com.example.mycallblocker.repository.CallBlockerRepository
import com.example.mycallblocker.room.CallblockerDatabase
import com.example.mycallblocker.ui.home.HomeViewModal
import com.example.mycallblocker.utils.Constants

class AddNumberActivity : AppCompatActivity(), View.OnClickListener {
    private lateinit var binding: ActivityAddNumberBinding
    lateinit var viewModal: HomeViewModal
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddNumberBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbarLayout.toolbarTitle.text = "Add Number"
        binding.toolbarLayout.ivToolbarBack.visibility = View.VISIBLE
        binding.toolbarLayout.ivToolbarBack.setOnClickListener(this)

        setMvvm()
        setClickListner()
    }

    private fun setMvvm() {
        val repository = CallBlockerRepository(CallblockerDatabase.getDatabase(this))
        val factory = ViewModelFactory(repository)
        // The view model is scoped to this activity, so the same instance survives a configuration
        // change.
        viewModal = ViewModelProvider(this, factory).get(HomeViewModal::class.java)
    }

    private fun setClickListner() {
        binding.llExactNumber.setOnClickListener(this)
        binding.llStartWith.setOnClickListener(this)
        binding.llEndWith.setOnClickListener(this)
        binding.llContains.setOnClickListener(this)
    }


    /**
     * A null view, or an id other than these five, matches no branch, so the click is ignored.
     */
    override fun onClick(view: View?) {
        if (view?.id == R.id.llExactNumber) {
            showCustomDialog(Constants.ExactNumber)
        } else if (view?.id == R.id.llStartWith) {
            showCustomDialog(Constants.StartWith)
        } else if (view?.id == R.id.llEndWith) {
            showCustomDialog(Constants.EndWith)
        } else if (view?.id == R.id.llContains) {
            showCustomDialog(Constants.Contains)
        } else if (view?.id == R.id.ivToolbarBack) {
            finish()
        }
    }

    private fun showCustomDialog(type: String) {

        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Because the dialog is not cancelable, back presses and outside taps don't close it; only
        // Cancel or a submit that passes validation dismisses it.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_add_number)
        val btnSubmit: Button = dialog.findViewById(R.id.btnSubmit)
        val btnCancel: Button = dialog.findViewById(R.id.btnCancel)
        val edtName: EditText = dialog.findViewById(R.id.edtName)
        val edtNumber: EditText = dialog.findViewById(R.id.edtNumber)
        val tvNumberError: TextView = dialog.findViewById(R.id.tvNumberError)

        // Type codes: "1" exact number, "2" starts with, "3" ends with, "4" contains
        when (type) {
            Constants.ExactNumber -> {
                edtNumber.hint = getString(R.string.edtExactNumberHint)
            }
            Constants.StartWith -> {
                edtNumber.hint = getString(R.string.edtStartNumberHint)
            }
            Constants.EndWith -> {
                edtNumber.hint = getString(R.string.edtEndNumberHint)
            }
            Constants.Contains -> {
                edtNumber.hint = getString(R.string.edtContainNumberHint)
            }
        }

        btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        btnSubmit.setOnClickListener {
            var error = false
            // The checks run in order and only the first failure is shown; an empty name or number
            // is caught before any type rule, and for the exact type "+" alone fails the length
            // rule while "+12" passes.
            if (edtName.text.toString().isEmpty() || edtNumber.text.toString().isEmpty()) {
                tvNumberError.visibility = View.VISIBLE
                tvNumberError.text = getString(R.string.validate_name_number)
                error = true
            } else if (type.equals(Constants.ExactNumber) && (!edtNumber.text.toString().startsWith("+") || edtNumber.text.toString().length < 2)) {
                tvNumberError.visibility = View.VISIBLE
                tvNumberError.text = getString(R.string.validate_number)
                error = true
            } else if (type.equals(Constants.StartWith) && (!edtNumber.text.toString().startsWith("+") || edtNumber.text.toString().length < 2)) {
                tvNumberError.visibility = View.VISIBLE
                tvNumberError.text = getString(R.string.validate_start_number)
                error = true
            } else if ((type.equals(Constants.Contains) || type.equals(Constants.EndWith)) && edtNumber.text.toString().length < 2) {
                tvNumberError.visibility = View.VISIBLE
                tvNumberError.text = getString(R.string.validate_contains_number)
                error = true
            } else {
                tvNumberError.visibility = View.GONE
            }

            // On any error the dialog stays open with its message, so the user can correct the
            // input.
            if (!error) {
                dialog.dismiss()

                addNumberToDb(edtName.text.toString(), edtNumber.text.toString(), type)
            }
        }
        dialog.show()
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Sizing the window this way makes the dialog span the full width, with its height fitting
        // the contents.
        dialog.window?.setLayout(width, height)
    }

    fun addNumberToDb(name: String, number: String, type: String) {
        var time = System.currentTimeMillis();
        // The current time in milliseconds is stored as a string, and the remaining three slots
        // are passed as null.
        var contact = Contact(number, name, type, null, time.toString(), null, null)
        viewModal.addNumber(contact)
        // RESULT_OK tells the launching screen that a rule was saved; leaving through the back
        // arrow finishes without setting a result, so the caller gets RESULT_CANCELED.
        setResult(RESULT_OK)
        finish()
    }
}
