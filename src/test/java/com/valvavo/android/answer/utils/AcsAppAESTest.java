package com.valvavo.android.answer.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The AES encoding of the withdraw report, as HttpRequestHelper sends it. */
@RunWith(RobolectricTestRunner.class)
public class AcsAppAESTest {

    @Test
    public void reportDecryptsWithTheFixedKeyInEcbMode() throws Exception {
        String report = "{\"commonInfo\":{\"vn\":\"1.0.0.3\"},\"action\":\"take_money\",\"desc\":\"提现\"}";
        String encoded = AcsAppAES.encodeData(report, "AES_KEY_16_BYTES");
        assertFalse(encoded.contains("\n"));

        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("AES_KEY_16_BYTES".getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] plain = cipher.doFinal(Base64.getDecoder().decode(encoded));
        assertEquals(report, new String(plain, StandardCharsets.UTF_8));
    }
}
