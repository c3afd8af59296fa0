/*
 * Shows the call blocker's settings screen and keeps each setting in prefManager. onViewCreated
 * loads the stored flags and theme into the switches and the theme label, then routes every row
 * tap to onClick, which picks an action by view id. Each toggle method flips its switch and writes
 * the new value under the same key onViewCreated reads, so the switch's checked state decides the
 * next flip. The contacts toggle needs READ_CONTACTS first, which the result launcher grants. The
 * main blocking toggle also starts or stops ForegroundService, and the other rows open dialogs,
 * activities, the store page or a share chooser.
 */
package com.example.mycallblocker.ui.setting

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat

import com.example.mycallblocker.R
import com.example.mycallblocker.base.BaseFragment
import com.example.mycallblocker.databinding.FragmentSettingBinding
import com.example.mycallblocker.service.ForegroundService
import com.example.mycallblocker.ui.faq.FAQActivity
import com.example.mycallblocker.ui.privacypolicy.PrivacyPolicyActivity
import com.example.mycallblocker.utils.Constants

/**
 * Serves as the one click listener for every settings row; onViewCreated registers the fragment on
 * each row, and onClick tells the rows apart by id.
 */
class SettingFragment : BaseFragment(), View.OnClickListener {
    private lateinit var binding: FragmentSettingBinding

    /**
     * Copies of the stored flags, read once in onViewCreated to set the switches; the toggle
     * methods read the switches and write the preferences directly.
     */
    private var callBlockerEnable = false
    private var callBlockerContactEnable = false
    private var callBlockerNotificationEnable = false
    private var callBlockPrivateNumberEnable = false
    // 1 = system default, 2 = light, 3 = dark
    private var selectedTheme = Constants.SYSTEM_DEFAULT_THEME

    private val PERMISSION_REQUEST_CODE = 200

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbarLayout.toolbarTitle.text = getString(R.string.setting_title)

        // Each key defaults to false when it has never been written, so a fresh install shows
        // every switch off.
        callBlockerEnable = prefManager?.getBoolean("call_blocker_enble", false) as Boolean
        callBlockerContactEnable = prefManager?.getBoolean("call_blocker_contact", false) as Boolean
        callBlockerNotificationEnable = prefManager?.getBoolean("call_blocker_notification", false) as Boolean
        callBlockPrivateNumberEnable = prefManager?.getBoolean("call_block_private_number", false) as Boolean
        // An unset theme key falls back to the system default theme.
        selectedTheme = prefManager?.getInt("call_blocker_theme", Constants.SYSTEM_DEFAULT_THEME) as Int

        binding.switchCallBlock.isChecked = callBlockerEnable
        binding.switchCallBlockContact.isChecked = callBlockerContactEnable
        binding.switchNotification.isChecked = callBlockerNotificationEnable
        binding.switchPrivateNumber.isChecked = callBlockPrivateNumberEnable

        // The rows handle taps and toggle their switches, so the switches themselves ignore clicks
        binding.llBlockNumberExceptContact.setOnClickListener(this)
        // A non-clickable switch lets the tap reach its row, so one tap flips the state once,
        // through onClick.
        binding.switchCallBlockContact.isClickable = false

        binding.llCallBlocking.setOnClickListener(this)
        binding.switchCallBlock.isClickable = false

        binding.llNotification.setOnClickListener(this)
        binding.switchNotification.isClickable = false

        binding.llBlockPrivateNumber.setOnClickListener(this)
        binding.switchPrivateNumber.isClickable = false

        // The theme row has no switch; its tap opens a dialog, and setSelectedTheme fills its
        // label from the stored value.
        binding.llTheme.setOnClickListener(this)

        setSelectedTheme()

        binding.llFAQ.setOnClickListener(this)
        binding.llAbout.setOnClickListener(this)
        binding.llShare.setOnClickListener(this)
        binding.llRating.setOnClickListener(this)
        binding.llprivacy.setOnClickListener(this)
    }

    /**
     * Rereads the theme from preferences and maps it to a label; any value other than system
     * default or light, including an unknown one, shows the dark label.
     */
    private fun setSelectedTheme() {
        selectedTheme = prefManager?.getInt("call_blocker_theme", Constants.SYSTEM_DEFAULT_THEME) as Int
        if (selectedTheme == Constants.SYSTEM_DEFAULT_THEME) {
            binding.tvThemeName.text = context?.getText(R.string.system_default_theme)
        } else if (selectedTheme == Constants.LIGHT_THEME) {
            binding.tvThemeName.text = context?.getText(R.string.light_theme)
        } else {
            binding.tvThemeName.text = context?.getText(R.string.dark_theme)
        }
    }

    /**
     * Registered in a property initializer, so it runs while the fragment is being constructed,
     * because AndroidX only accepts registrations made before the fragment is started. On a grant
     * the callback finishes the contacts toggle that the tap asked for; on a denial it only shows
     * a toast and leaves the switch unchanged.
     */
    private val permissionsResultCallback: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (it == true) {
                println("Permission has been granted by user")
                changeBlockContactSwitchState()
            } else if (it == false) {
                Toast.makeText(requireContext(), "Permission denied", Toast.LENGTH_SHORT).show()
            }
        }

    /**
     * Reached only while READ_CONTACTS is held, either straight from onClick or from the
     * permission callback after a grant. Example: switch on, the row is tapped, the switch turns
     * off and call_blocker_contact becomes false.
     */
    private fun changeBlockContactSwitchState() {
        if (binding.switchCallBlockContact.isChecked) {
            binding.switchCallBlockContact.isChecked = false
            prefManager?.edit()?.putBoolean("call_blocker_contact", false)?.apply()
        } else {
            binding.switchCallBlockContact.isChecked = true
            prefManager?.edit()?.putBoolean("call_blocker_contact", true)?.apply()
        }
    }

    /**
     * Besides flipping call_blocker_enble, this keeps ForegroundService in step. Turning blocking
     * on starts the service with a status text, and turning it off stops it.
     */
    private fun changeCallBlockState() {
        if (binding.switchCallBlock.isChecked) {
            binding.switchCallBlock.isChecked = false
            prefManager?.edit()?.putBoolean("call_blocker_enble", false)?.apply()
            stopForgroundService()
        } else {
            binding.switchCallBlock.isChecked = true
            prefManager?.edit()?.putBoolean("call_blocker_enble", true)?.apply()
            startForgroundService()
        }
    }

    /**
     * Same flip pattern as the other toggles, saved under call_blocker_notification.
     */
    private fun changeNotificationState() {
        if (binding.switchNotification.isChecked) {
            binding.switchNotification.isChecked = false
            prefManager?.edit()?.putBoolean("call_blocker_notification", false)?.apply()
        } else {
            binding.switchNotification.isChecked = true
            prefManager?.edit()?.putBoolean("call_blocker_notification", true)?.apply()
        }
    }

    /**
     * Same flip pattern, saved under call_block_private_number; no permission check is made for
     * this row.
     */
    private fun changePrivateNumberState() {
        if (binding.switchPrivateNumber.isChecked) {
            binding.switchPrivateNumber.isChecked = false
            prefManager?.edit()?.putBoolean("call_block_private_number", false)?.apply()
        } else {
            binding.switchPrivateNumber.isChecked = true
            prefManager?.edit()?.putBoolean("call_block_private_number", true)?.apply()
        }
    }

    /**
     * True only when READ_CONTACTS is currently granted; it is checked on every tap because the
     * user can revoke it in system settings.
     */
    private fun checkPermissions(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.READ_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Returns at once; the user's answer arrives later in permissionsResultCallback, which does
     * the toggle.
     */
    private fun requestPermission() {
        permissionsResultCallback.launch(Manifest.permission.READ_CONTACTS)
    }

    override fun onClick(v: View?) {
        // v is nullable; a null view or an id not listed here matches no branch and nothing
        // happens.
        when (v?.id) {
            R.id.llBlockNumberExceptContact -> {
                // With the permission already held the switch flips at once; otherwise it flips
                // only after the user grants it.
                if (checkPermissions())
                    changeBlockContactSwitchState()
                else
                    requestPermission()
            }
            R.id.llCallBlocking -> {
                changeCallBlockState()
            }
            R.id.llNotification -> {
                changeNotificationState()
            }
            R.id.llTheme -> {
                showThemeChangeDialog()
            }
            R.id.llFAQ -> {
                startActivity(Intent(activity, FAQActivity::class.java))
            }
            R.id.llAbout -> {
                showVersionDialog()
            }
            R.id.llBlockPrivateNumber -> {
                changePrivateNumberState()
            }
            R.id.llShare -> {
                shareApp()
            }
            R.id.llRating -> {
                showRatingDialog()
            }
            R.id.llprivacy -> {
                startActivity(Intent(activity, PrivacyPolicyActivity::class.java))
            }
        }
    }

    /**
     * A plain dialog that can be dismissed with back; its OK button sends the user to the store
     * page and then closes the dialog.
     */
    private fun showRatingDialog() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        // Setting Dialog Title
        builder.setTitle(getString(R.string.rating))
        // Setting Dialog Message
        builder.setMessage(getString(R.string.rating_message))
        builder.setCancelable(true)
        builder.setPositiveButton(
            getString(android.R.string.ok)
        ) { dialog, id ->
            gotoPlayStoreRating()
            dialog.cancel()
        }
        val alert: AlertDialog = builder.create()
        alert.show()
    }

    private fun gotoPlayStoreRating() {
        // The market scheme is opened by an installed store app if one handles it.
        val uri: Uri = Uri.parse("market://details?id=com.example.callblocker")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        // These flags open the store page as its own document in a separate task and keep it out
        // of the history stack, so returning leaves the app where it was.
        goToMarket.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        )
        try {
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            // Falls back to the web store page when no app handles the market scheme; this second
            // start is outside the try.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=com.example.callblocker")
                )
            )
        }
    }

    /**
     * Builds a plain-text send intent whose subject is the app name and whose body is the share
     * message followed by the store link, and offers it through a chooser.
     */
    private fun shareApp() {
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            val shareSubject = getString(R.string.app_name)
            intent.putExtra(Intent.EXTRA_SUBJECT, shareSubject)
            val shareBody = getString(R.string.share_message)
            intent.putExtra(
                Intent.EXTRA_TEXT,
                "$shareBody https://play.google.com/store/apps/details?id=com.example.callblocker"
            )
            startActivity(Intent.createChooser(intent, "choose one"))
        } catch (e: Exception) {
        }
    }

    private fun showVersionDialog() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        // Setting Dialog Title
        builder.setTitle("App Version")
        // Setting Dialog Message
        builder.setMessage("2.6")
        builder.setCancelable(true)
        builder.setPositiveButton(
            getString(android.R.string.ok)
        ) { dialog, id ->
            dialog.cancel()
        }
        val alert: AlertDialog = builder.create()
        alert.show()
    }

    /**
     * Rereads the stored theme so the dialog preselects it, then builds a custom dialog with no
     * title. The dialog is not cancelable, so only Cancel or OK closes it.
     */
    private fun showThemeChangeDialog() {
        selectedTheme = prefManager?.getInt("call_blocker_theme", Constants.SYSTEM_DEFAULT_THEME) as Int
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_change_theme)

        val tvCancel: TextView = dialog.findViewById(R.id.tvCancel)
        val tvOk: TextView = dialog.findViewById(R.id.tvOk)

        val rgGroup: RadioGroup = dialog.findViewById(R.id.rgThemeGroup)
        val rbSystemDefault: RadioButton = dialog.findViewById(R.id.rbSystemDefault)
        val rbLight: RadioButton = dialog.findViewById(R.id.rbLight)
        val rbDark: RadioButton = dialog.findViewById(R.id.rbDark)

        // The system default option is shown only on Android 10 (Q) and later and is hidden on
        // older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            rbSystemDefault.visibility = View.VISIBLE
        else
            rbSystemDefault.visibility = View.GONE

        // Preselection uses the same mapping as setSelectedTheme, so a stored light theme checks
        // rbLight and any value other than the first two checks rbDark.
        if (selectedTheme == Constants.SYSTEM_DEFAULT_THEME)
            rbSystemDefault.isChecked = true
        else if (selectedTheme == Constants.LIGHT_THEME)
            rbLight.isChecked = true
        else
            rbDark.isChecked = true

        // Cancel closes the dialog without writing anything or changing the mode.
        tvCancel.setOnClickListener {
            dialog.dismiss()
        }

        tvOk.setOnClickListener {
            // Each branch updates the label, saves the choice and sets the AppCompat night mode.
            // setDefaultNightMode applies to the whole app and may recreate running activities.
            when (rgGroup.checkedRadioButtonId) {
                R.id.rbLight -> {
                    binding.tvThemeName.text = context?.getText(R.string.light_theme)
                    prefManager?.edit()?.putInt("call_blocker_theme", Constants.LIGHT_THEME)?.apply()
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                }
                R.id.rbSystemDefault -> {
                    binding.tvThemeName.text = context?.getText(R.string.system_default_theme)
                    prefManager?.edit()?.putInt("call_blocker_theme", Constants.SYSTEM_DEFAULT_THEME)?.apply()
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                }
                else -> {
                    binding.tvThemeName.text = context?.getText(R.string.dark_theme)
                    prefManager?.edit()?.putInt("call_blocker_theme", Constants.DARK_THEME)?.apply()
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                }
            }
            dialog.dismiss()
        }
        dialog.show()
        // Called after show() so the window already exists; it is then widened to full width with
        // a height that wraps its content.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Used only by changeCallBlockState when blocking is turned on, and it passes the status text
     * the service receives.
     */
    private fun startForgroundService() {
        ForegroundService.startService(requireContext(), "Foreground Service is running...")
    }

    /**
     * Used only by changeCallBlockState when blocking is turned off.
     */
    private fun stopForgroundService() {
        ForegroundService.stopService(requireContext())
    }
}
