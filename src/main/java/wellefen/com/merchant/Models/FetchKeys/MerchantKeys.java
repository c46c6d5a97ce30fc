/*
 * Carries an iv and a key as two strings, the pair AesEncryptionv2 takes first.
 */
package wellefen.com.merchant.Models.FetchKeys;

public class MerchantKeys {
    private String iv;
    private String key;

    public String getIv() {
        return iv;
    }

    public String getKey() {
        return key;
    }
}
