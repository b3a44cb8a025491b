/*
 * Declares the Retrofit call that posts card details as form fields to /v1/tokens. Each field name
 * uses the bracketed card[...] form. The caller supplies the Authorization header value on every
 * call. The parsed StripeResponse arrives through an Observable.
 */
package li.vin.my.app.net;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Header;
import retrofit.http.POST;

import rx.Observable;

interface StripeService {

    @FormUrlEncoded
    @POST("/v1/tokens")
    Observable<StripeResponse> createStripeToken(
            @Header("Authorization") String auth,
            @Field("card[number]") String cardNumber,
            @Field("card[exp_month]") String cardExpMonth,
            @Field("card[exp_year]") String cardExpYear,
            @Field("card[cvc]") String cardCvc,
            @Field("card[name]") String cardName,
            @Field("card[address_line1]") String cardAddressLine1,
            @Field("card[address_city]") String cardAddressCity,
            @Field("card[address_state]") String cardAddressState,
            @Field("card[address_zip]") String cardAddressZip);

}
