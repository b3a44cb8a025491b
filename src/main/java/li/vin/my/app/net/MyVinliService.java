/*
 * Declares the app's HTTP endpoints as a Retrofit 1 interface, with each method returning an
 * RxJava Observable that performs its request when subscribed and reports failures through
 * onError. Authenticated calls take a session string and send it unchanged as the Cookie header,
 * so callers must pass the whole cookie value. Methods without that parameter send no cookie:
 * session and user creation, config, catalog, plan and service lists, activation and case checks,
 * and password reset. Calls typed Observable<Response> give back the raw HTTP response rather than
 * a decoded body; the others are parsed into the named wrapper types. Ids fill the {placeholders}
 * in each path, and @Query arguments become URL parameters.
 */
package li.vin.my.app.net;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * Package-private, so only code in li.vin.my.app.net can refer to these endpoints. Retrofit reads
 * the annotations on each method to build the request. A second method on the same path, as with
 * getTripScore, is a separate Java overload and builds its own request.
 */
interface MyVinliService {
    /**
     * POSTs the PinActivation to the case named by caseId. The reply is decoded as an
     * ExternalLinkWrapper, the same type getExternalLink returns.
     */
    @POST("/api/v1/cases/{caseId}/activations")
    Observable<ExternalLink.ExternalLinkWrapper> activateDevice(@Body PinActivation activation,
                                                                @Path("caseId") String caseId,
                                                                @Header("Cookie") String session);

    /**
     * Retrofit maps each argument by its annotation, not by its position. Putting session first
     * here, where most methods put it last, still yields a normal Cookie header.
     */
    @POST("/api/v1/purchases/creditCards")
    Observable<CreditCardWrapper> addCreditCard(@Header("Cookie") String session,
                                                @Body CreditCard.CreditCardSeed creditCard);

    /**
     * Takes a gating alert off the current session's list; the alert itself is kept.
     */
    @DELETE("/api/v1/sessions/_current/alerts/{alertId}")
    Observable<Response> alertDismiss(@Path("alertId") String alertId,
                                      @Header("Cookie") String session);

    /**
     * The term id goes as a termId query parameter next to the JSON body; Retrofit omits a query
     * parameter whose value is null. getAgreement reads agreements with the same termId parameter.
     */
    @POST("/api/v1/agreements")
    Observable<Response> agreeToTerms(@Body Terms.AgreementWrapper body,
                                      @Query("termId") String terms,
                                      @Header("Cookie") String session);

    /**
     * _current is a literal path segment, so the device id is the only value that changes the
     * target. The outcome is judged from the raw Response status.
     */
    @DELETE("/api/v1/devices/{deviceId}/dataPlans/_current")
    Observable<Response> cancelBingeOnPlan(@Path("deviceId") String deviceId,
                                           @Header("Cookie") String session);

    /**
     * The same ContactWrapper type is sent and returned, so the caller gets the server's stored
     * form of the contact, including any fields the server fills in.
     */
    @POST("/api/v1/contacts")
    Observable<ContactWrapper> createContact(@Body ContactWrapper body, @Header("Cookie") String session);

    /**
     * Sent as a multipart form with one part per String argument, named with bracket keys such as
     * device[name]. updateDevice builds the same three parts and sends them with PUT to a specific
     * device.
     */
    @Multipart
    @POST("/api/v1/devices")
    Observable<DeviceWrapper> createDevice(@Part("device[name]") String deviceName,
                                           @Part("device[iconImage]") String iconString,
                                           @Part("device[caseId]") String caseId,
                                           @Header("Cookie") String session);

    /**
     * Only the HTTP result matters to the caller, since the reply is the raw Response.
     */
    @POST("/api/v1/devices/{deviceId}/purchases")
    Observable<Response> createDevicePurchase(@Body DevicePurchaseEnvelope body,
                                              @Path("deviceId") String deviceId,
                                              @Header("Cookie") String session);

    /**
     * POST creates the contact list for a device. updateECallPremiumContacts sends the same
     * ECallPremiumContacts body with PUT to this path.
     */
    @POST("/api/v1/devices/{deviceId}/ecallContacts")
    Observable<Response> createECallPremiumContacts(@Body ECallPremiumContacts contacts,
                                                    @Path("deviceId") String deviceId,
                                                    @Header("Cookie") String session);

    /**
     * Has no Cookie parameter because it is the call that opens a session. The raw Response leaves
     * the status and headers to the caller.
     */
    @POST("/api/v1/sessions")
    Observable<Response> createNewSession(@Body SessionWrapper body);

    /**
     * Registration also takes no session; the UserWrapper body alone describes the new account.
     */
    @POST("/api/v1/users")
    Observable<Response> createUser(@Body UserWrapper body);

    /**
     * Adds an odometer reading under a vehicle id rather than a device id.
     */
    @POST("/api/v1/vehicles/{vehicleId}/odometers")
    Observable<Response> createVehicleOdometer(@Body Odometer.OdometerWrapper odometer,
                                               @Path("vehicleId") String vehicleId,
                                               @Header("Cookie") String session);

    /**
     * Deletes the alert resource itself at /alerts/{alertId}. alertDismiss, by contrast, works on
     * the current session's alert list.
     */
    @DELETE("/api/v1/alerts/{alertId}")
    Observable<Response> deleteAlert(@Path("alertId") String id, @Header("Cookie") String session);

    @DELETE("/api/v1/contacts/{contactId}")
    Observable<Response> deleteContact(@Path("contactId") String contactId,
                                       @Header("Cookie") String session);

    /**
     * No card id is passed; the _current segment together with the session cookie picks the card.
     * updateCreditCard uses the same path with PUT.
     */
    @DELETE("/api/v1/purchases/creditCards/_current")
    Observable<Response> deleteCreditCard(@Header("Cookie") String session);

    /**
     * The session to end is chosen by the cookie alone, since the path names only _current.
     */
    @DELETE("/api/v1/sessions/_current")
    Observable<Response> deleteCurrentSession(@Header("Cookie") String session);

    @DELETE("/api/v1/devices/{deviceId}")
    Observable<Response> deleteDevice(@Path("deviceId") String deviceId, @Header("Cookie") String session);

    /**
     * The registration id is placed in the path to remove one push token. updateGcmToken registers
     * a token with PUT and puts it in the body instead.
     */
    @DELETE("/api/v1/push/register/{registrationId}")
    Observable<Response> deleteGcmToken(@Path("registrationId") String registrationId,
                                        @Header("Cookie") String session);

    /**
     * Both ids are path segments, so each must be non-null for Retrofit to build the URL.
     */
    @DELETE("/api/v1/devices/{deviceId}/services/{serviceId}")
    Observable<Response> deletePremiumServiceForDevice(@Path("deviceId") String deviceId,
                                                       @Path("serviceId") String serviceId,
                                                       @Header("Cookie") String session);

    /**
     * Deletes the account behind the session cookie; no user id is sent.
     */
    @DELETE("/api/v1/users/_current")
    Observable<Response> deleteUser(@Header("Cookie") String session);

    /**
     * Anonymous check with no cookie, usable before the user has a session.
     */
    @GET("/api/v1/activations/{activationId}/valid")
    Observable<Valid> getActivationValid(@Path("activationId") String activationId);

    @GET("/api/v1/agreements")
    Observable<Terms.AgreementsWrapper> getAgreement(@Query("termId") String termId,
                                                     @Header("Cookie") String session);

    @GET("/api/v1/apps")
    Observable<VinliAppsWrapper> getApps(@Header("Cookie") String session);

    /**
     * replacementCaseId is an optional query parameter; the device id is required because it fills
     * the path.
     */
    @GET("/api/v1/devices/{deviceId}/carrierIdentifications")
    Observable<CarrierIdentification$CarrierIdentificationPageWrapper> getCarrierIdentifications(@Path("deviceId") String deviceId,
                                                                                                 @Query("replacementCaseId") String replacementCaseId,
                                                                                                 @Header("Cookie") String session);

    /**
     * Anonymous check of whether a case is already claimed, sent with no session.
     */
    @GET("/api/v1/cases/{caseId}/claimed")
    Observable<Claimed> getCaseClaimed(@Path("caseId") String caseId);

    /**
     * Catalog and config fetches take no session, so they work before login.
     */
    @GET("/api/v1/catalogApps")
    Observable<CatalogAppsWrapper> getCatalogApps();

    @GET("/api/v1/config")
    Observable<Config> getConfig();

    @GET("/api/v1/devices/{deviceId}/contacts")
    Observable<ContactsWrapper> getContacts(@Path("deviceId") String deviceId,
                                            @Header("Cookie") String session);

    @GET("/api/v1/purchases/creditCards")
    Observable<CreditCardsWrapper> getCreditCards(@Header("Cookie") String session);

    @GET("/api/v1/sessions/_current")
    Observable<SessionWrapper> getCurrentSession(@Header("Cookie") String session);

    /**
     * The vehicle id fills the path while deviceId is sent as a query parameter. The same split
     * appears in updateVehicle.
     */
    @GET("/api/v1/vehicles/{vehicleId}/status/_current")
    Observable<VehicleStatus.VehicleStatusWrapper> getCurrentVehicleStatus(@Path("vehicleId") String vehicleId,
                                                                           @Query("deviceId") String deviceId,
                                                                           @Header("Cookie") String session);

    /**
     * Global plan list fetched with no cookie; getDataPlansForDevice returns the per-device plans
     * and needs a session.
     */
    @GET("/api/v1/dataPlans")
    Observable<DataPlan.DataPlansWrapper> getDataPlans();

    @GET("/api/v1/devices/{deviceId}/dataPlans")
    Observable<BingeOnPlan$BingeOnPlansWrapper> getDataPlansForDevice(@Path("deviceId") String deviceId,
                                                                      @Header("Cookie") String session);

    @GET("/api/v1/devices/{deviceId}")
    Observable<DeviceWrapper> getDeviceDetails(@Path("deviceId") String deviceId,
                                               @Header("Cookie") String session);

    @GET("/api/v1/devices")
    Observable<DevicesWrapper> getDevices(@Header("Cookie") String session);

    /**
     * Here vehicleId is a query parameter, not a path segment. since is a primitive long, so it is
     * always sent; passing 0 yields since=0.
     */
    @GET("/api/v1/codes")
    Observable<DtcCode.DtcCodesWrapper> getDtcCodes(@Query("vehicleId") String vehicleId,
                                                    @Query("since") long since,
                                                    @Query("state") String state,
                                                    @Header("Cookie") String session);

    /**
     * Both type and id are path segments. pin is an optional query parameter next to them.
     */
    @GET("/api/v1/externalLinks/{type}/{id}")
    Observable<ExternalLink.ExternalLinkWrapper> getExternalLink(@Path("type") String type,
                                                                 @Path("id") String id,
                                                                 @Query("pin") String pin,
                                                                 @Header("Cookie") String session);

    /**
     * Reads the same IsRecurring type that setDeviceDataPlanRecurring writes with PUT to this
     * path.
     */
    @GET("/api/v1/devices/{deviceId}/recurringData")
    Observable<IsRecurring> getIsRecurringDataPlan(@Path("deviceId") String deviceId,
                                                   @Header("Cookie") String session);

    @GET("/api/v1/devices/{deviceId}/signals/_current")
    Observable<SignalWrapper> getLatestSignal(@Path("deviceId") String deviceId,
                                              @Header("Cookie") String session);

    /**
     * since is a primitive long and is always present in the query, as in the other bucket and
     * telemetry calls.
     */
    @GET("/api/v1/devices/{deviceId}/loadBuckets")
    Observable<LoadBucket.LoadBucketsWrapper> getLoadBuckets(@Path("deviceId") String deviceId,
                                                             @Query("since") long since,
                                                             @Header("Cookie") String session);

    /**
     * Both since and limit are primitive longs, so each request carries explicit values for both.
     */
    @GET("/api/v1/devices/{deviceId}/locations")
    Observable<Location.TelemetryLocationsWrapper> getLocations(@Path("deviceId") String deviceId,
                                                                @Query("since") long since,
                                                                @Query("limit") long limit,
                                                                @Header("Cookie") String session);

    /**
     * Store lookup by coordinates sent as lat and lng doubles with the session cookie.
     * MyVinliServiceV2 has a variant authenticated by an Authorization header.
     */
    @GET("/api/v1/meineke")
    Observable<MeinekeStore.MeinekeStoreWrapper> getMeinekeStore(@Query("lat") double lat,
                                                                 @Query("lng") double lng,
                                                                 @Header("Cookie") String session);

    /**
     * Global service list with no cookie. getPremiumServicesForDevice returns the same wrapper
     * type scoped to one device.
     */
    @GET("/api/v1/services")
    Observable<PremiumService.PremiumServicesWrapper> getPremiumServices();

    @GET("/api/v1/devices/{deviceId}/services")
    Observable<PremiumService.PremiumServicesWrapper> getPremiumServicesForDevice(@Path("deviceId") String deviceId,
                                                                                  @Header("Cookie") String session);

    @GET("/api/v1/providers/{providerId}")
    Observable<Provider$ProviderWrapper> getProvider(@Path("providerId") String providerId,
                                                     @Header("Cookie") String session);

    @GET("/api/v1/devices/{deviceId}/rpmBuckets")
    Observable<RpmBucket$RpmBucketsWrapper> getRpmBuckets(@Path("deviceId") String deviceId,
                                                          @Query("since") long since,
                                                          @Header("Cookie") String session);

    /**
     * GET returns the device's current status. postTmoAuthCodeForPostPaidStatus POSTs an
     * authorization code and returns a PostPaid directly in its reply.
     */
    @GET("/api/v1/devices/{deviceId}/tmo-statuses/_current")
    Observable<PostPaid> getTmoPostPaidStatusForDevice(@Path("deviceId") String deviceId,
                                                       @Header("Cookie") String session);

    /**
     * This overload sends both since and until. The overload below leaves out until, so its query
     * has only since, and the server applies its own upper bound.
     */
    @GET("/api/v1/devices/{deviceId}/trip_score")
    Observable<TripScore> getTripScore(@Path("deviceId") String deviceId,
                                       @Query("since") long since,
                                       @Query("until") long until,
                                       @Header("Cookie") String session);

    /**
     * Same path as above, but the query has no until parameter.
     */
    @GET("/api/v1/devices/{deviceId}/trip_score")
    Observable<TripScore> getTripScore(@Path("deviceId") String deviceId,
                                       @Query("since") long since,
                                       @Header("Cookie") String session);

    /**
     * Overloaded in the same way as getTripScore: this version bounds both ends of the range.
     */
    @GET("/api/v1/devices/{deviceId}/stats")
    Observable<TripStats> getTripStats(@Path("deviceId") String deviceId,
                                       @Query("since") long since,
                                       @Query("until") long until,
                                       @Header("Cookie") String session);

    /**
     * Omits until, so only the lower bound is sent.
     */
    @GET("/api/v1/devices/{deviceId}/stats")
    Observable<TripStats> getTripStats(@Path("deviceId") String deviceId,
                                       @Query("since") long since,
                                       @Header("Cookie") String session);

    /**
     * Sends since, until and limit. The overload below drops until but keeps limit.
     */
    @GET("/api/v1/devices/{deviceId}/trips")
    Observable<Trip.TripsWrapper> getTrips(@Path("deviceId") String deviceId,
                                           @Query("since") long since,
                                           @Query("until") long until,
                                           @Query("limit") long limit,
                                           @Header("Cookie") String session);

    @GET("/api/v1/devices/{deviceId}/trips")
    Observable<Trip.TripsWrapper> getTrips(@Path("deviceId") String deviceId,
                                           @Query("since") long since,
                                           @Query("limit") long limit,
                                           @Header("Cookie") String session);

    /**
     * Coordinates travel as a single String query value. radius is a primitive int and is always
     * sent.
     */
    @GET("/api/v1/venues")
    Observable<Venue.VenuesWrapper> getVenues(@Query("coordinates") String coordinates,
                                              @Query("query") String query,
                                              @Query("radius") int radius,
                                              @Query("providerId") String providerId,
                                              @Header("Cookie") String session);

    /**
     * Wi-Fi settings sit under /wifiSettings/{deviceId}, not under /devices. putWifiSetting writes
     * the same WifiSetting type to this path.
     */
    @GET("/api/v1/wifiSettings/{deviceId}")
    Observable<WifiSetting> getWifiSetting(@Path("deviceId") String deviceId,
                                           @Header("Cookie") String session);

    @GET("/api/v1/devices/{deviceId}/wifiUsage")
    Observable<WifiUsage> getWifiUsage(@Path("deviceId") String deviceId,
                                       @Header("Cookie") String session);

    /**
     * group is passed as a free query string to choose how the history is grouped.
     */
    @GET("/api/v1/devices/{deviceId}/wifiUsageHistory")
    Observable<WifiUsageHistory> getWifiUsageHistory(@Path("deviceId") String deviceId,
                                                     @Query("group") String group,
                                                     @Header("Cookie") String session);

    /**
     * Password reset works without a session; only the email body is sent.
     */
    @POST("/api/v1/forgotPassword")
    Observable<Response> postForgotPassword(@Body EmailWrapper email);

    /**
     * Unlike most POSTs here, the reply is decoded into a PostPaid, so the caller gets the
     * resulting status at once.
     */
    @POST("/api/v1/devices/{deviceId}/tmo-statuses")
    Observable<PostPaid> postTmoAuthCodeForPostPaidStatus(@Body AuthorizationCode tmobileAuthCode,
                                                          @Path("deviceId") String deviceId,
                                                          @Header("Cookie") String session);

    @PUT("/api/v1/wifiSettings/{deviceId}")
    Observable<Response> putWifiSetting(@Body WifiSetting setting,
                                        @Path("deviceId") String deviceId,
                                        @Header("Cookie") String session);

    /**
     * replaceDevice and requestReplacement both send a CaseId body but post to different
     * sub-resources of the device.
     */
    @POST("/api/v1/devices/{deviceId}/replacements")
    Observable<Response> replaceDevice(@Body CaseId body,
                                       @Path("deviceId") String deviceId,
                                       @Header("Cookie") String session);

    /**
     * Sends an EmptyPayload as the body; the device id in the path and the cookie identify the
     * request.
     */
    @POST("/api/v1/devices/{deviceId}/requestedDeletions")
    Observable<Response> requestDeletion(@Body EmptyPayload body,
                                         @Path("deviceId") String deviceId,
                                         @Header("Cookie") String session);

    @POST("/api/v1/devices/{deviceId}/requestedReplacements")
    Observable<Response> requestReplacement(@Body CaseId body,
                                            @Path("deviceId") String deviceId,
                                            @Header("Cookie") String session);

    /**
     * Revokes an app by its id for the session's user.
     */
    @DELETE("/api/v1/apps/{appId}")
    Observable<Response> revokeApp(@Path("appId") String appId,
                                   @Header("Cookie") String session);

    @PUT("/api/v1/devices/{deviceId}/recurringData")
    Observable<Response> setDeviceDataPlanRecurring(@Body IsRecurring recurring,
                                                    @Path("deviceId") String deviceId,
                                                    @Header("Cookie") String session);

    /**
     * Posts the support ticket wrapper; only the status of the raw Response is available to the
     * caller.
     */
    @POST("/api/v1/help_tickets")
    Observable<Response> submitSupportRequest(@Body SupportTicket$SupportTicketWrapper body,
                                              @Header("Cookie") String session);

    /**
     * POSTs a ContactWrapper to the tests sub-resource of an existing contact, with the contact id
     * in the path.
     */
    @POST("/api/v1/contacts/{contactId}/tests")
    Observable<Response> testContact(@Body ContactWrapper body,
                                     @Path("contactId") String contactId,
                                     @Header("Cookie") String session);

    /**
     * The body parameter is named ignored; clientId and the session cookie determine the request.
     * The reply is an app-token wrapper.
     */
    @POST("/api/v1/deprecated/clients/{clientId}/tokens")
    Observable<VinliAppToken.VinliAppTokenWrapper> tokenForSession(@Body EmptyPayload ignored,
                                                                   @Path("clientId") String clientId,
                                                                   @Header("Cookie") String session);

    @PUT("/api/v1/contacts/{contactId}")
    Observable<Response> updateContact(@Body ContactWrapper body,
                                       @Path("contactId") String contactId,
                                       @Header("Cookie") String session);

    /**
     * PUT to the _current card, with the session first as in addCreditCard. The updated card comes
     * back as a CreditCardWrapper.
     */
    @PUT("/api/v1/purchases/creditCards/_current")
    Observable<CreditCardWrapper> updateCreditCard(@Header("Cookie") String session,
                                                   @Body CreditCard.CreditCardSeed creditCard);

    /**
     * Multipart PUT with the same three bracket-keyed parts as createDevice, plus the device id in
     * the path.
     */
    @Multipart
    @PUT("/api/v1/devices/{deviceId}")
    Observable<DeviceWrapper> updateDevice(@Path("deviceId") String deviceId,
                                           @Part("device[name]") String deviceName,
                                           @Part("device[iconImage]") String iconString,
                                           @Part("device[caseId]") String caseId,
                                           @Header("Cookie") String session);

    @PUT("/api/v1/devices/{deviceId}/ecallContacts")
    Observable<Response> updateECallPremiumContacts(@Body ECallPremiumContacts contacts,
                                                    @Path("deviceId") String deviceId,
                                                    @Header("Cookie") String session);

    @PUT("/api/v1/push/register")
    Observable<Response> updateGcmToken(@Body GcmToken body,
                                        @Header("Cookie") String session);

    /**
     * Password change uses POST to a changePassword action path rather than PUT on the user.
     */
    @POST("/api/v1/users/_current/changePassword")
    Observable<Response> updatePassword(@Body Password body,
                                        @Header("Cookie") String session);

    /**
     * PUTs the whole UserWrapper and decodes the server's updated copy from the reply.
     */
    @PUT("/api/v1/users/_current")
    Observable<UserWrapper> updateUser(@Body UserWrapper user,
                                       @Header("Cookie") String session);

    /**
     * vehicleId fills the path and deviceId is a query parameter, which ties the vehicle update to
     * a device.
     */
    @PUT("/api/v1/vehicles/{vehicleId}")
    Observable<Response> updateVehicle(@Body Vehicle.VehicleWrapper vehicle,
                                       @Path("vehicleId") String vehicleId,
                                       @Query("deviceId") String deviceId,
                                       @Header("Cookie") String session);
}
