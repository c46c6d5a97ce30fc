package wellefen.com.merchant.Utils;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC with a merchant's own iv and key, as the server hands them out. Text goes in and out as
 * Base64; a value that cannot be encrypted or decrypted comes back as null.
 */
public class AesEncryptionv2 {

    public static String encrypt2(String iv, String key, String value) {
        try {
            byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, iv, key).doFinal(value.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e("AesEncryptionv2", "encrypt2 failed", e);
            return null;
        }
    }

    public static String decrypt2(String iv, String key, String encrypted) {
        try {
            byte[] decrypted = cipher(Cipher.DECRYPT_MODE, iv, key).doFinal(Base64.decode(encrypted, Base64.NO_WRAP));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.e("AesEncryptionv2", "decrypt2 failed", e);
            return null;
        }
    }

    private static Cipher cipher(int mode, String iv, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }
}
