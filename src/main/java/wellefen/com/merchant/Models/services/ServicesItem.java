/*
 * One service: the name a row shows and a method string.
 */
package wellefen.com.merchant.Models.services;

public class ServicesItem {
    private String name;
    private String method;

    public String getName() {
        return name;
    }

    public String getMethod() {
        return method;
    }
}
