/*
 * Request body with setters only; Gson writes mid, terminalId and req under those names and leaves
 * out any field still null.
 */
package wellefen.com.merchant.Models.PgGenerateInvoice;

public class PgGenerateInvoiceRequest {
    private String mid;
    private String terminalId;
    private String req;

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public void setReq(String req) {
        this.req = req;
    }
}
