/*
 * Reply of services/list; services stays null when the JSON lacks that key, so check it before
 * sizing a list from it.
 */
package wellefen.com.merchant.Models.services;

import java.util.List;

public class ServiceResponse {
    private int status;
    private String message;
    private List<ServicesItem> services;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<ServicesItem> getServices() {
        return services;
    }
}
