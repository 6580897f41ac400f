// Stand-in for the backend's catalogue and content services: filter lists, faceted product search, product and
// spare-part (BOM) details, news, seminars, info texts, and the placeholder files and HTML pages they link to.
package de.lorderix.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import de.lorderix.standin.StandInServer.Req;
import de.lorderix.standin.StandInServer.Res;
import de.lorderix.standin.StandInServer.Route;

/**
 * Answers catalogue, content and page requests only from the Store's loaded JSON data. Search
 * filters the items in memory by item type, facet lists and words, then ranks them by score() and
 * then by itemId. Facets are counted over every match rather than only the returned hits. Product
 * details, BOMs and HTML pages are assembled from the same items and content texts.
 */
final class Catalog {
    /** Facet field name, request list key, item field. */
    private static final String[][] FACETS = {
            {"ItemCategories", "itemCategories", "itemCategory"}, {"ItemFamilies", "itemFamilies", "itemFamily"},
            {"ItemGroups", "itemGroups", "itemGroup"}, {"ItemClasses", "itemClasses", "itemClass"}};

    private Catalog() {}

    static void register(List<Route> routes) {
        String api = "/api/";
        StandInServer.route(routes, "GET", api + "categories", false, (st, r) -> lookup(st, "categories", "productCategories"));
        StandInServer.route(routes, "GET", api + "productfamilies", false, (st, r) -> lookup(st, "families", "productFamilies"));
        StandInServer.route(routes, "GET", api + "productgroups", false, (st, r) -> lookup(st, "groups", "productGroups"));
        StandInServer.route(routes, "GET", api + "classifications", false, (st, r) -> lookup(st, "classifications", "classifications"));
        StandInServer.route(routes, "POST", api + "products/search", false, Catalog::search);
        StandInServer.route(routes, "GET", api + "products/([^/]+)", false, Catalog::product);
        StandInServer.route(routes, "GET", api + "boms/([^/]+)", false, Catalog::bom);
        StandInServer.route(routes, "GET", api + "news", false, Catalog::news);
        StandInServer.route(routes, "GET", api + "seminars", false, Catalog::seminars);
        StandInServer.route(routes, "GET", api + "infos/(privacy|imprint)", false, Catalog::info);
        StandInServer.route(routes, "GET", "/files/([^/]+)", false, Catalog::file);
        StandInServer.route(routes, "GET", "/pages/(news|seminar|video)/([^/]+)\\.html", false, Catalog::itemPage);
        StandInServer.route(routes, "GET", "/pages/([^/]+)\\.html", false, Catalog::page);
        StandInServer.route(routes, "GET", api + "help/connect_([^/]+)\\.html", false, (st, r) -> {
            JsonObject help = Json.obj(Json.obj(st.content, "pages"), "connect-help");
            return html(200, Json.s(help, "title") + ": " + r.param(0), "<p>" + esc(Json.s(help, "body")) + "</p>");
        });
    }

    private static Res lookup(Store st, String listKey, String responseKey) {
        List<JsonObject> items = Json.list(st.catalog, listKey);
        return Res.ok(Json.o(responseKey, Json.a(items), "size", items.size()));
    }

    /** POST products/search: text AND facet filters (OR within one facet), facets counted over the matches. */
    static Res search(Store st, Req r) {
        JsonObject q = r.object();
        String text = Json.lower(Json.s(q, "searchQuery"));
        String[] words = text.isEmpty() ? new String[0] : text.split("\\s+");
        List<String> types = Json.strings(q, "itemTypes");
        int size = q.has("size") && q.get("size").isJsonPrimitive() ? Math.max(0, q.get("size").getAsInt()) : 100;
        List<JsonObject> matches = new ArrayList<>();
        Map<JsonObject, Integer> scores = new LinkedHashMap<>();
        items:
        for (JsonObject item : st.items()) {
            if (!types.isEmpty() && !types.contains(Json.s(item, "itemType"))) continue;
            for (String[] f : FACETS) {
                List<String> wanted = Json.strings(q, f[1]);
                if (!wanted.isEmpty() && !wanted.contains(Json.s(item, f[2]))) continue items;
            }
            int score = score(st, item, words);
            if (score < 0) continue;
            scores.put(item, score);
            matches.add(item);
        }
        matches.sort(Comparator.comparing((JsonObject i) -> -scores.get(i)).thenComparing(i -> Json.s(i, "itemId")));
        JsonArray hits = new JsonArray();
        for (JsonObject item : matches.subList(0, Math.min(size, matches.size())))
            hits.add(Json.o("product", hitView(item), "context", Json.o("score", scores.get(item))));
        JsonArray facets = new JsonArray();
        for (String[] f : FACETS) {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject item : matches) if (!Json.s(item, f[2]).isEmpty()) counts.merge(Json.s(item, f[2]), 1, Integer::sum);
            JsonArray values = new JsonArray();
            counts.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()))
                    .forEach(e -> values.add(Json.o("value", e.getKey(), "resultCount", e.getValue())));
            facets.add(Json.o("facetField", f[0], "values", values));
        }
        return Res.ok(Json.o("hits", hits, "facets", facets, "totalHits", matches.size()));
    }

    /** Every word must occur somewhere; exact codes weigh most, the first name line next. -1: no match. */
    private static int score(Store st, JsonObject item, String[] words) {
        if (words.length == 0) return 1;
        JsonObject name = Json.obj(item, "displayName");
        String line1 = Json.lower(Json.s(name, "line1"));
        String all = String.join(" ", line1, Json.lower(Json.s(name, "line2")), Json.lower(Json.s(name, "line3")),
                Json.lower(Json.s(item, "itemId")), Json.lower(Json.s(item, "Code")), Json.lower(Json.s(item, "itemEANCode")),
                Json.lower(st.name("families", Json.s(item, "itemFamily"))), Json.lower(st.name("categories", Json.s(item, "itemCategory"))));
        int score = 0;
        for (String w : words) {
            if (!all.contains(w)) return -1;
            score += w.equals(Json.lower(Json.s(item, "itemId"))) || w.equals(Json.lower(Json.s(item, "Code"))) ? 10 : line1.contains(w) ? 3 : 1;
        }
        return score;
    }

    static JsonObject hitView(JsonObject item) {
        return Json.o("itemId", Json.s(item, "itemId"), "displayName", Json.obj(item, "displayName"), "itemType", Json.s(item, "itemType"),
                "itemFamily", Json.s(item, "itemFamily"), "code", Json.s(item, "Code"), "itemThumbnail", Store.thumbnail(item),
                "phasedOutProduct", Json.bool(item, "phasedOutProduct"));
    }

    /** GET products/{id}: the item with its family name, language and a BOM built from its spare parts. */
    static Res product(Store st, Req r) {
        JsonObject item = st.item(r.param(0));
        if (item == null) return Res.error(404, "no product " + r.param(0));
        JsonObject v = Json.without(item, "loyaltyPoints", "spareParts");
        v.addProperty("itemFamilyName", st.name("families", Json.s(item, "itemFamily")));
        v.addProperty("language", r.headers.getFirst("lang") == null ? "de" : r.headers.getFirst("lang"));
        v.addProperty("itemCode_searchable", Json.lower(Json.s(item, "Code")));
        if (!v.has("phasedOutProduct")) v.addProperty("phasedOutProduct", false);
        List<String> parts = Json.strings(item, "spareParts");
        if (!parts.isEmpty()) {
            String bomId = "BOM-" + Json.s(item, "itemId");
            JsonArray children = new JsonArray();
            for (int i = 0; i < parts.size(); i++) {
                JsonObject part = st.item(parts.get(i));
                if (part == null) continue;
                JsonObject name = Json.obj(part, "displayName");
                children.add(Json.o("code", Json.s(part, "Code"), "itemName", (Json.s(name, "line1") + " " + Json.s(name, "line2")).trim(),
                        "itemThumbnail", Store.thumbnail(part), "childEntityId", Json.s(part, "itemId"),
                        "sortOrder", String.valueOf((i + 1) * 10), "bomNumber", bomId, "type", Json.s(part, "itemType")));
            }
            v.add("boms", Json.o("bomId", bomId, "code", Json.s(item, "Code"), "itemName", Json.s(Json.obj(item, "displayName"), "line1"),
                    "itemThumbnail", Store.thumbnail(item), "childLinks", children));
        }
        return Res.ok(v);
    }

    /** GET boms/{sparePartId}: the spare part and the products whose BOM lists it. */
    static Res bom(Store st, Req r) {
        JsonObject part = st.item(r.param(0));
        if (part == null || !Json.s(part, "itemType").equals("SparePart")) return Res.error(404, "no spare part " + r.param(0));
        JsonArray parents = new JsonArray();
        for (JsonObject p : st.items()) if (Json.strings(p, "spareParts").contains(Json.s(part, "itemId"))) parents.add(hitView(p));
        return Res.ok(Json.o("displayName", Json.obj(part, "displayName"), "parentProducts", parents, "ressources", part.get("ressources")));
    }

    static Res news(Store st, Req r) {
        List<JsonObject> news = Json.list(st.content, "news");
        news.sort(Comparator.comparing((JsonObject n) -> Json.num(n, "date")).reversed());
        return Res.ok(Json.a(news));
    }

    static Res seminars(Store st, Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject s : Json.list(st.content, "seminars")) out.add(Json.without(s, "id"));
        return Res.ok(out);
    }

    /** GET infos/{privacy|imprint}: the page's title and text (shape guessed: InfoResult is not in the code). */
    static Res info(Store st, Req r) {
        JsonObject page = Json.obj(Json.obj(st.content, "pages"), r.param(0));
        return Res.ok(Json.o("title", Json.s(page, "title"), "content", Json.s(page, "body"), "url", "/pages/" + r.param(0) + ".html"));
    }

    static Res file(Store st, Req r) throws Exception {
        Path dir = st.dataDir.resolve("files").normalize(), file = dir.resolve(r.param(0)).normalize();
        if (!file.startsWith(dir) || !Files.isRegularFile(file)) return Res.error(404, "no file " + r.param(0));
        String name = file.getFileName().toString();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
        return Res.bytes(200, type, Files.readAllBytes(file));
    }

    /** /pages/news/{id}.html, /pages/seminar/{id}.html, /pages/video/{itemId}.html rendered from the data. */
    static Res itemPage(Store st, Req r) {
        String kind = r.param(0), id = r.param(1);
        if (kind.equals("video")) {
            JsonObject item = st.item(id);
            if (item == null) return Res.error(404, "no product " + id);
            JsonObject name = Json.obj(item, "displayName");
            return html(200, "Video: " + Json.s(name, "line1"), "<p>" + esc(Json.s(name, "line2")) + "</p><img src=\"/files/image.png\" alt=\"\">");
        }
        for (JsonObject e : Json.list(st.content, kind.equals("news") ? "news" : "seminars"))
            if (Json.s(e, "id").equals(id)) return html(200, Json.s(e, "title"), "<p><em>" + esc(Json.s(e, "description")) + "</em></p>" + Json.s(e, "content"));
        return html(404, "Not found", "<p>No " + kind + " " + esc(id) + ".</p>");
    }

    /** /pages/{name}.html from the "pages" texts in content.json. */
    static Res page(Store st, Req r) {
        JsonObject page = Json.obj(Json.obj(st.content, "pages"), r.param(0));
        return page == null ? html(404, "Not found", "<p>No page " + esc(r.param(0)) + ".</p>")
                : html(200, Json.s(page, "title"), "<p>" + esc(Json.s(page, "body")) + "</p>");
    }

    private static Res html(int status, String title, String body) {
        String doc = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>";
        return Res.bytes(status, "text/html; charset=utf-8", doc.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
