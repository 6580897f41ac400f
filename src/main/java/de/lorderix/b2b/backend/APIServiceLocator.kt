/*
 * Builds and holds two Retrofit clients: one for the backend API and one for the token service
 * that getKeycloakAPI returns. Each client is created lazily once, under a lock, by
 * createRetrofit, so both share the same OkHttp setup. That setup has a TLS 1.2 connection spec,
 * 45-second timeouts and application interceptors that run in the order added. The interceptors
 * first turn the X-Auth-Requirement marker into a bearer token, then add locale and app headers,
 * then log, then apply any per-request read timeout. On a 401, TokenAuthenticator uses the refresh
 * token held in Token to fetch new tokens through the token-service client and retries once. Token
 * is the state shared between TokenInterceptor, which reads accessToken, and the authenticator,
 * which writes both tokens.
 */
package de.lorderix.b2b.backend

import androidx.preference.PreferenceManager

import de.lorderix.b2b.LorderixApp
import de.lorderix.b2b.R
import de.lorderix.b2b.constant.ErrorCode
import de.lorderix.b2b.misc.LocaleUtils

import dimitrovskif.smartcache.BasicCaching
import dimitrovskif.smartcache.SmartCallFactory

import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.Authenticator
import okhttp3.CipherSuite
import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.Route
import okhttp3.TlsVersion
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object APIServiceLocator {
    /**
     * These are the values the X-Auth-Requirement marker can carry; TokenInterceptor removes the
     * marker for both before the request is sent.
     */
    const val AUTH_REQUIREMENT_NONE = "none"
    const val AUTH_REQUIREMENT_USER = "user"

    const val AUTH_REQUIREMENT_HEADER = "X-Auth-Requirement"
    const val HEADER_AUTHORIZATION = "Authorization"
    const val HEADER_APP_PLATFORM = "appPlatform"
    const val HEADER_APP_PROFILE_ID = "appProfileId"
    const val HEADER_APP_ID = "appId"
    const val HEADER_COUNTRY = "country"
    const val HEADER_LANG = "lang"
    const val HEADER_CONTENT_TYPE = "Content-Type"

    /**
     * The cached backend client is built on the first getAPI call and reused afterwards.
     */
    private var apiInstance: API? = null

    // Callers read the API under both names.
    val api: API get() = getAPI()
    /**
     * JvmName is needed because the default JVM getter for a property named API would be getAPI,
     * which would clash with the getAPI function below.
     */
    @get:JvmName("getApiUpperCase") val API: API get() = getAPI()

    /**
     * Synchronization means concurrent first callers build the client only once. The
     * SmartCallFactory passed in is what lets API methods return SmartCall.
     */
    @Synchronized
    fun getAPI(): API {
        if (apiInstance == null) {
            val baseUrl = LorderixApp.instance.applicationContext.getString(R.string.base_url)
            apiInstance = createRetrofit(baseUrl, SmartCallFactory(BasicCaching.fromCtx(LorderixApp.instance.applicationContext))).create(de.lorderix.b2b.backend.API::class.java)
        }
        return apiInstance!!
    }

    /**
     * Lets a single request override the 45-second read timeout with a READ_TIMEOUT header in
     * milliseconds. For example, 120000 gives that call two minutes, while a missing or blank
     * header keeps the client default. The value must parse as an Int, because toInt throws
     * otherwise.
     */
    private class TimeoutInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val readTimeout = request.header(READ_TIMEOUT)
            return if (readTimeout.isNullOrBlank()) {
                chain.proceed(request)
            } else {
                chain.withReadTimeout(readTimeout.toInt(), TimeUnit.MILLISECONDS).proceed(request)
            }
        }
    }

    /**
     * Adds locale and app identity headers to every request. For a German locale the lang header
     * is de and the country header is the three-letter code DEU.
     */
    private class DefaultHeaderInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val context = LorderixApp.instance
            val curLocale = LocaleUtils.current()
            var profileName = PreferenceManager.getDefaultSharedPreferences(context).getString("profile", null)
            // A missing or empty profile preference is sent as an empty appProfileId header, since
            // OkHttp rejects null header values.
            if(profileName.isNullOrEmpty()) {
                profileName = ""
            }
            val newRequest = chain.request().newBuilder()
                .addHeader(HEADER_LANG, curLocale.language)
                .addHeader(HEADER_COUNTRY, curLocale.isO3Country)
                .addHeader(HEADER_APP_PLATFORM, "ANDROID")
                .addHeader(HEADER_APP_ID, "de.lorderix.b2b")
                .addHeader(HEADER_APP_PROFILE_ID, profileName)
                .build()
            return chain.proceed(newRequest)
        }
    }

    /**
     * Simulates a slow or failing network by sleeping delayInMillis before each request. It then
     * either returns a locally built 500 response with body MockError, without contacting the
     * server, or forwards the request. An interrupt during the sleep is only printed, and the
     * request still goes on.
     */
    private class BadNetworkInterceptor(private val delayInMillis: Long, private val fail: Boolean) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            try {
                Thread.sleep(delayInMillis)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            val response: Response
            if (fail) {
                response = Response.Builder()
                        .code(500)
                        .message("MockError")
                        .protocol(Protocol.HTTP_1_1)
                        .request(chain.request())
                        .body(ResponseBody.create(MediaType.parse("text/plain"), "MockError")).build()
            } else {
                response = chain.proceed(chain.request())
            }
            return response
        }
    }

    /**
     * Resolves the auth marker. The value none just strips the marker, and user replaces it with a
     * bearer Authorization header. Any other or missing value leaves the request unchanged.
     */
    private class TokenInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val header = chain.request().header(AUTH_REQUIREMENT_HEADER)
            val request: Request
            if(header == AUTH_REQUIREMENT_NONE){
                request = chain.request().newBuilder().removeHeader(AUTH_REQUIREMENT_HEADER).build()
            } else if(header == AUTH_REQUIREMENT_USER){
                synchronized(Token){
                    // The marker is removed while the Authorization header is added, so the server
                    // never sees X-Auth-Requirement.
                    request = createAuthenticatedRequest(chain.request(), "Bearer ${Token.accessToken}")
                }
            } else {
                request = chain.request()
            }

            return chain.proceed(request)
        }
        private fun createAuthenticatedRequest(origRequest: Request, token: String): Request{
            return origRequest.newBuilder()
                .removeHeader(AUTH_REQUIREMENT_HEADER)
                .addHeader(HEADER_AUTHORIZATION, token)
                .build()
        }
    }

    /**
     * OkHttp calls this after a 401 from the server. Returning a request retries with it, and
     * returning null hands the failed response to the caller.
     */
    private class TokenAuthenticator : Authenticator {

        override fun authenticate(route: Route?, response: Response): Request? {
            // Worked example: the first 401 has no prior response, so the count is 1 and a refresh
            // is tried. If the retried request also gets a 401, its priorResponse is the first
            // one, the count is 2 and this returns null. Each call therefore gets at most one
            // refresh.
            if(responseCount(response) >= 2) return null
            // The token-service client is built by createRetrofit too, so it has this
            // authenticator as well. If the refresh call itself gets a 401 on this thread, this
            // flag makes the nested call return null instead of recursing. Because the flag is
            // thread-local, it does not affect other threads.
            if(refreshInProgress.get() == true) return null
            if(response.code() == ErrorCode.UNAUTHORIZED){
                val refreshToken = Token.refreshToken
                if(refreshToken != null){
                    val ctx = LorderixApp.instance.applicationContext
                    val clientId = ctx.getString(R.string.keycloak_client_id)
                    val clientSecred = ctx.getString(R.string.keycloak_client_secret)
                    // The refresh uses the refresh_token grant with the client id and secret from
                    // string resources. execute runs synchronously on the thread that received the
                    // 401.
                    val refreshCall = getKeycloakAPI()
                        .refreshToken(clientId, clientSecred, refreshToken, "refresh_token")
                    try{
                        refreshInProgress.set(true)
                        val refreshResponse = refreshCall.execute()
                        if(refreshResponse.code() == 200){
                            val loginResponse = refreshResponse.body()
                            if(loginResponse != null) {
                                Token.accessToken = loginResponse.access_token
                                Token.refreshToken = loginResponse.refresh_token
                                // Both tokens are stored before the retry, so later requests get
                                // the new access token through TokenInterceptor. The retry
                                // replaces the Authorization header with the returned token type
                                // and access token.
                                return response.request().newBuilder().header(HEADER_AUTHORIZATION,"${loginResponse.token_type} ${loginResponse.access_token}").build()
                            }
                        }
                    } catch (ignore :IOException){} finally { refreshInProgress.set(false) }
                }
            }
            // A missing refresh token, a non-200 answer, an empty body or an IOException all end
            // here, letting the 401 reach the caller. The finally block clears the flag on every
            // path through the try.
            return null
        }
        /**
         * Counts this response plus every earlier one in its priorResponse chain, which includes
         * earlier redirects and auth retries of the same call.
         */
        private fun responseCount(response: Response): Int {
            var result = 1
            var r = response
            while (true){
                val pr = r.priorResponse() ?: break
                result++
                r = pr
            }
            return result
        }

    }


    /**
     * The token-service client is built without the SmartCall adapter, so its methods can use only
     * Retrofit's default return types such as Call.
     */
    private var keycloakAPI: KeycloakAPI? = null
    private val refreshInProgress = ThreadLocal<Boolean>()

    @Synchronized
    fun getKeycloakAPI(): KeycloakAPI {
        if (keycloakAPI == null) {
            val baseUrl = LorderixApp.instance.applicationContext.getString(R.string.keycloak_base_url)
            keycloakAPI = createRetrofit(baseUrl, null).create(KeycloakAPI::class.java)
        }
        return keycloakAPI!!
    }
    /**
     * This is the header name TimeoutInterceptor reads; its value is in milliseconds.
     */
    const val READ_TIMEOUT = "READ_TIMEOUT"
    /**
     * callAdapter is optional: the backend passes the SmartCallFactory and the token service
     * passes null.
     */
    private fun createRetrofit(baseUrl: String, callAdapter: CallAdapter.Factory?): Retrofit {
        val loggingInterceptor = HttpLoggingInterceptor()
        // Level NONE keeps the logging interceptor in the chain but writes nothing.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE

        // Only TLS 1.2 with the listed cipher suites is allowed. Because this is the sole
        // connection spec, hosts that cannot negotiate it fail the handshake, and plain http URLs
        // are refused.
        val spec = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).tlsVersions(TlsVersion.TLS_1_2)
            .cipherSuites(
                CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384,
                CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384,
                CipherSuite.TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256,
                CipherSuite.TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256,
                CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA384,
                CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA256,
                CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA256,
                CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256
            )

            .build()

        val equalityList = ArrayList<ConnectionSpec>()

        equalityList.add(spec)

        val clientBuilder = OkHttpClient.Builder()

        // Interceptors run in the order added, so TokenInterceptor strips the marker before
        // logging sees the request, and TimeoutInterceptor runs last before the network chain.
        clientBuilder.connectionSpecs(equalityList)
            .addInterceptor(TokenInterceptor()).addInterceptor(DefaultHeaderInterceptor()).addInterceptor(loggingInterceptor).addInterceptor(TimeoutInterceptor())
            .authenticator(TokenAuthenticator())
            .connectTimeout(45, TimeUnit.SECONDS)
            .readTimeout(45, TimeUnit.SECONDS)
            .writeTimeout(45, TimeUnit.SECONDS)


        val builder = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(clientBuilder.build())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
        callAdapter?.let {
            builder.addCallAdapterFactory(it)
        }
        return builder.build()
    }
}
