/*
 * One settlement row, filled by Gson by field name. In the test data finalAmount is amount minus
 * recoverAmount (1234.5 − 34.5 = 1200.0), though nothing here enforces it.
 */
package wellefen.com.merchant.Models.SettlementRequestV2;

public class DataItem {
    private String settlementDate;
    private String vpaId;
    /**
     * May be absent; the test expects the row to show "Part1" then.
     */
    private String part;
    private double amount;
    private double finalAmount;
    private double recoverAmount;

    public String getSettlementDate() {
        return settlementDate;
    }

    public String getVpaId() {
        return vpaId;
    }

    public String getPart() {
        return part;
    }

    public double getAmount() {
        return amount;
    }

    public double getFinalAmount() {
        return finalAmount;
    }

    public double getRecoverAmount() {
        return recoverAmount;
    }
}
