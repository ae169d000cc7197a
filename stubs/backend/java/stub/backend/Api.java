// Stand-in of the app's back-end services for local runs and tests: helpers shared by the service handlers.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import stub.backend.StubBackend.ApiError;
import stub.backend.StubBackend.Req;
import static stub.backend.Store.arr;
import static stub.backend.Store.obj;

/** Token checks, login-token claims and small JSON helpers for PortalApi and EbtApi. */
abstract class Api {
    final StubBackend b;

    Api(StubBackend b) {
        this.b = b;
    }

    Store s() {
        return b.store;
    }

    /** The caller of a login-token call: the token's claims, its portal user and its selected cardholder. */
    record Session(JsonObject claims, Store.User user, Store.Cardholder cardholder) {
        boolean secondValidated() {
            return claims.has("secondary_password_validated") && claims.get("secondary_password_validated").getAsBoolean();
        }
    }

    /** Claims of the Bearer token if it is valid and of one of the kinds, else 401. */
    JsonObject token(Req r, String... kinds) {
        JsonObject claims = b.tokens.check(r.bearer(), kinds);
        if (claims == null) throw new ApiError(401, "Unauthorized");
        return claims;
    }

    Session session(JsonObject claims) {
        Store.User u = s().userById(Long.parseLong(claims.get("sub").getAsString()));
        Store.Cardholder ch = s().cardholderById.get(claims.get("CardholderID").getAsString());
        if (u == null || ch == null) throw new ApiError(401, "Unauthorized");
        return new Session(claims, u, ch);
    }

    Session login(Req r) {
        return session(token(r, Tokens.LOGIN));
    }

    /** The path's {username} must name the caller (current e-mail, the token's username or the portal id). */
    static void requireSelf(Session s, String username) {
        if (!names(s.user(), username) && !username.equalsIgnoreCase(s.claims().get("username").getAsString()))
            throw new ApiError(403, "Forbidden");
    }

    static boolean names(Store.User u, String username) {
        return username != null && (u.email.equalsIgnoreCase(username.trim()) || String.valueOf(u.id).equals(username.trim()));
    }

    /** A login JWT with the claims LoginJWT reads, for the user with the given cardholder selected. */
    String loginToken(Store.User u, Store.Cardholder ch, boolean secondValidated) {
        String now = Store.ISO.format(Instant.now());
        List<JsonObject> assoc = new ArrayList<>();
        for (String id : u.cardholders) {
            Store.Cardholder other = s().cardholderById.get(id);
            if (other != null) assoc.add(obj("cardholder_id", other.id, "ebt_id", other.account.id, "name", other.account.name));
        }
        JsonObject c = obj("sub", String.valueOf(u.id), "username", u.email, "iss", "https://" + StubBackend.CAS + "/",
            "jti", UUID.randomUUID().toString(), "EBTAccountID", ch.account.id, "CardholderID", ch.id,
            "password_expired", String.valueOf(u.passwordExpired),
            "secondary_password_enabled", String.valueOf(u.secondPassword != null),
            "secondary_password_validated", secondValidated, "authenticationDate", now, "last_accessed", now,
            "isFromNewLogin", "true", "credentialType", "UsernamePasswordCredential",
            "authenticationMethod", "PasswordAuthentication", "successfulAuthenticationHandlers", "PasswordAuthentication",
            "longTermAuthenticationRequestTokenUsed", "false",
            "userURL", "https://" + StubBackend.PORTAL + "/cardholders/" + u.email, "account_associations", arr(assoc));
        return b.tokens.issue(Tokens.LOGIN, c, s().settings.loginTokenMinutes);
    }

    /** The cardholders a v2 verify token vouches for (search_data.data.items[].matchedCardholders[]). */
    List<Store.Cardholder> verified(JsonObject verifyClaims) {
        List<Store.Cardholder> out = new ArrayList<>();
        JsonArray items = verifyClaims.getAsJsonObject("search_data").getAsJsonObject("data").getAsJsonArray("items");
        for (JsonElement item : items) {
            String accountId = item.getAsJsonObject().get("id").getAsString();
            for (JsonElement m : item.getAsJsonObject().getAsJsonArray("matchedCardholders")) {
                Store.Cardholder ch = s().cardholder(accountId, m.getAsJsonObject().get("id").getAsString());
                if (ch != null) out.add(ch);
            }
        }
        return out;
    }

    /** The first non-blank string among the named members, else null. */
    static String str(JsonObject o, String... names) {
        for (String n : names) {
            JsonElement e = o.get(n);
            if (e != null && e.isJsonPrimitive() && !e.getAsString().isBlank()) return e.getAsString().trim();
        }
        return null;
    }

    static String required(JsonObject o, String name) {
        String v = str(o, name);
        if (v == null) throw new ApiError(400, "Missing field: " + name);
        return v;
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }
}
