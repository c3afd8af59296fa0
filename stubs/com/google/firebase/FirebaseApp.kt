// Stand-in for Firebase's FirebaseApp (firebase-config is not served here, and its backend can't be
// had): only the member the app calls. It keeps the context it is given.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {
    companion object {
        private var instance: FirebaseApp? = null

        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp? {
            instance = instance ?: FirebaseApp(context.applicationContext)
            return instance
        }
    }
}
