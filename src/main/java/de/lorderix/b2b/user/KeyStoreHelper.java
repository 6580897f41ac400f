/*
 * Stores string values in the default SharedPreferences in encrypted form and reads them back off
 * the main thread. From API 23 on, each value tag gets its own AES/CBC key in the Android
 * Keystore, and the Base64 ciphertext and IV are stored under the tag and under tag +
 * "ivParamSpec". Below API 23, a random passphrase is kept RSA-encrypted under a Keystore key pair
 * and passed with a random salt to Crypto.decryptData. Once loaded, the passphrase and salt are
 * cached in static fields. Saves run on a fresh thread. Reads run in ReadAsyncTask, which calls
 * getValue for each tag and hands the results to weakly held callbacks in onPostExecute.
 */
package de.lorderix.b2b.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.PreferenceManager;

import com.norrovio.android.encryption.Crypto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.security.auth.x500.X500Principal;

public class KeyStoreHelper {

    /**
     * Cached pre-API-23 passphrase, filled by getPassphrase. A failed decryption leaves it as "",
     * so the next call tries again instead of reusing the cache.
     */
    private static String sPassphrase;
    /**
     * Cached salt. Once non-null it is returned for the rest of the process and never reloaded
     * from preferences.
     */
    private static byte[] sSalt;
    
    /**
     * With a null context the callback runs synchronously on the caller's thread with a null
     * value, so the callback must not be null then. Otherwise the value arrives later from
     * onPostExecute.
     */
    public static void getValueAsync(final Context context, final String valueTag, final ReadValueCallback callback) {

        if (context != null) {
            new ReadAsyncTask(context, Collections.singletonList(valueTag), callback, null).execute();
        } else {
            // The task holds the callback only through a WeakReference, so a callback with no
            // other strong reference may be collected and the result dropped.
            callback.onValueRead(valueTag, null);
        }
    
    }
    
    /**
     * With a null context every tag maps to null synchronously. Duplicate tags collapse into a
     * single map key.
     */
    public static void getValuesAsync(final Context context, final List<String> valueTags, final ReadValuesCallback callback) {
        
        if (context != null) {
            new ReadAsyncTask(context, valueTags, null, callback).execute();
        } else {
            Map<String, String> emptyValues = new HashMap<>();
            
            for (String valueTag : valueTags) {
                emptyValues.put(valueTag, null);
            }
            
            callback.onValuesRead(emptyValues);
        }
        
    }
    
    
    /**
     * Returns at once and writes on a new thread, so a read started right after this call may
     * still see the previous value.
     */
    public static void saveValue(final Context context, final String value, final String valueTag) {
    
        Thread t = new Thread() {
            
            public void run() {
    
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    
                // A null value removes only the entry under the tag itself. The tag +
                // "ivParamSpec" entry and any Keystore key for the tag are left in place.
                if (value == null) {
    
                    preferences
                            .edit()
                            .remove(valueTag)
                            .apply();
                    
                    return;
                }
                
                // AES keys in the Android Keystore are only used from API 23 on.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    saveValuePreM(valueTag, value, preferences, context);
                } else {
                    KeyStoreHelper.saveValue(valueTag, value, preferences);
                }
            }
        };
        
        t.start();
    }
    
    /**
     * Called from ReadAsyncTask.doInBackground, so the Keystore and Crypto work here runs off the
     * main thread.
     */
    private static String getValue(Context context, String valueTag) {
        
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        // AES keys in the Android Keystore are only used from API 23 on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return getValuePreM(valueTag, preferences, context);
        } else {
            return KeyStoreHelper.getValue(valueTag, preferences);
        }
    }


    /**
     * Below API 23 the value itself is not stored; an empty string is written
     * instead. Passphrase and salt are still created if missing.
     */
    private static void saveValuePreM(final String valueTag, final String value, SharedPreferences preferences, Context context) {
        
        // Both calls are made only for their side effect: on first use they create and persist the
        // passphrase and salt.
        getPassphrase(preferences, context);
        getSalt(preferences);
    
        preferences
                .edit()
                .putString(valueTag, "")
                .apply();
    }

    /**
     * A tag that was never stored reads as "". A null result from decryptData is also turned into
     * "", never null.
     */
    private static String getValuePreM(final String valueTag, SharedPreferences preferences, Context context) {
        
        String passphrase = getPassphrase(preferences, context);
        byte[] salt = getSalt(preferences);
        String value = preferences.getString(valueTag, "");

        byte[] encrypted = Base64.decode(value, Base64.DEFAULT);
        byte[] result = new Crypto().decryptData(context, encrypted, passphrase, salt);
        if (result != null) {
            return new String(result);
        }

        return "";
    }

    /**
     * The cache check comes first. Otherwise it either generates a new passphrase and tries to
     * persist it RSA-encrypted, or decrypts the stored one with the Keystore private key.
     */
    private static String getPassphrase(final SharedPreferences preferences, Context context) {
        
        if (!TextUtils.isEmpty(sPassphrase)) {
            return sPassphrase;
        }
    
        // The same string serves as both the Keystore alias of the RSA pair and the preference key
        // of the encrypted passphrase.
        String alias = "prefPassphrase";
        boolean keysAvailable = false;
        
        String storedPassphrase = preferences.getString(alias, "");
        CipherInputStream cipherInputStream = null;

        if (TextUtils.isEmpty(storedPassphrase)) {
        
            // Assigned before the try block, so the new passphrase is cached and returned even
            // when the Keystore steps throw.
            sPassphrase = getRandomPassphrase();
    
            // The random passphrase is stored in SharedPreferences, encrypted with the
            // public key of an RSA key pair held in the Android Keystore.
            
            try {
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null, null);
    
                boolean aliasPresent = keyStore.containsAlias(alias);
    
                if (!aliasPresent) {
                    // Returns true only if the key pair now exists. On false nothing is persisted,
                    // and this process keeps using the in-memory passphrase.
                    keysAvailable = createNewKeyDeprecated(context, keyStore, alias);
                } else {
                    keysAvailable = true;
                }
            
                if (keysAvailable) {
                    
                    // No protection parameter is passed. The entry is cast to a PrivateKeyEntry
                    // only to reach the public key of its certificate.
                    KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(alias, null);
                    RSAPublicKey publicKey = (RSAPublicKey) privateKeyEntry.getCertificate().getPublicKey();

                    Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                    cipher.init(Cipher.ENCRYPT_MODE, publicKey);
                    
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    
                    CipherOutputStream cipherOutputStream = new CipherOutputStream(outputStream, cipher);
                    cipherOutputStream.write(sPassphrase.getBytes("UTF-8"));
                    // Closing the stream runs the cipher's final step, so outputStream holds the
                    // complete RSA block only after close.
                    cipherOutputStream.close();

                    String encryptedPassphrase = Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);

                    preferences
                            .edit()
                            .putString(alias, encryptedPassphrase)
                            .apply();
                }
    
            } catch (Exception e) {
                // The passphrase stays in memory only.
            }
            
        } else {

            try {

                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null, null);
    
                // Assumes the key pair under the alias still exists. If it is gone, the cast or
                // the init throws and the catch sets the passphrase to "".
                KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(alias, null);
                
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.DECRYPT_MODE, privateKeyEntry.getPrivateKey());
    
                cipherInputStream = new CipherInputStream(new ByteArrayInputStream(Base64.decode(storedPassphrase, Base64.DEFAULT)), cipher);
                // The plaintext length is not known in advance, so bytes are read one at a time
                // into a list and then copied into an exact-size array.
                ArrayList<Byte> values = new ArrayList<>();
                int nextByte;
                
                while ((nextByte = cipherInputStream.read()) != -1) {
                    values.add((byte) nextByte);
                }
    
                byte[] bytes = new byte[values.size()];
    
                for (int i = 0; i < bytes.length; i++) {
                    bytes[i] = values.get(i);
                }
                
                sPassphrase = new String(bytes, 0, bytes.length, "UTF-8");

            } catch (Exception e) {
                // "" counts as empty in the cache check, so the next call decrypts again.
                sPassphrase = "";
            }

            // Runs after both the success and the failure path, so the stream is closed whenever
            // it was opened.
            if (cipherInputStream != null) {
                try {
                    cipherInputStream.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
        
        return sPassphrase;
    }
    
    /**
     * Returns the cached salt, else decodes "prefSalt". Only when neither exists does it create
     * and persist 8 random bytes.
     */
    private static byte[] getSalt(SharedPreferences preferences) {
        
        if (sSalt != null) {
            return sSalt;
        }
        
        String salt = preferences.getString("prefSalt", "");
        
        if (!TextUtils.isEmpty(salt)) {
            sSalt = Base64.decode(salt, Base64.DEFAULT);
            return sSalt;
        }
        
        SecureRandom rand = new SecureRandom();
        byte[] keyBytes = new byte[8];

        rand.nextBytes(keyBytes);

        String encodedSalt = Base64.encodeToString(keyBytes, Base64.DEFAULT);

        // apply writes asynchronously. The salt is cached in sSalt right after, so later calls in
        // this process do not depend on the write finishing.
        preferences
                .edit()
                .putString("prefSalt", encodedSalt)
                .apply();
        
        sSalt = keyBytes;
        
        return keyBytes;
    }

    /**
     * Any exception is swallowed, so a failed save leaves the previous ciphertext and IV in place.
     */
    private static void saveValue(final String valueTag, final String value, SharedPreferences preferences) {

        SharedPreferences.Editor editor = preferences.edit();

        try {
            
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null, null);
            
            // One AES key per value tag. The tag is both the keystore alias and the preference
            // key. keysAvailable is true when the key already exists or was just generated.
            boolean keysAvailable = keyStore.containsAlias(valueTag);
    
            if (!keysAvailable) {
                // The key is generated only if the alias is missing. A value tag that is also used
                // as another Keystore alias would share that entry.
                keysAvailable = createNewKey(keyStore, valueTag);
            }
    
            if (keysAvailable) {
    
                KeyStore.SecretKeyEntry secret = (KeyStore.SecretKeyEntry) keyStore.getEntry(valueTag, null);
    
                Cipher c = Cipher.getInstance("AES/CBC/PKCS7Padding");
                // No IV is passed, so the provider picks a fresh one for every save. It is read
                // back from the cipher parameters and must be stored with this exact ciphertext.
                c.init(Cipher.ENCRYPT_MODE, secret.getSecretKey());
    
                IvParameterSpec iv = c.getParameters().getParameterSpec(IvParameterSpec.class);
                // The IV is written before any encryption. If writing the ciphertext then fails,
                // the new IV sits beside the old ciphertext.
                editor.putString(valueTag + "ivParamSpec", Base64.encodeToString(iv.getIV(), Base64.DEFAULT));
                editor.apply();
                
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                
                CipherOutputStream cipherOutputStream = new CipherOutputStream(outputStream, c);
                cipherOutputStream.write(value.getBytes("UTF-8"));
                // close applies PKCS7 padding. A 5-byte value becomes 16 bytes of ciphertext, and
                // a 16-byte value becomes 32 bytes.
                cipherOutputStream.close();

                String encryptedString = Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);

                editor.putString(valueTag, encryptedString);
                editor.apply();
            }
            
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Returns "" when nothing is stored under the tag, or when any step of decryption throws. A
     * null result is never returned.
     */
    private static String getValue(final String valueTag, SharedPreferences preferences) {
        
        String secret = "";
        
        String secretValue = preferences.getString(valueTag, "");
    
        if (!TextUtils.isEmpty(secretValue)) {

            CipherInputStream cipherInputStream = null;
    
            try {
    
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null, null);
    
                // The IV comes from the preference written by saveValue. A missing entry decodes
                // to an empty IV, and cipher init then throws into the catch.
                IvParameterSpec iv = new IvParameterSpec(Base64.decode(preferences.getString(valueTag + "ivParamSpec", ""), Base64.DEFAULT));
    
                KeyStore.SecretKeyEntry secretKeyEntry = (KeyStore.SecretKeyEntry) keyStore.getEntry(valueTag, null);
                
                Cipher c = Cipher.getInstance("AES/CBC/PKCS7Padding");
                c.init(Cipher.DECRYPT_MODE, secretKeyEntry.getSecretKey(), iv);
    
                // Reads the plaintext byte by byte, just as the passphrase is read in
                // getPassphrase.
                cipherInputStream = new CipherInputStream(new ByteArrayInputStream(Base64.decode(secretValue, Base64.DEFAULT)), c);
                ArrayList<Byte> values = new ArrayList<>();
                int nextByte;
                
                while ((nextByte = cipherInputStream.read()) != -1) {
                    values.add((byte) nextByte);
                }
    
                byte[] bytes = new byte[values.size()];
                
                for (int i = 0; i < bytes.length; i++) {
                    bytes[i] = values.get(i);
                }
                
                secret = new String(bytes, 0, bytes.length,"UTF-8");
                
            } catch (Exception e) {
                // An unreadable value is returned as an empty string.
            }

            if (cipherInputStream != null) {
                try {
                    cipherInputStream.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }

        return secret;
    }

    /**
     * Creates an RSA key pair with a self-signed certificate valid from now until ten years later,
     * with a fixed subject and serial number. Returns true if the alias already existed or the
     * pair was generated, and false after printing any exception.
     */
    private static boolean createNewKeyDeprecated(Context context, KeyStore keyStore, String alias) {

        try {

            // Checked again here even though getPassphrase already checked it, so the method is
            // safe to call when the alias exists.
            boolean keysAvailable = keyStore.containsAlias(alias);

            if (!keysAvailable) {

                Calendar start = Calendar.getInstance();
                Calendar end = Calendar.getInstance();
                end.add(Calendar.YEAR, 10);

                KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                        .setAlias(alias)
                        .setSubject(new X500Principal("CN=Name, O=Android Authority"))
                        .setSerialNumber(BigInteger.ONE)
                        .setStartDate(start.getTime())
                        .setEndDate(end.getTime())
                        .build();

                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");

                generator.initialize(spec);

                generator.generateKeyPair();

                keysAvailable = true;
            }

            return keysAvailable;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
    
    /**
     * Generates an AES key that the Keystore limits to encrypt and decrypt with CBC and PKCS7.
     * This matches the "AES/CBC/PKCS7Padding" transformation used in saveValue and getValue. It
     * returns false after printing any exception.
     */
    private static boolean createNewKey(KeyStore keyStore, String alias) {

        try {

            boolean keysAvailable = keyStore.containsAlias(alias);
            
            if (!keysAvailable) {

                Calendar start = Calendar.getInstance();
                Calendar end = Calendar.getInstance();
                end.add(Calendar.YEAR, 10);

                KeyGenerator keyGen = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                keyGen.init(
                        new KeyGenParameterSpec.Builder(
                                alias,
                                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                                .setCertificateSubject(new X500Principal("CN=Name, O=Android Authority"))
                                .setCertificateSerialNumber(BigInteger.ONE)
                                .setCertificateNotBefore(start.getTime())
                                .setCertificateNotAfter(end.getTime())
                                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                                .setUserAuthenticationRequired(false)
                                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                                .build());
                keyGen.generateKey();

                keysAvailable = true;
            }

            return keysAvailable;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
    
    /**
     * Builds a 15-character passphrase from SecureRandom.
     */
    private static String getRandomPassphrase() {
    
        int keyLength = 15;
        
        // Printable ASCII characters from '!' up to, but not including, '~'.
        
        StringBuilder keyChars = new StringBuilder(keyLength);
        
        SecureRandom random = new SecureRandom();
        int randomInt;
        
        for (int i = 0; i < keyLength; i++) {
            // '~' - '!' is 93, so nextInt yields 0 to 92 and the code is 33 to 125. For example, 0
            // gives '!' and 92 gives '}'. '~' itself never appears.
            randomInt = random.nextInt('~' - '!') + '!';
            keyChars.append((char) randomInt);
        }
        
        return keyChars.toString();
    }

    /**
     * Called once per read tag when results come from ReadAsyncTask.
     */
    public interface ReadValueCallback {
        void onValueRead(String valueTag, String value);
    }
    
    /**
     * Receives every requested tag in one map. Values are "" when unreadable, or null only on the
     * null-context path.
     */
    public interface ReadValuesCallback {
        void onValuesRead(Map<String, String> values);
    }
    
    /**
     * Exactly one of the two callbacks is expected to be non-null. Both are held weakly so a
     * pending read does not keep its owner alive.
     */
    private static class ReadAsyncTask extends AsyncTask<Void, Void, Map<String, String>> {
    
        private WeakReference<ReadValueCallback> mWeakReadValueCallback;
        private WeakReference<ReadValuesCallback> mWeakReadValuesCallback;
        private final List<String> mValuesToRead;
        /**
         * The application context is kept, not the caller's context, so the task does not hold an
         * Activity while it runs.
         */
        private Context mAppContext;
        
        ReadAsyncTask(@NonNull Context context, @NonNull List<String> valuesToRead, @Nullable ReadValueCallback readValueCallback, @Nullable ReadValuesCallback readValuesCallback) {
            mAppContext = context.getApplicationContext(); 
            
            mWeakReadValueCallback = new WeakReference<>(readValueCallback);
            mWeakReadValuesCallback = new WeakReference<>(readValuesCallback);
            
            // Copied so that changes the caller makes to its list after execute() do not affect
            // which tags are read.
            mValuesToRead = new ArrayList<>(valuesToRead);
        }
        
        @Override
        protected Map<String, String> doInBackground(Void... voids) {
    
            Map<String, String> values = new HashMap<>();
    
            if (mAppContext != null) {
                for (String key : mValuesToRead) {
                    // Each tag is decrypted independently. A failure for one tag yields "" for
                    // that tag only.
                    values.put(key, KeyStoreHelper.getValue(mAppContext, key));
                }
            }

            return values;
        }
    
        @Override
        protected void onPostExecute(Map<String, String> values) {
            // The entries arrive in HashMap iteration order, not in the order requested. For
            // getValueAsync the map holds a single entry.
            if (mWeakReadValueCallback.get() != null) {
                for (Map.Entry<String, String> entry : values.entrySet()) {
                    mWeakReadValueCallback.get().onValueRead(entry.getKey(), entry.getValue());
                }
            }
    
            // Runs on the main thread. If the callback was collected, the results are dropped
            // silently.
            if (mWeakReadValuesCallback.get() != null) {
                mWeakReadValuesCallback.get().onValuesRead(values);
            }
        }
    }
}
