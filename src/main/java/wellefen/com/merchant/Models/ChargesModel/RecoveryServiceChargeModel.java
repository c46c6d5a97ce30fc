/*
 * One recovery charge of a VPA, an amount and the amount still due, filled by Gson by field name.
 */
package wellefen.com.merchant.Models.ChargesModel;

public class RecoveryServiceChargeModel {
    private String vpa;
    private double amount;
    private double due_recovery_amount;

    public String getVpa() {
        return vpa;
    }

    public double getAmount() {
        return amount;
    }

    public double getDue_recovery_amount() {
        return due_recovery_amount;
    }
}
