/*
 * Retrofit turns each annotated method into a POST relative to the baseUrl setting and returns a
 * Call that sends nothing until executed or enqueued. A String reply goes through the scalars
 * converter as raw text; other types are parsed by Gson.
 */
package wellefen.com.merchant.RetrofitPackage;

import wellefen.com.merchant.Models.PgGenerateInvoice.PgGenerateInvoiceRequest;
import wellefen.com.merchant.Models.PgGenerateInvoice.PgGenerateInvoiceResponseEnc;
import wellefen.com.merchant.Models.services.ServiceRequest;
import wellefen.com.merchant.Models.services.ServiceResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface API_Interface {

    @POST("services/list")
    Call<ServiceResponse> getGetepayServices(@Body ServiceRequest serviceRequest);

    /** The reply is the encrypted key response as text. */
    @POST("pg/fetchKeys")
    Call<String> getEncryptionKey(@Body PgGenerateInvoiceRequest pgGenerateInvoiceRequest);

    /**
     * Same request type as the key fetch, but here the reply is parsed into
     * PgGenerateInvoiceResponseEnc.
     */
    @POST("pg/pwaToken")
    Call<PgGenerateInvoiceResponseEnc> getPwaToken(@Body PgGenerateInvoiceRequest pgGenerateInvoiceRequest);
}
