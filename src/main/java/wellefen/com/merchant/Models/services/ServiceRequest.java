/*
 * Body of services/list; Gson writes each set field under its own name, so the mid goes out as
 * "mId".
 */
package wellefen.com.merchant.Models.services;

public class ServiceRequest {
    private String userId;
    private String mId;
    private String signature;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMId(String mId) {
        this.mId = mId;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
