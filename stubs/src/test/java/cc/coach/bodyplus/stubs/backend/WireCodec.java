// Part of the backend replacement for the tests and the start (see Backend): its decoding of the app's LoginUtil wire encoding.
package cc.coach.bodyplus.stubs.backend;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The backend's side of the app's LoginUtil wire encoding of login fields: AES/ECB/PKCS5Padding
 * with the same constant key, then standard Base64 without line breaks.
 */
final class WireCodec {

    private static final String KEY = "CoachLoginKey#16";
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private WireCodec() {
    }

    static String encode(String plain) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key());
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Text that was not encoded this way decodes to "".
     */
    static String decode(String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key());
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private static SecretKeySpec key() {
        return new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES");
    }
}
