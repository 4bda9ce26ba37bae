/*
 * RSA decryption of the aggregation server's encrypted init reply: the server encrypts with its
 * private key (RSA/ECB/PKCS1Padding, block by block) and sends Base64 text; the SDK config holds
 * the matching X.509 public key in Base64 (encryptKey).
 */
package com.meltevia.integrate.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSACoder {

    /**
     * Decrypts each cipher block (key size / 8 bytes, e.g. 128 for a 1024-bit key) and joins the
     * plain blocks into UTF-8 text.
     */
    public static String decrypt(String data, String key) throws Exception {
        RSAPublicKey publicKey = (RSAPublicKey) KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, publicKey);
        byte[] encrypted = Base64.decode(data, Base64.DEFAULT);
        int blockSize = (publicKey.getModulus().bitLength() + 7) / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < encrypted.length; offset += blockSize) {
            out.write(cipher.doFinal(encrypted, offset, Math.min(blockSize, encrypted.length - offset)));
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
