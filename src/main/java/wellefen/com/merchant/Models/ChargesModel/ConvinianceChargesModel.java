/*
 * Holds one convenience charge for a payment mode and card type, filled by Gson from keys spelled
 * like the fields.
 */
package wellefen.com.merchant.Models.ChargesModel;

public class ConvinianceChargesModel {
    /**
     * Absent from the test JSON, so it stays null; the row then shows "Empty".
     */
    private String vpa;
    private String payment_mode;
    private String charges_type;
    private String card_type;
    private double charges_amt;
    private String commission_type;

    public String getVpa() {
        return vpa;
    }

    public String getPayment_mode() {
        return payment_mode;
    }

    public String getCharges_type() {
        return charges_type;
    }

    public String getCard_type() {
        return card_type;
    }

    public double getCharges_amt() {
        return charges_amt;
    }

    public String getCommission_type() {
        return commission_type;
    }
}
