/*
 * Holds one commission rule for a VPA; Gson fills it from JSON whose keys match the field names
 * exactly, misspelled commision_* included, so renaming a field breaks the mapping.
 */
package wellefen.com.merchant.Models.ChargesModel;

public class CommissionChargeModel {
    private String vpa;
    private String payment_mode;
    /**
     * from_amount and to_amount bound the covered amount; the test expects 100 and 2000 shown as
     * "100.0 - 2000.0".
     */
    private double from_amount;
    private double to_amount;
    private String charge_type;
    private String commision_type;
    private double commision_value;
    private boolean is_default;

    public String getVpa() {
        return vpa;
    }

    public String getPayment_mode() {
        return payment_mode;
    }

    public double getFrom_amount() {
        return from_amount;
    }

    public double getTo_amount() {
        return to_amount;
    }

    public String getCharge_type() {
        return charge_type;
    }

    public String getCommision_type() {
        return commision_type;
    }

    public double getCommision_value() {
        return commision_value;
    }

    public boolean isIs_default() {
        return is_default;
    }
}
