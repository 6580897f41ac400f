// Stand-in for the backend's account, company, lookup, push, support, loyalty and Connect-report services
// (every /api/ endpoint of the app's API interface that Catalog does not answer).
package de.lorderix.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import de.lorderix.standin.StandInServer.Req;
import de.lorderix.standin.StandInServer.Res;
import de.lorderix.standin.StandInServer.Route;

final class Api {
    private Api() {}

    static void register(List<Route> routes) {
        String api = "/api/";
        StandInServer.route(routes, "GET", api + "users/public/positions", false, (st, r) -> uuidNames(st.accounts, "positions"));
        StandInServer.route(routes, "GET", api + "users/public/functions", false, (st, r) -> uuidNames(st.accounts, "functions"));
        StandInServer.route(routes, "GET", api + "customers/public/countries", false, (st, r) -> uuidNames(st.accounts, "countries"));
        StandInServer.route(routes, "POST", api + "users/public/registration", false, Api::register);
        StandInServer.route(routes, "DELETE", api + "users/public/registration/user", true, (st, r) -> {
            st.deleteUser(r.user);
            return Res.empty(200);
        });
        StandInServer.route(routes, "POST", api + "users/([^/]+)/password/reset", false, Api::resetPassword);
        StandInServer.route(routes, "PUT", api + "users/signForLoyalty", true, Api::signForLoyalty);
        StandInServer.route(routes, "POST", api + "customers", true, Api::registerCustomer);
        StandInServer.route(routes, "GET", api + "customers/([^/]+)", true, (st, r) -> {
            JsonObject c = st.company(r.param(0));
            return c == null ? Res.error(404, "no customer " + r.param(0))
                    : Res.ok(Json.pick(st.companyView(c), "id", "companyname", "street", "zip", "city", "officePhone"));
        });
        StandInServer.route(routes, "GET", api + "customers/([^/]+)/user/([^/]+)", false, Api::contactPerson);
        StandInServer.route(routes, "PUT", api + "customers/([^/]+)/user/([^/]+)", true, Api::updateContactPerson);
        StandInServer.route(routes, "GET", api + "customers/([^/]+)/user", true, Api::searchContactPerson);
        StandInServer.route(routes, "POST", api + "customers/([^/]+)/user", true, Api::addContactPerson);
        StandInServer.route(routes, "GET", api + "notifications/category", false, (st, r) -> uuidNames(st.content, "notificationCategories"));
        StandInServer.route(routes, "POST", api + "notifications/device/registration", false, (st, r) -> device(st, r, null));
        StandInServer.route(routes, "PUT", api + "notifications/device/([^/]+)", false, (st, r) -> device(st, r, r.param(0)));
        StandInServer.route(routes, "GET", api + "videochat/agent/availability/([^/]+)", false, Api::agents);
        StandInServer.route(routes, "GET", api + "support/contact/public", false,
                (st, r) -> Res.ok(Json.o("contacts", Json.a(Json.list(Json.obj(st.content, "support"), "publicContacts")))));
        StandInServer.route(routes, "GET", api + "support/contact/user", true, Api::userContacts);
        StandInServer.route(routes, "GET", api + "support/search/([^/]+)/([^/]+)", true, Api::localContacts);
        StandInServer.route(routes, "GET", api + "loyalty/bookings", true, Api::bookings);
        StandInServer.route(routes, "POST", api + "loyalty/bookings", true, Api::book);
        StandInServer.route(routes, "POST", api + "connect/report", false, Api::report);
    }

    private static Res uuidNames(JsonObject source, String key) {
        JsonArray out = new JsonArray();
        for (JsonObject o : Json.list(source, key)) out.add(Json.pick(o, "uuid", "name"));
        return Res.ok(out);
    }

    // ---- registration and account

    /** POST users/public/registration: stores a new user (confirmed unless standin.confirmNewUsers=false). */
    static Res register(Store st, Req r) {
        JsonObject b = r.object();
        List<String> missing = new ArrayList<>();
        for (String k : new String[]{"mail", "password", "firstname", "lastname"}) if (Json.s(b, k).isBlank()) missing.add(k);
        if (!missing.isEmpty()) return Res.error(400, "missing fields: " + String.join(", ", missing));
        String mail = Json.s(b, "mail").trim(), country = Json.s(b, "country").isBlank() ? "100000008" : Json.s(b, "country");
        if (!mail.contains("@") || !mail.contains(".")) return Res.error(400, "invalid e-mail address");
        if (!Json.s(b, "position").isBlank() && !st.hasUuid("positions", Json.s(b, "position"))) return Res.error(400, "unknown position");
        if (!st.hasUuid("countries", country)) return Res.error(400, "unknown country");
        if (st.userByMail(mail) != null) return Res.error(409, "a user with this e-mail address exists");
        JsonObject company = Json.pick(b, "companyname", "street", "city", "zip", "officePhone");
        company.addProperty("country", country);
        JsonObject user = st.newUser(Json.o("mail", mail, "password", Json.s(b, "password"),
                "confirmed", !"false".equals(System.getProperty("standin.confirmNewUsers")),
                "salutation", Json.s(b, "salutation"), "firstname", Json.s(b, "firstname"), "lastname", Json.s(b, "lastname"),
                "position", Json.s(b, "position"), "phone", Json.s(b, "phone"), "company", company));
        return Res.ok(Json.o("keycloakId", Json.s(user, "keycloakId")));
    }

    static Res resetPassword(Store st, Req r) {
        JsonObject user = st.userByMail(r.param(0));
        if (user == null) return Res.error(404, "no user " + r.param(0));
        if (!Json.bool(user, "confirmed")) return Res.error(400, "e-mail address not confirmed");
        user.addProperty("passwordResetRequested", Store.now());
        return Res.empty(200);
    }

    static Res signForLoyalty(Store st, Req r) {
        if (!st.linked(r.user)) return Res.error(409, "link the account to a company first");
        if (Json.s(r.user, "loyalty").equals("none") || Json.s(r.user, "loyalty").isEmpty())
            r.user.addProperty("loyalty", Boolean.getBoolean("standin.loyaltyAutoApprove") ? "approved" : "waiting");
        return Res.empty(200);
    }

    /**
     * POST customers: links the caller to a company. mode SEARCH answers 409 {"customers":[...],"size":N} when
     * companies of that name exist; otherwise, and in mode IGNORE, it links to customerId or creates the company.
     */
    static Res registerCustomer(Store st, Req r) {
        JsonObject b = r.object(), user = r.user, reg = Json.obj(user, "company");
        if (st.linked(user)) return Res.ok(crmIds(user));
        String mode = Json.s(b, "mode").toUpperCase();
        String name = or(Json.s(b, "companyname"), Json.s(reg, "companyname"));
        if (mode.equals("SEARCH")) {
            List<JsonObject> found = st.companiesNamed(name);
            if (!found.isEmpty()) {
                JsonArray list = new JsonArray();
                found.forEach(c -> list.add(st.companyView(c)));
                return Res.json(409, Json.o("customers", list, "size", found.size()));
            }
        } else if (!mode.equals("IGNORE")) {
            return Res.error(400, "mode must be SEARCH or IGNORE");
        }
        JsonObject company;
        int status = 200;
        if (mode.equals("IGNORE") && !Json.s(b, "customerId").isBlank()) {
            company = st.company(Json.s(b, "customerId"));
            if (company == null) return Res.error(404, "no customer " + Json.s(b, "customerId"));
        } else {
            if (name.isBlank()) return Res.error(400, "companyname missing");
            String country = or(Json.s(b, "country"), Json.s(reg, "country"));
            company = st.newCompany(name, or(Json.s(b, "street"), Json.s(reg, "street")), or(Json.s(b, "city"), Json.s(reg, "city")),
                    or(Json.s(b, "zip"), Json.s(reg, "zip")), or(Json.s(b, "officePhone"), Json.s(reg, "officePhone")),
                    st.hasUuid("countries", country) ? country : "100000008");
            status = 201;
        }
        st.link(user, company);
        return Res.json(status, crmIds(user));
    }

    private static JsonObject crmIds(JsonObject user) {
        return Json.o("userCRMId", Json.s(user, "userCRMId"), "customerCRMId", Json.s(user, "customerCRMId"));
    }

    private static String or(String a, String b) {
        return a.isBlank() ? b : a;
    }

    /** GET customers/{c}/user/{u}: the Customer shape (user, customer, accountManager). */
    static Res contactPerson(Store st, Req r) {
        JsonObject user = st.userByCrm(r.param(0), r.param(1)), company = st.company(r.param(0));
        if (user == null || company == null) return Res.error(404, "no user " + r.param(1) + " at customer " + r.param(0));
        return Res.ok(Json.o("user", st.userView(user), "customer", st.companyView(company), "accountManager", Json.obj(company, "accountManager")));
    }

    static Res updateContactPerson(Store st, Req r) {
        if (!Json.s(r.user, "userCRMId").equals(r.param(1)) || !Json.s(r.user, "customerCRMId").equals(r.param(0)))
            return Res.error(403, "only the own account can be changed");
        JsonObject b = r.object();
        String mail = Json.s(b, "mail").trim();
        if (!mail.isEmpty() && !mail.equalsIgnoreCase(Json.s(r.user, "mail"))) {
            if (!mail.contains("@")) return Res.error(400, "invalid e-mail address");
            if (st.userByMail(mail) != null) return Res.error(409, "a user with this e-mail address exists");
            r.user.addProperty("mail", mail);
        }
        if (b.has("position") && !b.get("position").isJsonNull() && !st.hasUuid("positions", Json.s(b, "position")))
            return Res.error(400, "unknown position");
        for (String k : new String[]{"salutation", "firstname", "lastname", "position", "phone"})
            if (b.has(k) && !b.get(k).isJsonNull()) r.user.addProperty(k, Json.s(b, k));
        return Res.empty(200);
    }

    static Res searchContactPerson(Store st, Req r) {
        if (!Json.s(r.user, "customerCRMId").equals(r.param(0))) return Res.error(403, "not a member of customer " + r.param(0));
        JsonObject found = st.userByMail(r.query.getOrDefault("email", ""));
        if (found == null || !Json.s(found, "customerCRMId").equals(r.param(0))) return Res.error(404, "no such contact person");
        return Res.ok(Json.o("keycloakId", Json.s(found, "keycloakId"), "user", st.userView(found)));
    }

    /** POST customers/{c}/user: adds a colleague (no password, unconfirmed) to the caller's company. */
    static Res addContactPerson(Store st, Req r) {
        JsonObject company = st.company(r.param(0));
        if (company == null) return Res.error(404, "no customer " + r.param(0));
        if (!Json.s(r.user, "customerCRMId").equals(r.param(0))) return Res.error(403, "not a member of customer " + r.param(0));
        JsonObject info = Json.obj(r.object(), "user");
        String mail = Json.s(info, "mail").trim();
        if (!mail.contains("@")) return Res.error(400, "invalid e-mail address");
        if (st.userByMail(mail) != null) return Res.error(409, "a user with this e-mail address exists");
        JsonObject user = st.newUser(Json.o("mail", mail, "confirmed", false, "salutation", Json.s(info, "salutation"),
                "firstname", Json.s(info, "firstname"), "lastname", Json.s(info, "lastname"), "position", Json.s(info, "position"),
                "phone", Json.s(info, "phone")));
        st.link(user, company);
        return Res.ok(Json.o("keycloakId", Json.s(user, "keycloakId")));
    }

    // ---- push devices

    /** POST registration (deviceId in the body) or PUT device/{id} (creates it when unknown). */
    static Res device(Store st, Req r, String id) {
        JsonObject b = r.object();
        String deviceId = id != null ? id : Json.s(b, "deviceId");
        if (deviceId.isBlank()) return Res.error(400, "deviceId missing");
        List<String> add = Json.strings(b, "enabledCategoryUUIDs"), remove = Json.strings(b, "disabledCategoryUUIDs");
        for (String uuid : add) if (!st.hasUuid(st.content, "notificationCategories", uuid)) return Res.error(400, "unknown category " + uuid);
        JsonObject device = st.devices.computeIfAbsent(deviceId, k -> Json.o("deviceId", k, "enabledCategoryUUIDs", new JsonArray()));
        List<String> enabled = Json.strings(device, "enabledCategoryUUIDs");
        if (id == null) enabled.clear();
        for (String uuid : add) if (!enabled.contains(uuid)) enabled.add(uuid);
        enabled.removeAll(remove);
        for (String k : new String[]{"deviceModel", "deviceOSVersion", "pushToken", "devicePlatform"})
            if (!Json.s(b, k).isEmpty()) device.addProperty(k, Json.s(b, k));
        JsonArray list = new JsonArray();
        enabled.forEach(list::add);
        device.add("enabledCategoryUUIDs", list);
        return Res.empty(200);
    }

    // ---- support

    /** Agents are available on the schedule in content.json (unless fixed by setAgentsAvailable or standin.agentsAvailable). */
    static Res agents(Store st, Req r) {
        Boolean fixed = st.agentsAvailable;
        if (fixed == null && System.getProperty("standin.agentsAvailable") != null) fixed = Boolean.getBoolean("standin.agentsAvailable");
        if (fixed == null) {
            JsonObject s = Json.obj(Json.obj(st.content, "support"), "videoChat");
            ZonedDateTime now = ZonedDateTime.now(ZoneId.of(Json.s(s, "zone")));
            LocalTime t = now.toLocalTime();
            DayOfWeek day = now.getDayOfWeek();
            fixed = Json.strings(s, "days").contains(String.valueOf(day.getValue()))
                    && !t.isBefore(LocalTime.parse(Json.s(s, "from"))) && t.isBefore(LocalTime.parse(Json.s(s, "to")));
        }
        return Res.ok(Json.o("availableAgents", fixed));
    }

    /** The customer contacts plus the account manager of the caller's company. */
    static Res userContacts(Store st, Req r) {
        JsonArray contacts = Json.a(Json.list(Json.obj(st.content, "support"), "userContacts"));
        JsonObject company = st.company(Json.s(r.user, "customerCRMId")), m = Json.obj(company, "accountManager");
        if (m != null)
            contacts.add(Json.o("title", "Account manager " + Json.s(m, "firstname") + " " + Json.s(m, "lastname"),
                    "phone", Json.s(m, "phone"), "mobile", null, "email", Json.s(m, "mail")));
        return Res.ok(Json.o("contacts", contacts));
    }

    /** GET support/search/{zip}/{country}: the region whose zip range holds the zip. */
    static Res localContacts(Store st, Req r) {
        String zip = r.param(0), country = r.param(1);
        if (!zip.matches("\\d{5}")) return Res.error(400, "zip must have five digits");
        for (JsonObject region : Json.list(Json.obj(st.content, "support"), "localContacts"))
            if (Json.s(region, "country").equals(country) && zip.compareTo(Json.s(region, "zipFrom")) >= 0 && zip.compareTo(Json.s(region, "zipTo")) <= 0)
                return Res.ok(Json.pick(region, "repplumberInstallerContact", "wholesalerContact", "repprojectBusinessContact"));
        return Res.error(404, "no local contacts for " + zip + " in " + country);
    }

    // ---- loyalty

    private static Res approvedOnly(JsonObject user) {
        return Json.s(user, "loyalty").equals("approved") ? null : Res.error(403, "loyalty registration not approved");
    }

    /**
     * POST loyalty/bookings: a JSON array of scanned products {productCode, latitude, longitude}. Answers one entry per
     * scan: IsValid with a Booking, or ErrorCode 400 (no code), 404 (unknown code), 2000 (already booked by the company),
     * 2001 (product earns no points), 2002 (phased-out product), 2003 (daily booking limit reached).
     */
    static Res book(Store st, Req r) {
        Res denied = approvedOnly(r.user);
        if (denied != null) return denied;
        JsonElement body = r.json();
        JsonArray scans = body.isJsonArray() ? body.getAsJsonArray() : new JsonArray();
        if (body.isJsonObject() && body.getAsJsonObject().size() > 0) scans.add(body);
        String company = Json.s(r.user, "customerCRMId"), userId = Json.s(r.user, "keycloakId"), today = Store.now().substring(0, 10);
        int limit = (int) Json.num(Json.obj(st.content, "loyalty"), "dailyLimit");
        JsonArray out = new JsonArray();
        for (JsonElement e : scans) {
            JsonObject scan = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            String code = Json.si(scan, "productCode").trim();
            double lat = Json.num(scan, "latitude"), lon = Json.num(scan, "longitude");
            JsonObject item = code.isEmpty() ? null : st.item(code);
            long bookedToday = st.bookings.stream().filter(b -> Json.s(b, "userId").equals(userId) && Json.s(b, "time").startsWith(today)).count();
            String error = code.isEmpty() ? "400" : item == null ? "404"
                    : Json.num(item, "loyaltyPoints") <= 0 ? "2001"
                    : Json.bool(item, "phasedOutProduct") ? "2002"
                    : st.bookings.stream().anyMatch(b -> Json.s(b, "company").equals(company) && Json.s(b, "itemId").equals(Json.s(item, "itemId"))) ? "2000"
                    : bookedToday >= limit ? "2003" : "";
            JsonObject scanned = Json.o("productCode", code, "latitude", lat, "longitude", lon);
            if (!error.isEmpty()) {
                out.add(Json.o("Booking", null, "ScannedProduct", scanned, "IsValid", false, "ErrorMessage", message(error), "ErrorCode", error));
                continue;
            }
            JsonObject booking = Json.o("id", UUID.randomUUID().toString(), "company", company, "userId", userId, "itemId", Json.s(item, "itemId"),
                    "code", code, "points", Json.num(item, "loyaltyPoints"), "latitude", lat, "longitude", lon, "time", Store.now());
            st.bookings.add(booking);
            out.add(Json.o("Booking", bookingView(st, booking, r.user), "ScannedProduct", scanned, "IsValid", true, "ErrorMessage", "", "ErrorCode", ""));
        }
        return Res.ok(out);
    }

    private static String message(String code) {
        switch (code) {
            case "400": return "No product code in the scan";
            case "404": return "Unknown product code";
            case "2000": return "This product has already been booked";
            case "2001": return "This product earns no loyalty points";
            case "2002": return "This product is phased out";
            default: return "Daily booking limit reached";
        }
    }

    /** GET loyalty/bookings: all bookings of the caller's company, newest first, with the score sums. */
    static Res bookings(Store st, Req r) {
        Res denied = approvedOnly(r.user);
        if (denied != null) return denied;
        String company = Json.s(r.user, "customerCRMId");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject b : st.bookings) if (Json.s(b, "company").equals(company)) mine.add(b);
        mine.sort(Comparator.comparing((JsonObject b) -> Json.s(b, "time")).reversed());
        JsonArray list = new JsonArray();
        int sum = 0;
        for (JsonObject b : mine) {
            list.add(bookingView(st, b, r.user));
            sum += (int) Json.num(b, "points");
        }
        String first = st.users.stream().filter(u -> Json.s(u, "customerCRMId").equals(company))
                .map(u -> Json.s(u, "userCRMId")).min(String::compareTo).orElse("");
        return Res.ok(Json.o("LastLogOnTimestamp", or(Json.s(r.user, "lastLogin"), Store.now()), "ScoreSum", sum, "ScoreSumCredits", sum,
                "ScoreSumDebits", 0, "IsMainAccount", first.equals(Json.s(r.user, "userCRMId")), "bookings", list));
    }

    /** The BookingItem shape; SubAccount names the colleague who booked, empty for the caller's own bookings. */
    private static JsonObject bookingView(Store st, JsonObject b, JsonObject caller) {
        JsonObject item = st.item(Json.s(b, "itemId")), booker = st.userById(Json.s(b, "userId"));
        boolean own = Json.s(b, "userId").equals(Json.s(caller, "keycloakId"));
        String name = (Json.s(Json.obj(item, "displayName"), "line1") + " " + Json.s(Json.obj(item, "displayName"), "line2")).trim();
        double points = Json.num(b, "points");
        String time = Json.s(b, "time");
        JsonObject credit = Json.o("CreditPublicId", "CR-" + Json.s(b, "id"), "ProductPublicId", Json.s(b, "itemId"), "ScoreUnit", points,
                "Score", points, "Amount", 1.0, "ProductMetadata", Json.o(
                        "MediaSignalProductInfo", Json.o("ProductItemCode", Json.s(item, "Code"), "ProductName", name, "ProductScore", points,
                                "ProductImageUrl", Store.thumbnail(item)),
                        "GeoLocation", Json.o("Latitude", Json.num(b, "latitude"), "Longitude", Json.num(b, "longitude"))),
                "Purpose", "ProductScan", "Description", "Scan of " + name, "Identifier", Json.s(b, "code"));
        return Json.o("BookingPublicId", Json.s(b, "id"), "BookingStatusId", "Booked", "ParticipantPublicId", Json.s(b, "company"),
                "SubAccount", Json.o("FirstName", own || booker == null ? "" : Json.s(booker, "firstname"),
                        "LastName", own || booker == null ? "" : Json.s(booker, "lastname")),
                "LastChangeTimestamp", time, "CreateTimestamp", time, "RegistrationTimestamp", time, "BookingTimestamp", time,
                "BookingType", "Credit", "Purpose", "ProductScan", "Score", points, "Credit", credit);
    }

    // ---- connect

    /** POST connect/report: keeps the report (see StandInServer.reports()); title and sections are required. */
    static Res report(Store st, Req r) {
        JsonObject b = r.object();
        if (Json.s(b, "title").isBlank() || !b.has("sections") || !b.get("sections").isJsonArray()) return Res.error(400, "title and sections required");
        b.addProperty("receivedAt", Store.now());
        st.reports.add(b);
        return Res.empty(200);
    }
}
