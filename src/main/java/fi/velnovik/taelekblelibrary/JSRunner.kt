/*
 * Evaluates a script in a JavaScript engine and calls its encrypt function with the nonce, the
 * encrypted password and an MD5 hex hash of the password. init must succeed first, or encrypt
 * returns null.
 */
package fi.velnovik.taelekblelibrary

import fi.velnovik.taelekblelibrary.util.convertStreamToString
import fi.velnovik.taelekblelibrary.util.toHexString
import java.io.InputStream
import javax.script.Invocable
import javax.script.ScriptEngineManager
import javax.script.ScriptException

class JSRunner {
    private var invocable: Invocable? = null

    fun init(inputStream: InputStream) {
        val manager = ScriptEngineManager()
        // If neither name finds an engine, the eval call below throws inside the try.
        val engine = manager.getEngineByName("js") ?: manager.getEngineByName("JavaScript")
        try {
            engine.eval(convertStreamToString(inputStream))
            invocable = engine as Invocable
        } catch (e: Exception) {
            // Any failure leaves invocable null.
            e.printStackTrace()
        }
    }

    fun encrypt(nonce: String, encryptedPassword: String, password: String): String? {
        return try {
            val passwordHash = Crypto.md5(password).toHexString()
            (invocable ?: return null).invokeFunction("encrypt", nonce, encryptedPassword, passwordHash)
                .toString()
        } catch (e: ScriptException) {
            // Only these two exceptions become null. Others propagate.
            null
        } catch (e: NoSuchMethodException) {
            null
        }
    }
}
