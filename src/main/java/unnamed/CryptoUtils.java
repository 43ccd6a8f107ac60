/*
 * Converts between URL-safe and standard Base64, encrypts text with AES/CBC into unpadded URL-safe
 * Base64, and builds 16-character random alphanumeric strings from one shared SecureRandom.
 */
package unnamed;

import android.util.Base64;

import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
    public static final Random secureRandom = new SecureRandom();

    public static String toStandardBase64(String urlSafeBase64) {
        String s = urlSafeBase64.replace('-', '+').replace('_', '/');
        // Length mod 4 picks the padding: 2 adds "==", 3 adds "=", 0 adds none, and a remainder of
        // 1 falls through unchanged; for example "ab-" (length 3) becomes "ab+=".
        switch (s.length() % 4) {
            case 0 -> {
                return s;
            }
            case 2 -> {
                return s + "==";
            }
            case 3 -> {
                return s + "=";
            }
        }
        return s;
    }

    public static String encodeBase64Url(byte[] bytes) {
        String encoded = Base64.encodeToString(bytes, Base64.NO_WRAP);

        encoded = encoded.replace('+', '-');
        encoded = encoded.replace('/', '_');
        // With padding dropped, toStandardBase64 can restore this output to standard Base64.
        encoded = encoded.replace("=", "");
        return encoded;
    }

    /**
     * The IV is the string's bytes in charset ed0.b and must be 16 bytes for AES; the secret is
     * standard Base64 for a 16, 24 or 32 byte key. Any failure is logged and yields an empty
     * string.
     */
    public static String encryptAes(String iv, String secret, String str) {
        try {
            byte[] data = str.getBytes(ed0.b);
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes(ed0.b));
            byte[] secretBytes = Base64.decode(secret, Base64.DEFAULT);
            SecretKeySpec secretKey = new SecretKeySpec(secretBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);
            return encodeBase64Url(cipher.doFinal(data));
        } catch (Exception e) {
            Logger4.e(e);
            return "";
        }
    }

    public static String randomAlphanumeric() {
        String CHAR_LIST = "qwertyuioplkjhgfdsazxcvbnm1234567890QWERTYUIOPLKJHGFDSAZXCVBNM";
        int RANDOM_STRING_LENGTH = 16;
        StringBuilder randStr = new StringBuilder();
        for (int i = 0; i < RANDOM_STRING_LENGTH; i++) {
            // Each of the 16 characters is drawn uniformly from the 62-character list.
            int number = secureRandom.nextInt(CHAR_LIST.length());
            randStr.append(CHAR_LIST.charAt(number));
        }
        return randStr.toString();
    }
}
