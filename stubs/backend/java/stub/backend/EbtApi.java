// Stand-in of the app's back-end services for local runs and tests: EBT accounts, cards, PINs, balances, transactions.
package stub.backend;

import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import stub.backend.StubBackend.ApiError;
import stub.backend.StubBackend.Req;
import stub.backend.StubBackend.Resp;
import static stub.backend.Store.arr;
import static stub.backend.Store.obj;

/** The EBT account service. Every call needs a login token for the account in the path, except setting a PIN. */
final class EbtApi extends Api {
    static final String PIN_RULE = "Cardholder PIN restriction rule";

    EbtApi(StubBackend b) {
        super(b);
    }

    Resp handle(Req r) {
        if (r.is("POST", "cardholders", "*", "secret", "verify")) return verifySecret(r, r.seg.get(1));
        if (r.seg.size() < 3 || !r.seg.get(0).equals("EBTAccounts")) return null;
        String a = r.seg.get(1);
        if (r.is("POST", "EBTAccounts", "*", "cardholders", "*", "pin")) return setPin(r, a, r.seg.get(3));
        Session s = login(r);
        if (!s.cardholder().account.id.equals(a)) throw new ApiError(403, "Forbidden");
        Store.Account account = s().accountById.get(a);
        if (r.is("GET", "EBTAccounts", "*", "balances")) return balances(account);
        if (r.is("POST", "EBTAccounts", "*", "transactions")) return transactions(r, account);
        if (r.is("PUT", "EBTAccounts", "*", "cards", "*")) return deactivate(r, account, r.seg.get(3));
        if (r.seg.size() < 4 || !r.seg.get(2).equals("cardholders")) return null;
        if (!s.cardholder().id.equals(r.seg.get(3))) throw new ApiError(403, "Forbidden");
        Store.Cardholder ch = s.cardholder();
        if (r.is("GET", "EBTAccounts", "*", "cardholders", "*")) return cardholder(ch);
        if (r.is("PUT", "EBTAccounts", "*", "cardholders", "*")) return updateAddress(r, ch);
        if (r.is("GET", "EBTAccounts", "*", "cardholders", "*", "unmaskCardNumber", "*")) return demask(ch, r.seg.get(5));
        if (r.is("POST", "EBTAccounts", "*", "cardholders", "*", "cards")) return requestCard(r, ch);
        return null;
    }

    private static Resp cardholder(Store.Cardholder ch) {
        return Resp.json(200, obj("id", ch.id, "kind", "cardholder", "data", obj("item", Store.cardholder(ch))));
    }

    private static JsonObject envelope(String id, String link, JsonObject item) {
        return obj("id", id, "kind", "card", "link", link, "data", obj("version", "1", "item", item));
    }

    private Resp balances(Store.Account a) {
        List<JsonObject> items = new ArrayList<>();
        for (Store.Balance bal : a.balances) items.add(s().balance(a, bal));
        return Resp.json(200, obj("id", a.id, "kind", "balances", "data", obj("version", "1", "items", arr(items))));
    }

    /** Newest first, only those dated on or before endingDate (UTC), page_number counted from 1. */
    private Resp transactions(Req r, Store.Account a) {
        JsonObject body = r.json();
        JsonObject page = body.has("page") && body.get("page").isJsonObject() ? body.getAsJsonObject("page") : new JsonObject();
        int number = Math.max(1, intOr(page, "page_number", 1));
        int limit = Math.min(200, Math.max(1, intOr(page, "per_page_limit", 50)));
        LocalDate ending = LocalDate.now(ZoneOffset.UTC);
        if (str(page, "endingDate") != null) {
            try { ending = LocalDate.parse(str(page, "endingDate")); }
            catch (RuntimeException e) { throw new ApiError(400, "endingDate must be yyyy-MM-dd"); }
        }
        List<Store.Tx> selected = new ArrayList<>();
        for (int i = a.transactions.size() - 1; i >= 0; i--) {
            Store.Tx t = a.transactions.get(i);
            if (!LocalDate.ofInstant(t.ts, ZoneOffset.UTC).isAfter(ending)) selected.add(t);
        }
        List<JsonObject> items = new ArrayList<>();
        for (int i = (number - 1) * limit; i < Math.min(selected.size(), number * limit); i++)
            items.add(s().transaction(a, selected.get(i)));
        return Resp.json(200, obj("kind", "transactions", "id", a.id, "data", obj("version", "1", "items", arr(items)),
            "limit", limit, "offset", (number - 1) * limit, "total_items", selected.size(),
            "total_pages", Math.max(1, (selected.size() + limit - 1) / limit)));
    }

    private static int intOr(JsonObject o, String name, int fallback) {
        try { return o.has(name) ? o.get(name).getAsInt() : fallback; }
        catch (RuntimeException e) { throw new ApiError(400, name + " must be a number"); }
    }

    private Store.Card findCard(Store.Account a, String cardId) {
        for (Store.Cardholder ch : a.cardholders) {
            Store.Card c = s().card(ch, cardId);
            if (c != null) return c;
        }
        throw new ApiError(404, StubBackend.NOT_FOUND);
    }

    /** Status from the reason the app sends (a UI text in the user's language, or a status name). */
    static String statusFor(String reason) {
        String t = reason == null ? "" : reason.trim().toLowerCase(Locale.ROOT);
        if (t.contains("lost") || t.contains("perd")) return "LOST";
        if (t.contains("stol") || t.contains("rob")) return "STOLEN";
        if (t.contains("damag") || t.contains("dañ") || t.contains("danad")) return "DAMAGED";
        return "DEACTIVATED";
    }

    private Resp deactivate(Req r, Store.Account a, String cardId) {
        Store.Card c = findCard(a, cardId);
        String reason = str(r.json(), "type", "reason", "status");
        if (Store.USABLE.contains(c.status) || "UNDELIVERED".equals(c.status)) {
            c.status = statusFor(reason);
            c.modified = Instant.now().truncatedTo(ChronoUnit.SECONDS);
        }
        return Resp.json(200, envelope(UUID.randomUUID().toString(), "/EBTAccounts/" + a.id + "/cards/" + c.id, Store.card(c)));
    }

    private Resp demask(Store.Cardholder ch, String cardId) {
        Store.Card c = s().card(ch, cardId);
        if (c == null) throw new ApiError(404, StubBackend.NOT_FOUND);
        return Resp.json(200, envelope(c.id, null, obj("cardNumber", c.number)));
    }

    /** address1, city, state (2 letters) and zip (5 or 9 digits) are required; address2 is optional. */
    private static Store.Address address(JsonObject o) {
        Store.Address a = new Store.Address();
        a.address1 = required(o, "address1");
        a.address2 = str(o, "address2");
        a.city = required(o, "city");
        a.state = required(o, "state").toUpperCase(Locale.ROOT);
        a.zip = required(o, "zip");
        if (!a.state.matches("[A-Z]{2}")) throw new ApiError(400, "Invalid state");
        if (!a.zip.matches("\\d{5}(-?\\d{4})?")) throw new ApiError(400, "Invalid zip");
        return a;
    }

    /** Changes the cardholder's address and the mailing address of the cards still in use. */
    private Resp updateAddress(Req r, Store.Cardholder ch) {
        Store.Address a = address(r.json());
        ch.address = a;
        for (Store.Card c : ch.cards) if (Store.USABLE.contains(c.status)) c.mailingAddress = Store.copy(a);
        return cardholder(ch);
    }

    /** A new MAILED card issued now to the given address; refused while a usable card exists. */
    private Resp requestCard(Req r, Store.Cardholder ch) {
        JsonObject body = r.json();
        if (!body.has("issuanceMailingAddress") || !body.get("issuanceMailingAddress").isJsonObject())
            throw new ApiError(400, "Missing field: issuanceMailingAddress");
        Store.Address a = address(body.getAsJsonObject("issuanceMailingAddress"));
        if (Store.activeCard(ch) != null) throw new ApiError(409, "Cardholder already has an active card");
        Store.Card c = new Store.Card();
        c.id = s().nextCardId();
        c.number = s().newCardNumber(ch);
        c.status = "MAILED";
        c.issuanceType = str(body, "issuanceType") == null ? "Mail" : str(body, "issuanceType");
        c.issued = c.modified = Instant.now().truncatedTo(ChronoUnit.SECONDS);
        c.disaster = !ch.cards.isEmpty() && ch.cards.get(ch.cards.size() - 1).disaster;
        c.mailingAddress = a;
        ch.cards.add(c);
        ch.address = Store.copy(a);
        String link = "/EBTAccounts/" + ch.account.id + "/cardholders/" + ch.id + "/cards/" + c.id;
        return Resp.json(201, envelope(UUID.randomUUID().toString(), link, Store.card(c)));
    }

    /** Needs a verify token vouching for the cardholder. A PIN on a MAILED/ISSUED card activates it. */
    private Resp setPin(Req r, String accountId, String cardholderId) {
        JsonObject claims = token(r, Tokens.VERIFY);
        Store.Cardholder ch = s().cardholder(accountId, cardholderId);
        if (ch == null) throw new ApiError(404, StubBackend.NOT_FOUND);
        if (!verified(claims).contains(ch)) throw new ApiError(403, "Forbidden");
        String pin = str(r.json(), "pin");
        if (pin == null || !pin.matches("\\d{4}")) throw new ApiError(400, "PIN must be 4 digits");
        String broken = pinRuleBroken(ch, pin);
        if (broken != null) throw new ApiError(400, PIN_RULE + " violated: " + broken);
        ch.pin.set = true;
        ch.pin.locked = false;
        ch.pin.badPINCount = 0;
        ch.pin.lastReset = Instant.now().truncatedTo(ChronoUnit.SECONDS);
        Store.Card c = Store.activeCard(ch);
        if (c != null && !c.status.equals("ACTIVE")) {
            c.status = "ACTIVE";
            c.modified = ch.pin.lastReset;
        }
        return Resp.empty(204);
    }

    static String pinRuleBroken(Store.Cardholder ch, String pin) {
        if (pin.chars().distinct().count() == 1) return "all digits the same";
        boolean up = true, down = true;
        for (int i = 1; i < 4; i++) {
            up &= pin.charAt(i) - pin.charAt(i - 1) == 1;
            down &= pin.charAt(i) - pin.charAt(i - 1) == -1;
        }
        if (up || down) return "sequential digits";
        if (ch.ssn.endsWith(pin)) return "matches the last 4 of the SSN";
        LocalDate dob = LocalDate.parse(ch.dob);
        String mm = String.format("%02d", dob.getMonthValue()), dd = String.format("%02d", dob.getDayOfMonth());
        String yyyy = String.valueOf(dob.getYear());
        if (pin.equals(mm + dd) || pin.equals(dd + mm) || pin.equals(yyyy) || pin.equals(mm + yyyy.substring(2)))
            return "matches the date of birth";
        return null;
    }

    /** The second password; wrong answers count and lock at the limit (423). */
    private Resp verifySecret(Req r, String cardholderId) {
        Session s = login(r);
        if (!s.cardholder().id.equals(cardholderId)) throw new ApiError(403, "Forbidden");
        Store.User u = s.user();
        if (u.secondPassword == null) throw new ApiError(400, "Second password is not enabled");
        if (u.secretFailures >= s().settings.maxSecretFailures) throw new ApiError(423, "AccountLockedException");
        if (!u.secondPassword.equals(str(r.json(), "secret"))) {
            u.secretFailures++;
            if (u.secretFailures >= s().settings.maxSecretFailures) throw new ApiError(423, "AccountLockedException");
            throw new ApiError(401, "FailedLoginException");
        }
        u.secretFailures = 0;
        return new Resp(200, "text/plain; charset=utf-8", loginToken(u, s.cardholder(), true));
    }
}
