/*
 * Reply of pg/pwaToken parsed by Gson; unlike the other replies its status is a string, and
 * response and pwaToken stay plain strings.
 */
package wellefen.com.merchant.Models.PgGenerateInvoice;

public class PgGenerateInvoiceResponseEnc {
    private String status;
    private String message;
    private String response;
    private String pwaToken;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getResponse() {
        return response;
    }

    public String getPwaToken() {
        return pwaToken;
    }
}
