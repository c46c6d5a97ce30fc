/*
 * Each call builds a fresh Retrofit client from the settings and returns an unstarted Call, whose
 * callbacks run on the main thread once enqueued.
 */
package wellefen.com.merchant.Utils;

import android.content.Context;

import wellefen.com.merchant.Models.services.ServiceRequest;
import wellefen.com.merchant.Models.services.ServiceResponse;
import wellefen.com.merchant.RetrofitPackage.API_Interface;

import retrofit2.Call;

public class AllApiCall {

    public static Call<ServiceResponse> getGetepayServices(Context context, ServiceRequest serviceRequest) {
        return Common.getRetrofitClient_noRest(context).create(API_Interface.class).getGetepayServices(serviceRequest);
    }
}
