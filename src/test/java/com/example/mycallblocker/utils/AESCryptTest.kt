package com.example.mycallblocker.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import java.security.GeneralSecurityException
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AESCryptTest {
    @Test
    fun roundTripsWithTheKnittedRandomKey() {
        val secret = AESCrypt.encrypt("+15551234567")
        assertNotEquals("+15551234567", secret)
        assertNotEquals(secret, AESCrypt.encrypt("+15551234567"))
        assertEquals("+15551234567", AESCrypt.decrypt(secret))
    }

    @Test
    fun roundTripsWithAGivenKeyOfAnyLengthOnly() {
        val key = "0123456789abcdef0123456789abcdef"
        val secret = AESCrypt.encrypt("block me", key)
        assertNotEquals("block me", secret)
        assertEquals("block me", AESCrypt.decrypt(secret, key))
        // A wrong key fails rather than giving a text back.
        assertThrows(GeneralSecurityException::class.java) { AESCrypt.decrypt(secret, "fedcba9876543210fedcba9876543210") }
        // Any key length works, since the AES key is its SHA-256 digest.
        val number = AESCrypt.encrypt("+15551234567", Constants.AES_PASSWORD_KEY)
        assertEquals("+15551234567", AESCrypt.decrypt(number, Constants.AES_PASSWORD_KEY))
    }

    @Test
    fun emptyValueComesBackUnchanged() {
        assertEquals("", AESCrypt.encrypt(""))
        assertEquals("", AESCrypt.decrypt(""))
        assertEquals("", AESCrypt.encrypt("", "0123456789abcdef"))
        assertEquals("", AESCrypt.decrypt("", "0123456789abcdef"))
    }
}
