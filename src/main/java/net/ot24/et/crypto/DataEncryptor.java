/*
 * Encrypts the tokens handed to the server's web pages with AES under a fixed key. There is no
 * decryption here.
 */
package net.ot24.et.crypto;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The cipher of the tokens that the app hands to the server's web pages (charge, VIP, package
 * and 12306 pages): AES in ECB mode with PKCS5 padding under the app's fixed 16-byte key. The
 * server reverses it with the same key.
 */
public final class DataEncryptor {

    /** The app's key, shared with the server. */
    private static final byte[] KEY = "et.wap.token.key".getBytes(StandardCharsets.US_ASCII);

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private DataEncryptor() {
    }

    /**
     * A fresh cipher each call, so no cipher state is shared between calls. With PKCS5 padding the
     * output is the input rounded up to the next multiple of 16: 20 bytes give 32, and 16 bytes
     * also give 32.
     */
    public static byte[] encrypt(byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            // AES with this padding is on every Java and Android platform.
            throw new IllegalStateException(e);
        }
    }
}
