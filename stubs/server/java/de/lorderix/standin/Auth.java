// Stand-in for the Keycloak-style auth server: the OpenID Connect token endpoint (password and refresh_token
// grants), logout, and the HS256 JWTs whose claims the app reads. Also checks Bearer tokens for /api/.
package de.lorderix.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import de.lorderix.standin.StandInServer.Req;
import de.lorderix.standin.StandInServer.Res;
import de.lorderix.standin.StandInServer.Route;

/**
 * Issues and checks HS256 tokens signed with one 32-byte secret per process. The secret is the
 * SHA-256 of standin.jwtSecret, or random bytes when that property is unset, so tokens from an
 * earlier run fail verify() after a restart unless the property stays fixed. Sessions live only in
 * the Store's sessions map, and a token counts only while its session_state still maps to its sub.
 */
final class Auth {
    static final String REALM = "lorderix";
    static final String OIDC = "/auth/realms/" + REALM + "/protocol/openid-connect/";
    private static final byte[] SECRET = new byte[32];

    static {
        String configured = System.getProperty("standin.jwtSecret");
        if (configured != null) System.arraycopy(sha256(configured), 0, SECRET, 0, 32);
        else new SecureRandom().nextBytes(SECRET);
    }

    private Auth() {}

    static void register(List<Route> routes) {
        StandInServer.route(routes, "POST", OIDC + "token", false, Auth::token);
        StandInServer.route(routes, "POST", OIDC + "logout", false, Auth::logout);
    }

    private static Res oauthError(int status, String error, String description) {
        return Res.json(status, Json.o("error", error, "error_description", description));
    }

    private static boolean clientOk(Map<String, String> f) {
        return System.getProperty("standin.clientId", "lorderix-app").equals(f.get("client_id"))
                && System.getProperty("standin.clientSecret", "standin-secret").equals(f.get("client_secret"));
    }

    /** POST token, form fields grant_type, client_id, client_secret and username+password or refresh_token. */
    static Res token(Store st, Req r) {
        Map<String, String> f = r.form();
        if (!clientOk(f)) return oauthError(401, "unauthorized_client", "Invalid client or client credentials");
        String grant = f.getOrDefault("grant_type", "");
        if (grant.equals("password")) {
            String mail = f.getOrDefault("username", ""), password = f.getOrDefault("password", "");
            if (mail.isBlank() || password.isEmpty()) return oauthError(401, "invalid_grant", "Invalid user credentials");
            JsonObject user = st.userByMail(mail);
            // An unknown e-mail address gets 404 user_not_found here. Keycloak instead answers an
            // unknown username the same way as a wrong password, with 401 invalid_grant and
            // Invalid user credentials.
            if (user == null) return oauthError(404, "user_not_found", "No user with this e-mail address");
            if (Json.s(user, "password").isEmpty() || !Json.s(user, "password").equals(password))
                return oauthError(401, "invalid_grant", "Invalid user credentials");
            if (!Json.bool(user, "confirmed")) return oauthError(400, "invalid_grant", "Account is not fully set up");
            String session = UUID.randomUUID().toString();
            st.sessions.put(session, Json.s(user, "keycloakId"));
            user.addProperty("lastLogin", Store.now());
            return Res.ok(tokens(st, user, session, r.origin));
        }
        if (grant.equals("refresh_token")) {
            // The refresh token's azp is never compared with the client that authenticated the
            // request, a check Keycloak makes before it refreshes.
            JsonObject claims = verify(f.getOrDefault("refresh_token", ""), "Refresh");
            String session = Json.s(claims, "session_state");
            JsonObject user = claims == null ? null : st.userById(Json.s(claims, "sub"));
            if (user == null || !Json.s(claims, "sub").equals(st.sessions.get(session)))
                return oauthError(400, "invalid_grant", "Invalid refresh token");
            return Res.ok(tokens(st, user, session, r.origin));
        }
        return oauthError(400, "unsupported_grant_type", "Unsupported grant_type: " + grant);
    }

    /** POST logout, form fields client_id, client_secret, refresh_token: ends the session. */
    static Res logout(Store st, Req r) {
        Map<String, String> f = r.form();
        if (!clientOk(f)) return oauthError(401, "unauthorized_client", "Invalid client or client credentials");
        JsonObject claims = verify(f.getOrDefault("refresh_token", ""), "Refresh");
        if (claims == null) return oauthError(400, "invalid_grant", "Invalid refresh token");
        st.sessions.remove(Json.s(claims, "session_state"));
        return Res.empty(204);
    }

    /** The user behind a valid, unexpired Bearer access token of a live session, else null. */
    static JsonObject bearer(Store st, Req r) {
        String h = r.headers.getFirst("Authorization");
        if (h == null || !h.regionMatches(true, 0, "Bearer ", 0, 7)) return null;
        JsonObject claims = verify(h.substring(7).trim(), "Bearer");
        if (claims == null || !Json.s(claims, "sub").equals(st.sessions.get(Json.s(claims, "session_state")))) return null;
        return st.userById(Json.s(claims, "sub"));
    }

    /** Role names are UserRole names: KEYCLOAK_REGISTRATION until linked to a company, then the loyalty status. */
    static JsonArray roles(Store st, JsonObject user) {
        JsonArray roles = new JsonArray();
        String loyalty = Json.s(user, "loyalty");
        roles.add(!st.linked(user) ? "KEYCLOAK_REGISTRATION"
                : loyalty.equals("approved") ? "LOYALTY_APPROVED"
                : loyalty.equals("waiting") ? "LOYALTY_WAITING_FOR_APPROVAL" : "LOYALTY_UNVERIFIED");
        roles.add("offline_access");
        roles.add("uma_authorization");
        return roles;
    }

    private static JsonObject tokens(Store st, JsonObject user, String session, String origin) {
        long now = Instant.now().getEpochSecond();
        int accessTtl = Integer.getInteger("standin.accessTtl", 300), refreshTtl = Integer.getInteger("standin.refreshTtl", 1800);
        String issuer = origin + "/auth/realms/" + REALM, sub = Json.s(user, "keycloakId");
        JsonObject access = Json.o("exp", now + accessTtl, "iat", now, "jti", UUID.randomUUID().toString(), "iss", issuer,
                "aud", "account", "sub", sub, "typ", "Bearer", "azp", System.getProperty("standin.clientId", "lorderix-app"),
                "session_state", session, "scope", "openid email profile", "email_verified", Json.bool(user, "confirmed"),
                "name", (Json.s(user, "firstname") + " " + Json.s(user, "lastname")).trim(), "preferred_username", Json.s(user, "mail"),
                "given_name", Json.s(user, "firstname"), "family_name", Json.s(user, "lastname"), "email", Json.s(user, "mail"),
                "salutation", Json.s(user, "salutation"), "position", Json.s(user, "position"), "phone", Json.s(user, "phone"),
                "realm_access", Json.o("roles", roles(st, user)));
        JsonObject company = st.linked(user) ? st.company(Json.s(user, "customerCRMId")) : Json.obj(user, "company");
        if (company != null) {
            JsonObject c = Json.pick(company, "companyname", "street", "city", "zip", "officePhone", "country");
            if (company.has("countryUUID")) c.addProperty("country", Json.s(company, "countryUUID"));
            access.add("company", c);
        }
        if (st.linked(user))
            access.add("crm", Json.o("customerCRMId", Json.s(user, "customerCRMId"), "userCRMId", Json.s(user, "userCRMId")));
        JsonObject refresh = Json.o("exp", now + refreshTtl, "iat", now, "jti", UUID.randomUUID().toString(), "iss", issuer,
                "aud", issuer, "sub", sub, "typ", "Refresh", "azp", Json.s(access, "azp"), "session_state", session,
                "scope", "openid email profile");
        // The requested scope is ignored, and no id_token is returned. Keycloak adds an id_token
        // when the request asks for the openid scope.
        return Json.o("access_token", sign(access), "expires_in", accessTtl, "refresh_expires_in", refreshTtl,
                "refresh_token", sign(refresh), "token_type", "Bearer", "not-before-policy", 0,
                "session_state", session, "scope", "openid email profile");
    }

    static String sign(JsonObject payload) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String head = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\",\"kid\":\"standin\"}".getBytes(StandardCharsets.UTF_8));
        String body = b64.encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8));
        return head + "." + body + "." + b64.encodeToString(hmac(head + "." + body));
    }

    /** The payload of a well-signed, unexpired token of the given typ, else null. */
    static JsonObject verify(String jwt, String typ) {
        String[] parts = jwt.split("\\.");
        if (parts.length != 3) return null;
        try {
            byte[] given = Base64.getUrlDecoder().decode(parts[2]);
            if (!MessageDigest.isEqual(given, hmac(parts[0] + "." + parts[1]))) return null;
            JsonObject claims = Json.parse(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            boolean live = Json.num(claims, "exp") > Instant.now().getEpochSecond();
            return live && typ.equals(Json.s(claims, "typ")) ? claims : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static byte[] hmac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRET, "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] sha256(String s) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
