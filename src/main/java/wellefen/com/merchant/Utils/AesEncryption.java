package wellefen.com.merchant.Utils;

/**
 * The app-wide AES key: settings in the properties file, the stored mid and the key-fetch request
 * and reply. A value that cannot be decrypted comes back as null.
 */
public class AesEncryption {

    private static final String KEY = "Wf7mQ2xLp9RtV4nZ8cKd3sYh6bNj1gUe";
    private static final String IV = "k3Tq8ZrW5mPx2LvB";

    public static String encrypt(String value) {
        return AesEncryptionv2.encrypt2(IV, KEY, value);
    }

    public static String decrypt(String value) {
        return AesEncryptionv2.decrypt2(IV, KEY, value);
    }
}
