/*
 * One QR of the merchant as Gson reads it; any key missing from the JSON leaves its field null.
 */
package wellefen.com.merchant.Models.Dashboard;

public class DashboardQrList {
    private String title;
    /**
     * The test expects a row with an empty title to show merchantName instead.
     */
    private String merchantName;
    private String vpaId;
    private String gstNo;
    private String qrPath;

    public String getTitle() {
        return title;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getVpaId() {
        return vpaId;
    }

    public String getGstNo() {
        return gstNo;
    }

    public String getQrPath() {
        return qrPath;
    }
}
