/*
 * Produces an encrypted key from a password, an encrypted password and a nonce. Both byte inputs
 * are turned into hex strings, a bundled script resource is read from the class path and decoded,
 * and JSRunner evaluates it and calls its encrypt function. The hex result is turned back into
 * bytes. md5 supplies the password hash that JSRunner passes on.
 */
package fi.velnovik.taelekblelibrary

import fi.velnovik.taelekblelibrary.util.byteArrayFromHexString
import fi.velnovik.taelekblelibrary.util.decode
import fi.velnovik.taelekblelibrary.util.toHexString
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.security.MessageDigest

class Crypto {

    companion object {

        private val resourceFilePath = "assets/raw/" + "e" + ".res"

        val TAG = Crypto::class.simpleName

        fun md5(data: String): ByteArray {
            val md = MessageDigest.getInstance("MD5")
            // String.toByteArray uses UTF-8 by default, so the hash depends on the UTF-8 bytes of
            // the text.
            md.update(data.toByteArray())
            return md.digest()
        }

        fun encrypt(
            password: String,
            encryptedPasswordBytes: ByteArray,
            nonceBytes: ByteArray
        ): ByteArray? {
            val encryptedPassword = encryptedPasswordBytes.toHexString()
            val nonce = nonceBytes.toHexString()
            
            val resourceAsString =
                javaClass.classLoader?.getResource(resourceFilePath)?.readBytes()
                    ?.toString(Charsets.UTF_8)
            val content = resourceAsString?.let { decode(it, "") }
            val jsRunner = JSRunner()
            jsRunner.init(content?.let { ByteArrayInputStream(it.toByteArray()) } as InputStream)
            // A null from the script call, from a failed init or a script error, makes this method
            // return null.
            val encryptedKey = jsRunner.encrypt(nonce, encryptedPassword, password)?:return null
            return byteArrayFromHexString(encryptedKey)
        }
    }
}
