/*
 * Declares the backend's REST endpoints as a Retrofit interface. APIServiceLocator.getAPI turns it
 * into a working client and resolves each relative path against the base URL from resources.
 * Methods returning Call are plain Retrofit calls that the caller runs with execute or enqueue.
 * Methods returning SmartCall go through the SmartCallFactory adapter, which is backed by
 * BasicCaching. Endpoints tagged with the X-Auth-Requirement:user header are picked up by
 * TokenInterceptor, which swaps that marker for a bearer Authorization header. Untagged endpoints
 * pass through with no token added.
 */
package de.lorderix.b2b.backend

import de.lorderix.b2b.model.AvailableAgents
import de.lorderix.b2b.model.BomItem
import de.lorderix.b2b.model.CategoryResponse
import de.lorderix.b2b.model.ClassificationResponse
import de.lorderix.b2b.model.ConnectReportDto
import de.lorderix.b2b.model.ContactsDto
import de.lorderix.b2b.model.Customer
import de.lorderix.b2b.model.CustomerItem
import de.lorderix.b2b.model.CustomersRegistrationResult
import de.lorderix.b2b.model.Device
import de.lorderix.b2b.model.DeviceToUpdate
import de.lorderix.b2b.model.InfoResult
import de.lorderix.b2b.model.LocalSupportContactDto
import de.lorderix.b2b.model.LoyaltyBookingsResponse
import de.lorderix.b2b.model.NewsItem
import de.lorderix.b2b.model.ProductFamilyResponse
import de.lorderix.b2b.model.ProductGroupResponse
import de.lorderix.b2b.model.ProductItem
import de.lorderix.b2b.model.ProductSearchMWConstructor
import de.lorderix.b2b.model.ProductSearchMWResponse
import de.lorderix.b2b.model.PublicRegistrationConstructor
import de.lorderix.b2b.model.RegisterLoyaltyBookingsResponse
import de.lorderix.b2b.model.RegistrationConstructor
import de.lorderix.b2b.model.SeminarItem
import de.lorderix.b2b.model.UserInfo
import de.lorderix.b2b.model.UserRegistrationInfo
import de.lorderix.b2b.model.UserRegistrationResult
import de.lorderix.b2b.model.UsergridDto

import dimitrovskif.smartcache.SmartCall

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface API {
    /**
     * The bomId segment is filled from partID, and Retrofit percent-encodes the value, so a slash
     * inside it stays within one path segment instead of adding a new one.
     */
    @GET("boms/{bomId}")
    fun getSparePart(@Path("bomId")partID: String): Call<BomItem>

    /**
     * The Gson converter serializes the search constructor to JSON as the request body; this call
     * carries no auth marker, so no bearer token is added.
     */
    @POST("products/search")
    fun searchProduct(@Body productSearchConstructor: ProductSearchMWConstructor): Call<ProductSearchMWResponse>

    @GET("products/{productId}")
    fun getProduct(@Path("productId")productId: String): Call<ProductItem>

    @GET("notifications/category")
    fun getNotificationCategories(): Call<List<UsergridDto>>

    /**
     * Catalogue lists return SmartCall, so they are wrapped by the SmartCallFactory adapter backed
     * by BasicCaching, unlike the plain Call methods.
     */
    @GET("categories")
    fun getCategories(): SmartCall<CategoryResponse>

    @GET("productgroups")
    fun getProductGroups(): SmartCall<ProductGroupResponse>

    @GET("productfamilies")
    fun getProductFamilies(): SmartCall<ProductFamilyResponse>

    @GET("classifications")
    fun getClassifications(): SmartCall<ClassificationResponse>

    @GET("customers/{customerId}/user/{userId}")
    fun getContactPerson(@Path("customerId") customerId: String, @Path("userId") userId: String): Call<Customer>

    @PUT("customers/{customerId}/user/{userId}")
    @Headers("X-Auth-Requirement:user")
    fun updatePersonData(@Path("customerId") customerId: String, @Path("userId") userId: String, @Body userInfo: UserRegistrationInfo): Call<Void>

    @GET("customers/{customerId}/user")
    @Headers("X-Auth-Requirement:user")
    fun searchContactPerson(@Path("customerId") customerId: String, @Query("email") email: String): Call<UserInfo>

    @POST("customers/{customerId}/user")
    @Headers("X-Auth-Requirement:user")
    fun addContactPerson(@Path("customerId") customerId: String, @Body userInfo: UserInfo): Call<UserRegistrationResult>

    @GET("customers/{customerId}")
    @Headers("X-Auth-Requirement:user")
    fun getCustomer(@Path("customerId") customerId: String): Call<CustomerItem>

    @POST("users/public/registration")
    fun registerUser(@Body registrationData: PublicRegistrationConstructor): Call<UserRegistrationResult>

    @PUT("users/signForLoyalty")
    @Headers("X-Auth-Requirement:user")
    fun signForLoyalty(): Call<Void>

    @DELETE("users/public/registration/user")
    @Headers("X-Auth-Requirement:user")
    fun deleteUser(): Call<Unit>

    @GET("news")
    fun getNews(): Call<List<NewsItem>>

    /**
     * country is declared Int, so Retrofit writes it into the path as its decimal digits, while
     * zip is inserted as given.
     */
    @GET("support/search/{zip}/{country}")
    @Headers("X-Auth-Requirement:user")
    fun getLocalContacts(@Path("zip") zip: String, @Path("country") country: Int): Call<LocalSupportContactDto>

    @GET("seminars")
    fun getSeminars(): Call<List<SeminarItem>>

    /**
     * The platform segment is fixed in the path, so only agent availability for this platform is
     * requested.
     */
    @GET("videochat/agent/availability/ANDROID")
    fun expertAvailable(): Call<AvailableAgents>

    @GET("support/contact/public")
    fun getPublicContacts(): Call<ContactsDto>

    @GET("support/contact/user")
    @Headers("X-Auth-Requirement:user")
    fun getUserContacts(): Call<ContactsDto>

    @GET("loyalty/bookings")
    @Headers("X-Auth-Requirement:user")
    fun getLoyaltyBookings(): Call<LoyaltyBookingsResponse>

    @POST("loyalty/bookings")
    @Headers("X-Auth-Requirement:user", "Content-Type:application/json")
    fun registerLoyaltyBooking(@Body payload: String): Call<List<RegisterLoyaltyBookingsResponse>>

    @POST("customers")
    @Headers("X-Auth-Requirement:user")
    fun registerCustomer(@Body payload: RegistrationConstructor): Call<CustomersRegistrationResult>

    /**
     * Countries, the privacy and imprint texts, and positions also return SmartCall, so they go
     * through the same caching adapter as the catalogue lists.
     */
    @GET("customers/public/countries")
    fun getCountries(): SmartCall<List<UsergridDto>>

    @GET("infos/privacy")
    fun getPrivacy(): SmartCall<InfoResult>

    @GET("infos/imprint")
    fun getImprint(): SmartCall<InfoResult>

    /**
     * Push device registration and update carry no auth marker, so TokenInterceptor leaves them
     * without a bearer token.
     */
    @POST("notifications/device/registration")
    fun registerPush(@Body payload: Device): Call<Void>

    @PUT("notifications/device/{deviceId}")
    fun updatePush(@Path("deviceId") deviceId: String, @Body payload: DeviceToUpdate): Call<Void>

    @GET("notifications/category")
    fun getPushMessages(): Call<UsergridDto>

    @POST("connect/report")
    fun sendConnectReport(@Body report: ConnectReportDto): Call<Void>

    /**
     * The username goes into the path; this endpoint is untagged, so it is called without a bearer
     * token.
     */
    @POST("users/{username}/password/reset")
    fun resetPassword(@Path("username") username: String): Call<Void>

    @GET("users/public/functions")
    fun getUsersPublicFunctions(): Call<List<UsergridDto>>

    @GET("users/public/positions")
    fun getPositions(): SmartCall<List<UsergridDto>>
}
