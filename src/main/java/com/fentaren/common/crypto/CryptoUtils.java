/*
 * Keeps the server's RSA key in preferences and turns it into a PublicKey on demand.
 * updatePublicKey stores the Base64 text, getPublicKey reads it back, loadPublicKey parses it, and
 * encrypt returns one-line Base64 ciphertext. Nothing is cached, so each load parses the key
 * again.
 */
package com.fentaren.common.crypto;

import android.util.Base64;

import com.fentaren.common.config.AppConfig2;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption of what the app sends in secret (passwords) with the server's public key, which
 * comes with the startup configuration (/custom/startupConfig.do) and is kept in the preferences.
 */
public class CryptoUtils {

    private static final String KEY_PUBLIC_KEY = "rsa_public_key";

    /**
     * Keeps the server's public key: Base64 of its X.509 encoding.
     */
    public static void updatePublicKey(String publicKey) {
        // apply updates the in-memory preferences at once and writes to disk later, so
        // getPublicKey sees the new key immediately.
        AppConfig2.getInstance().getPreferences().edit().putString(KEY_PUBLIC_KEY, publicKey).apply();
    }

    /**
     * The key kept by updatePublicKey; empty before the first startup configuration.
     */
    public static String getPublicKey() {
        return AppConfig2.getInstance().getPreferences().getString(KEY_PUBLIC_KEY, "");
    }

    public static PublicKey loadPublicKey(String publicKey) throws GeneralSecurityException {
        // DEFAULT decoding also accepts text that contains line breaks.
        byte[] encoded = Base64.decode(publicKey, Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
    }

    /**
     * Base64 of the data encrypted with the key (RSA, PKCS#1 padding).
     */
    public static String encrypt(PublicKey key, byte[] data) throws GeneralSecurityException {
        // A new Cipher is made per call, so concurrent callers share no state. PKCS#1 padding
        // limits the data to the key's byte length minus 11, which is 245 bytes for a 2048-bit
        // key; more makes doFinal throw. The padding is random, so the same password encrypts
        // differently each time.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64Encoder.encode(cipher.doFinal(data));
    }
}
