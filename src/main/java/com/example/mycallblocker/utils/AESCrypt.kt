/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using the shared ivBytes
 * for every call. Any text key becomes a 256-bit AES key by hashing it with SHA-256. The
 * one-argument encrypt makes a random 32-character key and embeds it in the output as key, then
 * Base64 cipher text, then 13 random characters. The one-argument decrypt takes that layout apart
 * with generatePassword and digestPadding. The two-argument pair leaves the key with the caller
 * and returns plain Base64. All four public methods return empty input unchanged.
 */
package com.example.mycallblocker.utils

import android.text.TextUtils
import android.util.Base64
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AESCrypt {
    private val AES_MODE = "AES/CBC/PKCS5Padding"

    private val CHAR_SET = "UTF-8"
    private val ALGORITHM = "AES"
    private val HASH_ALGORITHM = "SHA-256"
    /**
     * Shared by every encrypt and decrypt call; decryption only succeeds with the same bytes that
     * were used to encrypt.
     */
    private val ivBytes = byteArrayOf(
        0x00, 0x00, 0x00, 0x00,
        0x00, 0x00, 0x00, 0x00,
        0x00, 0x00, 0x00, 0x00,
        0x00, 0x00, 0x00, 0x00
    )

    @Throws(NoSuchAlgorithmException::class, UnsupportedEncodingException::class)
    private fun getSecretKey(key: String): SecretKeySpec {
        // SHA-256 always yields 32 bytes, so a key of any length becomes a 256-bit AES key, and
        // the same text always gives the same key.
        val digest = MessageDigest.getInstance(HASH_ALGORITHM)
        val bytes = key.toByteArray(Charset.forName(CHAR_SET))
        digest.update(bytes, 0, bytes.size)
        return SecretKeySpec(digest.digest(), ALGORITHM)
    }

    @Throws(GeneralSecurityException::class)
    fun encrypt(value: String): String {
        try {
            if (!TextUtils.isEmpty(value)) {
                // The key is 32 letters or digits, exactly the prefix length the one-argument
                // decrypt cuts off.
                val key = randomString(32)
                val secretKeySpec = getSecretKey(key)
                val encrypted = encrypt(
                    secretKeySpec,
                    ivBytes, value.toByteArray(Charset.forName(CHAR_SET))
                )
                val encryptedData = Base64.encodeToString(encrypted, Base64.NO_WRAP)
                // Example: "hi" is 2 UTF-8 bytes, padded to one 16-byte block; Base64 makes that
                // 24 characters, so the result is 32 + 24 + 13 = 69 characters long.
                return stringKnitter(key, encryptedData)
            }
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            // Only UnsupportedEncodingException is wrapped here; GeneralSecurityExceptions from
            // the cipher propagate unchanged.
            throw GeneralSecurityException(e)
        }

        return value
    }

    @Throws(GeneralSecurityException::class)
    fun encrypt(value: String, key: String): String {
        try {
            if (!TextUtils.isEmpty(value)) {
                val secretKeySpec = getSecretKey(key)
                val encrypted = encrypt(
                    secretKeySpec,
                    ivBytes, value.toByteArray(Charset.forName(CHAR_SET))
                )
                // No key is embedded, so the caller must pass the same key to decrypt(value, key).
                return Base64.encodeToString(encrypted, Base64.NO_WRAP)
            }
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            throw GeneralSecurityException(e)
        }

        return value
    }

    @Throws(GeneralSecurityException::class)
    private fun encrypt(secretKeySpec: SecretKeySpec, iv: ByteArray, value: ByteArray): ByteArray {
        val cipher = Cipher.getInstance(AES_MODE)
        val ivSpec = IvParameterSpec(iv)
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivSpec)
        return cipher.doFinal(value)
    }

    @Throws(GeneralSecurityException::class)
    fun decrypt(value: String): String {
        try {
            if (!TextUtils.isEmpty(value)) {
                val secretKeySpec =
                    getSecretKey(generatePassword(value, 32))
                // Text shorter than 45 characters makes substring throw
                // StringIndexOutOfBoundsException, which is not caught here.
                val encryptedData = digestPadding(value)
                val cipherText = Base64.decode(encryptedData, Base64.NO_WRAP)
                val decryptedByteArray = decrypt(secretKeySpec, ivBytes, cipherText)
                return String(decryptedByteArray, Charset.forName(CHAR_SET))
            }
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            throw GeneralSecurityException(e)
        }

        return value
    }

    @Throws(GeneralSecurityException::class)
    fun decrypt(value: String, key: String): String {
        try {
            if (!TextUtils.isEmpty(value)) {
                val secretKeySpec =
                    getSecretKey(key)
                val cipherText = Base64.decode(value, Base64.NO_WRAP)
                val decryptedByteArray = decrypt(secretKeySpec, ivBytes, cipherText)
                return String(decryptedByteArray, Charset.forName(CHAR_SET))
            }
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            throw GeneralSecurityException(e)
        }

        return value
    }

    /**
     * Knitting Key with Data: 32-char key, then the data, then 13 random chars.
     */
    private fun stringKnitter(password: String, msg: String): String {
        return password + msg + randomString(13)
    }

    /**
     * Removes Splice Text from msg to get Actual data
     */
    private fun digestPadding(msg: String): String {
        // Drops the 32-character key prefix and the 13-character tail; a 69-character input gives
        // substring(32, 56), the 24 Base64 characters.
        return msg.substring(32, msg.length - 13)
    }

    /**
     * Gets Key From Msg
     */
    private fun generatePassword(msg: String, length: Int): String {
        // The caller chooses the length; decrypt passes 32 to match the key length that encrypt
        // generates.
        return msg.substring(0, length)
    }

    private fun decrypt(secretkey: SecretKeySpec, iv: ByteArray, decodedCipherText: ByteArray): ByteArray {
        return try {
            val cipher = Cipher.getInstance(AES_MODE)
            val ivSpec = IvParameterSpec(iv)
            cipher.init(Cipher.DECRYPT_MODE, secretkey, ivSpec)
            // A wrong key or altered text usually fails here with BadPaddingException, which is
            // printed and then rethrown to the caller.
            cipher.doFinal(decodedCipherText)
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }

    }

    private fun randomString(length: Int): String {
        val chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".toCharArray()
        val rand = SecureRandom()
        // Draws length × length random characters and keeps the first length of them; for 32 that
        // is 1024 drawn and 32 kept.
        val size = length * length
        val key = CharArray(size)

        for (i in key.indices) {
            key[i] = chars[rand.nextInt(chars.size)]
        }

        var tmp = String(key)

        try {
            // Only length 0 or 1 reach the else branch: length 1 is doubled to two characters and
            // cut back to one, and length 0 gives an empty string.
            tmp = if (tmp.length > length) {
                generatePassword(tmp, length)
            } else {
                tmp += tmp
                generatePassword(tmp, length)
            }
        } catch (io: Exception) {
            io.printStackTrace()
        }

        return tmp
    }
}
