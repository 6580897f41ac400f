// Stand-in for the back-office steps of the backend and auth server that no app screen performs: approving a
// loyalty registration, confirming an e-mail address, fixing video chat availability, resetting, reading reports.
// In-process: StandInServer.approveLoyalty(...) etc.; separate process: POST /admin/... (loopback only).
package de.lorderix.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import de.lorderix.standin.StandInServer.Res;
import de.lorderix.standin.StandInServer.Route;

final class Admin {
    private Admin() {}

    static void register(List<Route> routes) {
        StandInServer.route(routes, "POST", "/admin/approveLoyalty", false,
                (st, r) -> found(approveLoyalty(st, r.query.getOrDefault("email", ""))));
        StandInServer.route(routes, "POST", "/admin/confirmUser", false,
                (st, r) -> found(confirmUser(st, r.query.getOrDefault("email", ""))));
        StandInServer.route(routes, "POST", "/admin/agents", false, (st, r) -> {
            String v = r.query.getOrDefault("available", "");
            st.agentsAvailable = v.equals("true") ? Boolean.TRUE : v.equals("false") ? Boolean.FALSE : null;
            return Res.empty(204);
        });
        StandInServer.route(routes, "POST", "/admin/reset", false, (st, r) -> {
            st.reset();
            return Res.empty(204);
        });
        StandInServer.route(routes, "GET", "/admin/reports", false, (st, r) -> {
            JsonArray out = new JsonArray();
            st.reports.forEach(out::add);
            return Res.ok(out);
        });
    }

    private static Res found(boolean ok) {
        return ok ? Res.empty(204) : Res.error(404, "no such user");
    }

    static boolean approveLoyalty(Store st, String email) {
        synchronized (st) {
            JsonObject u = st.userByMail(email);
            if (u == null) return false;
            u.addProperty("loyalty", "approved");
            return true;
        }
    }

    static boolean confirmUser(Store st, String email) {
        synchronized (st) {
            JsonObject u = st.userByMail(email);
            if (u == null) return false;
            u.addProperty("confirmed", true);
            return true;
        }
    }
}
