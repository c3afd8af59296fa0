/*
 * A Robolectric test that starts the application the manifest declares and checks its startup
 * effects. It confirms that the application object has the app's own class. It also checks that
 * Remote Config's minimum fetch interval is zero, which holds only if that setting was applied
 * during startup.
 */
package com.example.mycallblocker

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MyCallblockerApplicationTest {
    /** Robolectric creates the manifest's application and runs its onCreate, as the phone does. */
    @Test
    fun appStartsAndSetsUpRemoteConfig() {
        assertTrue(RuntimeEnvironment.getApplication() is MyCallblockerApplication)
        // Firebase's default interval is not zero, so this fails if the zero setting was not
        // applied during startup.
        assertEquals(0L, FirebaseRemoteConfig.getInstance().configSettings.minimumFetchIntervalInSeconds)
    }
}
