/*
 * Holds app-wide values, grouped into nested objects by use. These cover update parameter names,
 * theme and match codes, status and request codes, and header, intent and preference key names.
 * USER_TOKEN and DEVICE_TYPE are var, so they form mutable global state that any caller can change
 * at runtime.
 */
package com.example.mycallblocker.utils

object Constants {
    const val FORCE_UPDATE_PARAM = "android_force_update_version"
    const val SOFT_UPDATE_PARAM = "android_soft_update_version"
    const val AES_PASSWORD_KEY =
        "YOUR_AES_PASSWORD_KEY"

    const val BUILD_TYPE_RELEASE = "release"
    const val BUILD_FLAVOR_PROD = "prod"
    /**
     * Starts empty; being a var, every reader sees the latest value written by any caller.
     */
    var USER_TOKEN: String = ""
    var DEVICE_TYPE: String = "2"

    /**
     * Values stored under SharedPrefKey.PREF_THEME. SplashActivity maps 1 to follow-system and 2
     * to light; any other value, 3 included, forces night mode.
     */
    const val SYSTEM_DEFAULT_THEME = 1;
    const val LIGHT_THEME = 2;
    const val DARK_THEME = 3;

    /**
     * These are String codes, not Int, so they must be compared as strings.
     */
    const val ExactNumber  = "1";
    const val StartWith  = "2";
    const val EndWith  = "3";
    const val Contains  = "4";


    object APIStatusCode {
        const val STATUS_200 = 200
        const val STATUS_501 = 501
    }

    object AttachmentType {
        const val IMAGE = 1
        const val FILE = 2
        const val OTHER = 3
    }

    object Params {
        const val PARAMS_TITLE: String = "title"
        const val PARAMS_MESSAGE: String = "message"
    }

    object Header {
        const val PARAMS_DEVICE_TYPE = "deviceType"
        const val PARAMS_APP_VERSION = "appVersion"
        const val PARAMS_DEVICE_TOKEN = "deviceToken"
    }

    object IntentRequestCode {
        const val INTENT_CAMERA_REQUEST_CODE = 1001
        const val INTENT_GALLERY_REQUEST_CODE = 1002
        const val INTENT_FACE_CROP_REQUEST_CODE = 1003
        const val INTENT_CROP_IMAGE_REQUEST_CODE = 1004
        const val INTENT_FILE_REQUEST_CODE = 1005
    }

    object IntentKey {
        const val EXTRA_FROM_PUSH: String = "fromPush"
    }

    /**
     * Key names for SharedPreferences; renaming one leaves any value already saved under the old
     * name unread.
     */
    object SharedPrefKey {
        const val PREF_USER_DATA = "userData"
        const val PREF_USER_ID = "userId"
        const val PREF_IS_LOGGED_IN = "isLoggedIn"
        const val PREF_DEVICE_TOKEN = "deviceToken"
        const val PREF_NAV_MENU_LIST = "navMenuList"
        const val PREF_INAPP_UPDATE_TYPE = "inapp_update_type"
        const val PREF_CALL_BLOCK_PRIVATE_NUMBER = "call_block_private_number"
        const val PREF_BLOCK_AllNUMBER_EXCEPT_CONTACT = "call_blocker_contact"
        const val PREF_CALL_BLOCKER_NOTIFICATION_ENABLE = "call_blocker_notification"
        const val PREF_CALLBLOCKER_ENABLE = "call_blocker_enble"
        const val PREF_THEME = "call_blocker_theme"
        const val PREF_AUTOSTART_DISPLAY = "autoStart"
    }
}
