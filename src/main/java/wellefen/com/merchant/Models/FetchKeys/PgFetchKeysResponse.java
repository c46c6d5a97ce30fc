/*
 * Reply shape of a key fetch: an int status, a message and the keys nested under the merchantKeys
 * JSON key.
 */
package wellefen.com.merchant.Models.FetchKeys;

public class PgFetchKeysResponse {
    private int status;
    private String message;
    private MerchantKeys merchantKeys;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public MerchantKeys getMerchantKeys() {
        return merchantKeys;
    }
}
