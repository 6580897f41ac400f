/*
 * Encrypts and decrypts byte arrays with an AES key derived from a password and salt, using an IV
 * kept in the app's default shared preferences. Both public methods call encryptOrDecrypt. It
 * first fetches the 16-byte IV, or creates and stores one. It then derives the key with PBKDF2 and
 * runs the configured cipher. Once stored, the IV is reused by every later call, so decryption
 * only succeeds while the IV used for encryption is still in preferences. Key-derivation and
 * cipher failures return null instead of throwing.
 */
package com.norrovio.android.encryption;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class Crypto {
    private static final String PREF_IV = "encryptionLibraryIv";
    /**
     * Can be replaced through setTransformation. The cipher is always initialised with a 16-byte
     * IvParameterSpec, so a transformation that rejects that IV fails in init and the call returns
     * null.
     */
    private String transformation = "AES/CBC/PKCS7Padding";
    private int iterationCount;
    /**
     * Key length in bits for PBKDF2: the default of 256 yields a 32-byte AES key.
     */
    private int keyLength;

    public Crypto() {
        iterationCount = 20000;
        keyLength = 256;
    }

    public Crypto(int iterationCount, int keyLength) {
        this.iterationCount = iterationCount;
        this.keyLength = keyLength;
    }

    public void setTransformation(String transformation) {
        this.transformation = transformation;
    }

    public byte[] encryptData(Context context, byte[] data, String password, byte[] salt) {
        return encryptOrDecrypt(context, data, password, salt, true);
    }

    public byte[] decryptData(Context context, byte[] data, String password, byte[] salt) {
        return encryptOrDecrypt(context, data, password, salt, false);
    }

    private byte[] encryptOrDecrypt(Context context, byte[] data, String password, byte[] salt, boolean encrypt) {
        // Runs before the try, so the IV is created and saved even if key derivation later fails.
        byte[] iv = retrieveIv(context);
        try {
            // The same password and salt must be given to decryptData as to encryptData, or the
            // derived key differs and doFinal fails, giving null.
            SecretKeySpec key = getKey(password, salt);

            try {
                Cipher cipher = Cipher.getInstance(transformation);
                cipher.init((encrypt) ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
                return cipher.doFinal(data);
            } catch (GeneralSecurityException ignored) {
            }
        } catch (NoSuchAlgorithmException | InvalidKeySpecException ignored) {
        }
        // Reached only after one of the two catch blocks swallowed an exception.
        return null;
    }

    private byte[] retrieveIv(Context context) {
        byte[] iv = new byte[16];
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Decoded with NO_WRAP to match how the IV is encoded when it is first saved below.
        if (preferences.contains(PREF_IV)) iv = Base64.decode(preferences.getString(PREF_IV, ""), Base64.NO_WRAP);
        else {
            new SecureRandom().nextBytes(iv);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(PREF_IV, Base64.encodeToString(iv, Base64.NO_WRAP));
            // apply writes to disk in the background, but the in-memory preferences already hold
            // the value, so the next call finds it.
            editor.apply();
        }
        return iv;
    }

    private SecretKeySpec getKey(String password, byte[] salt) throws NoSuchAlgorithmException, InvalidKeySpecException {
        KeySpec keySpec = new PBEKeySpec(password.toCharArray(), salt, iterationCount, keyLength);
        // Iteration count and key length come from the constructor, so both sides must build
        // Crypto with the same values.
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        byte[] keyBytes = keyFactory.generateSecret(keySpec).getEncoded();
        return new SecretKeySpec(keyBytes, "AES");
    }
}
