// Stand-in for the backend's and auth server's storage: the data files plus in-memory users, companies,
// sessions, devices, bookings and reports. Callers hold the Store monitor (StandInServer dispatches under it).
package de.lorderix.standin;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Store {
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").withZone(ZoneOffset.UTC);

    final Path dataDir;
    JsonObject catalog, accounts, content;
    final List<JsonObject> companies = new ArrayList<>();
    final List<JsonObject> users = new ArrayList<>();
    final Map<String, JsonObject> devices = new LinkedHashMap<>();
    final Map<String, String> sessions = new LinkedHashMap<>(); // session id -> keycloakId
    final List<JsonObject> bookings = new ArrayList<>();
    final List<JsonObject> reports = new ArrayList<>();
    Boolean agentsAvailable; // null: computed from the video chat schedule
    private int nextCompany, nextUser;

    Store(Path dataDir) throws IOException {
        this.dataDir = dataDir;
        reset();
    }

    static Path defaultDataDir() {
        return Paths.get(System.getProperty("standin.data", "stubs/server/data"));
    }

    /** Reloads the data files and forgets everything learnt since. */
    synchronized void reset() throws IOException {
        catalog = Json.load(dataDir.resolve("catalog.json"));
        accounts = Json.load(dataDir.resolve("accounts.json"));
        content = Json.load(dataDir.resolve("content.json"));
        companies.clear();
        users.clear();
        devices.clear();
        sessions.clear();
        bookings.clear();
        reports.clear();
        agentsAvailable = null;
        companies.addAll(Json.list(accounts, "companies"));
        users.addAll(Json.list(accounts, "users"));
        nextCompany = 1000 + companies.size() + 1;
        nextUser = 2000 + users.size() + 1;
    }

    static String now() {
        return ISO.format(Instant.now());
    }

    // ---- users and companies

    JsonObject userByMail(String mail) {
        for (JsonObject u : users) if (Json.lower(Json.s(u, "mail")).equals(Json.lower(mail))) return u;
        return null;
    }

    JsonObject userById(String keycloakId) {
        for (JsonObject u : users) if (Json.s(u, "keycloakId").equals(keycloakId)) return u;
        return null;
    }

    JsonObject userByCrm(String customerId, String userId) {
        for (JsonObject u : users)
            if (Json.s(u, "userCRMId").equals(userId) && Json.s(u, "customerCRMId").equals(customerId)) return u;
        return null;
    }

    JsonObject company(String id) {
        for (JsonObject c : companies) if (Json.s(c, "id").equals(id)) return c;
        return null;
    }

    List<JsonObject> companiesNamed(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : companies) if (!name.isBlank() && Json.lower(Json.s(c, "companyname")).equals(Json.lower(name))) out.add(c);
        return out;
    }

    JsonObject newUser(JsonObject fields) {
        JsonObject u = fields.deepCopy();
        u.addProperty("keycloakId", UUID.randomUUID().toString());
        if (!u.has("loyalty")) u.addProperty("loyalty", "none");
        users.add(u);
        return u;
    }

    JsonObject newCompany(String name, String street, String city, String zip, String phone, String countryUUID) {
        JsonObject c = Json.o("id", "CUS-" + nextCompany++, "companyname", name, "street", street, "city", city, "zip", zip,
                "countryUUID", countryUUID, "officePhone", phone);
        companies.add(c);
        return c;
    }

    void link(JsonObject user, JsonObject company) {
        user.addProperty("customerCRMId", Json.s(company, "id"));
        if (Json.s(user, "userCRMId").isEmpty()) user.addProperty("userCRMId", "USR-" + nextUser++);
    }

    boolean linked(JsonObject user) {
        return !Json.s(user, "customerCRMId").isEmpty() && company(Json.s(user, "customerCRMId")) != null;
    }

    void deleteUser(JsonObject user) {
        users.remove(user);
        sessions.values().removeIf(id -> id.equals(Json.s(user, "keycloakId")));
    }

    // ---- lookups

    JsonObject country(String uuid) {
        for (JsonObject c : Json.list(accounts, "countries")) if (Json.s(c, "uuid").equals(uuid)) return c;
        return null;
    }

    boolean hasUuid(String listKey, String uuid) {
        return hasUuid(accounts, listKey, uuid);
    }

    boolean hasUuid(JsonObject source, String listKey, String uuid) {
        for (JsonObject c : Json.list(source, listKey)) if (Json.s(c, "uuid").equals(uuid)) return true;
        return false;
    }

    /** The Company shape the app reads: country name plus countryUUID. */
    JsonObject companyView(JsonObject c) {
        JsonObject country = country(Json.s(c, "countryUUID"));
        return Json.o("id", Json.s(c, "id"), "companyname", Json.s(c, "companyname"), "street", Json.s(c, "street"),
                "city", Json.s(c, "city"), "zip", Json.s(c, "zip"), "country", country == null ? "" : Json.s(country, "name"),
                "countryUUID", Json.s(c, "countryUUID"), "officePhone", Json.s(c, "officePhone"));
    }

    /** The UserRegistrationInfo shape: position as a number when it is one. */
    JsonObject userView(JsonObject u) {
        JsonObject v = Json.o("keycloakId", Json.s(u, "keycloakId"), "salutation", Json.s(u, "salutation"),
                "firstname", Json.s(u, "firstname"), "lastname", Json.s(u, "lastname"), "position", null,
                "phone", Json.s(u, "phone"), "mail", Json.s(u, "mail"));
        try {
            v.addProperty("position", Integer.parseInt(Json.s(u, "position")));
        } catch (NumberFormatException e) {
            v.remove("position");
        }
        return v;
    }

    // ---- catalogue

    List<JsonObject> items() {
        return Json.list(catalog, "products");
    }

    JsonObject item(String idOrCode) {
        for (JsonObject p : items())
            if (Json.s(p, "itemId").equalsIgnoreCase(idOrCode) || Json.s(p, "Code").equalsIgnoreCase(idOrCode)) return p;
        return null;
    }

    String name(String listKey, String id) {
        for (JsonObject o : Json.list(catalog, listKey)) if (Json.s(o, "id").equals(id)) return Json.s(o, "name");
        return "";
    }

    static String thumbnail(JsonObject item) {
        for (JsonObject r : Json.list(item, "ressources")) if (Json.s(r, "mimeType").startsWith("image/")) return Json.s(r, "url");
        return "";
    }
}
