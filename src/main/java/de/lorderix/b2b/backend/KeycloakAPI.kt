/*
 * Each method builds a form-encoded POST to the same token path and returns a Call<LoginResponse>,
 * which the caller then runs with execute or enqueue.
 */
package de.lorderix.b2b.backend

import de.lorderix.b2b.model.LoginResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The auth server's token endpoint, relative to keycloak_base_url: the password grant logs in,
 * the refresh_token grant renews the tokens.
 */
interface KeycloakAPI {

    /**
     * grantType is sent exactly as given, so the caller supplies the grant value along with the
     * credentials.
     */
    @FormUrlEncoded
    @POST("realms/lorderix/protocol/openid-connect/token")
    fun login(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("grant_type") grantType: String
    ): Call<LoginResponse>

    /**
     * Uses the same path and client fields as login, with refresh_token in place of username and
     * password.
     */
    @FormUrlEncoded
    @POST("realms/lorderix/protocol/openid-connect/token")
    fun refreshToken(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("refresh_token") refreshToken: String,
        @Field("grant_type") grantType: String
    ): Call<LoginResponse>
}
