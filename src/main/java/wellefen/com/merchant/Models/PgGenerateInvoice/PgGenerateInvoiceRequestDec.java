/*
 * Like PgGenerateInvoiceRequest but with a plain username in place of req; having no getters, it
 * is only filled and serialized.
 */
package wellefen.com.merchant.Models.PgGenerateInvoice;

public class PgGenerateInvoiceRequestDec {
    private String mid;
    private String terminalId;
    private String username;

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
