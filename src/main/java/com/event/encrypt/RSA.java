package com.event.encrypt;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with PKCS#1 v1.5 padding. Data longer than one block is split into blocks of the largest
 * size the key takes (key bytes - 11, e.g. 245 for 2048 bits), each encrypted on its own, and the
 * cipher blocks are joined in order.
 */
public class RSA {

    private static final String KEY_ALGORITHM = "RSA";
    private static final String CIPHER_ALGORITHM = "RSA/ECB/PKCS1Padding";
    private static final int PADDING_SIZE = 11;

    /**
     * @param data      the plain bytes
     * @param publicKey the key as Base64 text of X.509 bytes, in bytes (e.g. Key.public_key.getBytes())
     */
    public static byte[] encryptByPublicKeyForSpilt(byte[] data, byte[] publicKey) throws Exception {
        // The key arrives as the bytes of Base64 text, so it is turned back into text before
        // decoding.
        byte[] keyBytes = Base64Util.decode(new String(publicKey, "UTF-8"));
        RSAPublicKey key = (RSAPublicKey) KeyFactory.getInstance(KEY_ALGORITHM).generatePublic(new X509EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, key);

        // This is the largest plain block PKCS#1 v1.5 takes. For a 2048-bit modulus it is 256 - 11
        // = 245, so a 16-byte AES key fits in one block and gives 256 bytes out.
        int blockSize = (key.getModulus().bitLength() + 7) / 8 - PADDING_SIZE;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Empty data writes nothing and returns an empty array.
        for (int offset = 0; offset < data.length; offset += blockSize) {
            int length = Math.min(blockSize, data.length - offset);
            out.write(cipher.doFinal(data, offset, length));
        }
        return out.toByteArray();
    }
}
