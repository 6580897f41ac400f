package de.lorderix.b2b.misc

import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

object HashUtil {
    enum class HashMethod {
        PBKDF2 {
            override val hashString: String
                get() = "PBKDF2WithHmacSHA1"
        },
        SHA512 {
            override val hashString: String
                get() = "SHA-512"
        },
        SHA384 {
            override val hashString: String
                get() = "SHA-384"
        },
        SHA256 {
            override val hashString: String
                get() = "SHA-256"
        },
        SHA1 {
            override val hashString: String
                get() = "SHA-1"
        };

        abstract val hashString: String
    }

    private const val ITERATIONS = 1000

    /** The best hash algorithm, which happens to be available. It falls
     * back to the previous one, if the current one is not available. May return
     * `null` if no one is available.
     * @return the best hash algorithm
     */
    fun getAppropriateHash(): HashMethod? {
        return when {
            isPBKDFAvailable -> HashMethod.PBKDF2
            isDigestAvailable(HashMethod.SHA512.hashString) -> HashMethod.SHA512
            isDigestAvailable(HashMethod.SHA384.hashString) -> HashMethod.SHA384
            isDigestAvailable(HashMethod.SHA256.hashString) -> HashMethod.SHA256
            isDigestAvailable(HashMethod.SHA1.hashString) -> HashMethod.SHA1
            else -> null
        }
    }

    // check if PBKDF2WithHmacSHA1 is available
    private val isPBKDFAvailable: Boolean
        private get() {
            try {
                SecretKeyFactory.getInstance(HashMethod.PBKDF2.hashString)
            } catch (e: Exception) {
                return false
            }
            return true
        }

    // check if digest (e.g. SHA512) is available
    private fun isDigestAvailable(method: String): Boolean {
        try {
            MessageDigest.getInstance(method)
        } catch (e: Exception) {
            return false
        }
        return true
    }

    /** Generate a hashed password with software (fallback) functionality
     * @param password The password to hash
     * @param salt The salt for the hash
     * @return the hashed password
     * @throws Exception if no hash method is available
     */
    fun getHashedPassword(password: String, salt: String): String {
        val method = getAppropriateHash() ?: throw Exception("No appropriate hash method found.")
        return getHashedPassword(password, method, salt)
    }

    /**
     * Generate a hashed password.
     *
     * @param password The password to hash
     * @param method The hash you want to generate a password with
     * @param salt The salt for the hash
     * @return the hashed password
     */
    fun getHashedPassword(password: String, method: HashMethod, salt: String): String {
        var hashedPassword: String = password
        if (HashMethod.PBKDF2.hashString == method.hashString) {
            hashedPassword = generatePBKDF(password, salt)
        } else {
            for (i in 0 until ITERATIONS) {
                hashedPassword = generateDigestPassword(hashedPassword, method.hashString, salt)
            }
        }
        return hashedPassword
    }

    private fun generatePBKDF(password: String, salt: String): String {
        var key = ByteArray(0)
        val chars = password.toCharArray()
        try {
            val factory = SecretKeyFactory.getInstance(HashMethod.PBKDF2.hashString)
            val keyspec = PBEKeySpec(chars, salt.toByteArray(Charsets.UTF_8),
                ITERATIONS, 512)
            key = factory.generateSecret(keyspec).encoded
        } catch (e: Exception) {
            throw IllegalStateException("PBKDF2 key derivation failed.", e)
        }
        return Base64.encodeToString(key, Base64.DEFAULT)
    }

    private fun generateDigestPassword(password: String, algorithm: String, salt: String): String {
        var digest = ByteArray(0)
        val byteData = password.toByteArray(Charsets.UTF_8)
        try {
            val md = MessageDigest.getInstance(algorithm)
            md.reset()
            md.update(salt.toByteArray(Charsets.UTF_8))
            md.update(byteData)
            digest = md.digest()
        } catch (e: NoSuchAlgorithmException) {
            throw IllegalStateException("Digest $algorithm unavailable.", e)
        }
        return Base64.encodeToString(digest, Base64.DEFAULT)
    }
}
