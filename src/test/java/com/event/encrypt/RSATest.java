package com.event.encrypt;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Authorization token of the ad config requests: Base64(RSA(text)) with Key.public_key, read
 * back with the private half of the build's key pair (held here only, as the server would hold it).
 */
@RunWith(RobolectricTestRunner.class)
public class RSATest {

    private static final String PRIVATE_KEY = "MIIEvgIBADANBgkqhkiG9w0BAQEFAASCBKgwggSkAgEAAoIBAQC3qQn8GIyO1uwwVKw2Rr5RMatqmU6Cyiizok0lSnEVIdNiviETmT8nz5v83aTsCWzx4EObg7VX02sij1J+mPoDOekunEpoo3TxuEwmOcERbDKCEqt6bAUclQxVALXEFkxab04sqSn2DpYmT/Ey2mGfRka3Gqq61SYcADnfXniQov2n9+A5hoNN2hV6mxFFnid/2/PFwlmkIrW4zuObnnU7CglW6+QeKdmkU4dKDUNphluUrk76Sfor39ZdApNw5Xpa9LyLoHvr2wItTkjlU4djFw53s2DCObDuvtosEq29j5O1K6mUr+P9rtEjVexfmyIb3UI86VMXGLvFruXo8u4vAgMBAAECggEAGDUBiea6cAFH9D7Uy/qbDxya2VwHixmWL8cOoAGl0gE5WWRx+6FRP7APgU69dBbx8xd6Eb9UYZUOI+n8F4+WNGKnp2sWK6CPw2RlNQybs+4s4hQP4fzm15OVooaLbqL5wVm2VhCd5T6a78XNpsQ95b5fh7bOFf4OHdaxyg0rmvSHZXGbw0JB3l3wZ/3li0MLxkKyj3I5h4FEg3yJ/FY0sUwdIs093BgDbRiTquVKnWKbQkmKFBOowUwrKwIEK9NSxl0tVHv4BigzPrGcLghdpiu18CbvzT5teNp6k+lAEZ/y8rIh2xAnEvmiXIE70NtAXqXoLUuHLpUtP4LrJ9vFUQKBgQDpecvuhRlHW6nWzOh9r3Rf03zFNa63pDSHqeUWgdY3x1Q5JfshKBuE3CShr23j4+t4ANxANDpGV+GEmuFSEfrMqSKrLDDJqpz/RcoozJa5T2F/R7ih+Vb0OLbNunyQ9Gm2bf2D/dCvAkd2wVLgxIZdjAkOej7MYBdogSw0czt0uwKBgQDJYPBWzH2tu06wMDUrLCpmuSko7Xe3SWe/jRMC9DKLlqhJQjyrr8MRl8HP3c9Hu76NXjbPmZ1H7ESac47gG8aBEkJXB1Fzt9c/7dU+g6ZZlvVkoiwuJz3RiYTVyE7Owa3R0bp9KM0+QSWjlLPJsQouTsxajHCpYuLdLOo5LANPHQKBgQDBX2dQflyZhYn9pmlI7/DrDTbh/7xdzVrUohpjsdXDDQzs6FA+/gEM4WhVof7aKQP1uICzjI5XhKH8Oms0lj+rEsrsCwW9gdnWc+8kK48KnHyb9sMtJF6ol/CQJEzXoheMST0X/TjCOpkF+six8RN4l2tI2mb4zv2USKhcKLSt0QKBgFQLuUMApZNUkUrHU+lozWmB7cO/GC/O2xX+8uhQsqe/gQzSMDAXcvpss97lXBU8LhMiNw39tr7FxPwRLpgp/3bu//EChOQe3h84S7+DgnHxpwkRBg9dIVfKZT40E3AHNVxUg9iopsBMwEC9VyveT7lz+aXw5zRKqRRWIosp61ehAoGBAKv8yVs7gPolSIP4E5yFGl2FWLqu5O11Q8g+5KCfLObULpyjg9P/0xmDJ9GiJiEFF+3YIWiM0lE8qoq3cG5Nl7D9usAv6uA0TW80dcDrhM2cu53QD1x9Bb0Ua5YlcoQqD2zd3Luw46swWG+FP01EpawSNWoa2U4lbQDnR0jxLwGW";

    @Test
    public void tokenDecryptsBackWithThePrivateKeyAcrossBlocks() throws Exception {
        String shortText = "0f8fad5b-d9cb-469f-a165-70867728950e:1700000000000";
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 40; i++) {
            longText.append(shortText);
        }
        for (String text : new String[]{shortText, longText.toString(), ""}) {
            String token = Base64Util.encode(RSA.encryptByPublicKeyForSpilt(text.getBytes(), Key.public_key.getBytes()));
            assertEquals(text, decrypt(token));
        }
        // A failed encryption (null) gives an empty token, not a crash.
        assertEquals("", Base64Util.encode(null));
    }

    private static String decrypt(String token) throws Exception {
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] data = Base64.getDecoder().decode(token);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += 256) {
            out.write(cipher.doFinal(data, offset, 256));
        }
        return out.toString();
    }
}
