// Stand-in of the app's back-end services for local runs and tests: login, portal accounts, support, messages, documents.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Stream;
import stub.backend.StubBackend.ApiError;
import stub.backend.StubBackend.Req;
import stub.backend.StubBackend.Resp;
import stub.backend.StubBackend.SupportInquiry;
import static stub.backend.Store.arr;
import static stub.backend.Store.obj;

/**
 * The login service (authenticate), the portal-account service (verify, register, security
 * questions, user updates, link, switch, password), the support-inquiry proxy, broadcast messages
 * and the public FAQ/help documents.
 */
final class PortalApi extends Api {
    static final String TOO_SIMILAR = "Password too similar to previous passwords.";
    /** Captcha tokens the captcha stand-in hands out start with this; any other token is refused. */
    static final String CAPTCHA_PREFIX = "stub-recaptcha-";
    private static final List<DateTimeFormatter> DOB_FORMATS = new ArrayList<>();

    static {
        for (String p : new String[] {"uuuu-MM-dd", "MM/dd/uuuu", "M/d/uuuu", "MM-dd-uuuu", "MMdduuuu", "uuuuMMdd"})
            DOB_FORMATS.add(DateTimeFormatter.ofPattern(p).withResolverStyle(ResolverStyle.STRICT));
    }

    PortalApi(StubBackend b) {
        super(b);
    }

    // ---- auth host ----

    Resp cas(Req r) {
        if (!r.is("POST", "authenticate")) return null;
        Map<String, String> form = form(r.body);
        Store.User u = s().userByEmail(form.get("username"));
        if (u == null) throw new ApiError(404, "AccountNotFoundException");
        if (u.locked) throw new ApiError(423, "AccountLockedException");
        if (!u.password.equals(form.getOrDefault("password", ""))) {
            failedPassword(u);
            throw new ApiError(401, "FailedLoginException");
        }
        u.failedLogins = 0;
        Store.Cardholder ch = u.cardholders.isEmpty() ? null : s().cardholderById.get(u.cardholders.get(0));
        if (ch == null) throw new ApiError(404, "AccountNotFoundException");
        return new Resp(200, "text/plain; charset=utf-8", loginToken(u, ch, false));
    }

    /** Counts a wrong password; at the limit the account locks and the answer is 423. */
    private void failedPassword(Store.User u) {
        u.failedLogins++;
        if (u.failedLogins >= s().settings.maxFailedLogins) {
            u.locked = true;
            throw new ApiError(423, "AccountLockedException");
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> m = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) m.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                              URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    // ---- portal-account host ----

    Resp umanage(Req r) {
        if (r.is("POST", "v2", "verify")) return verifyV2(r);
        if (r.is("POST", "v3", "verify")) return verifyV3(r);
        if (r.is("POST", "register")) return register(r);
        if (r.is("GET", "Questions")) return questions(r);
        if (r.is("POST", "cardholders", "forgot", "username")) return forgotUsername(r);
        if (r.is("GET", "cardholders", "*", "sqs")) return userQuestions(r, r.seg.get(1));
        if (r.is("POST", "cardholders", "*", "sqs")) return answerQuestion(r, r.seg.get(1));
        if (r.is("PATCH", "cardholders", "*")) return updateUser(r, r.seg.get(1));
        if (r.is("POST", "cardholder", "*", "link")) return link(r, r.seg.get(1));
        if (r.is("POST", "cardholder", "*", "jwt", "switch")) return switchAccount(r, r.seg.get(1));
        if (r.is("POST", "cardholder", "*", "passwd")) return changePassword(r, r.seg.get(1));
        if (r.is("POST", "portalAccount", "*", "passwordResetEmail")) return resetEmail(r, r.seg.get(1));
        return null;
    }

    /**
     * Cardholders whose stored data matches every given (non-null) field. Formats: SSN 9 digits
     * (full) or 4 (last four); card 16 digits (full) or 6 (last six) of any of the cardholder's
     * cards; ZIP on its first 5 digits; last name ignoring case; birth date in any of DOB_FORMATS.
     */
    List<Store.Cardholder> match(String lastName, String ssn, String dob, String zip, String card) {
        if (Stream.of(lastName, ssn, dob, zip, card).filter(Objects::nonNull).count() < 2)
            throw new ApiError(400, "At least two identity fields are needed");
        LocalDate birth = dob == null ? null : parseDob(dob);
        List<Store.Cardholder> out = new ArrayList<>();
        for (Store.Account a : s().accounts)
            for (Store.Cardholder ch : a.cardholders) {
                if ((lastName != null && !ch.lastName.equalsIgnoreCase(lastName))
                    || (ssn != null && !ssnMatches(ch.ssn, digits(ssn)))
                    || (dob != null && !LocalDate.parse(ch.dob).equals(birth))
                    || (zip != null && !zip5(ch.address.zip).equals(zip5(zip)))
                    || (card != null && !cardMatches(ch, digits(card)))) continue;
                out.add(ch);
            }
        return out;
    }

    private static boolean ssnMatches(String stored, String given) {
        return given.length() == 9 ? stored.equals(given) : given.length() == 4 && stored.endsWith(given);
    }

    private static boolean cardMatches(Store.Cardholder ch, String given) {
        for (Store.Card c : ch.cards)
            if (given.length() == 16 ? c.number.equals(given) : given.length() == 6 && c.number.endsWith(given)) return true;
        return false;
    }

    private static String zip5(String zip) {
        String d = digits(zip);
        return d.length() >= 5 ? d.substring(0, 5) : d;
    }

    static LocalDate parseDob(String dob) {
        String t = dob.trim();
        if (t.length() > 10 && t.charAt(4) == '-') t = t.substring(0, 10);
        for (DateTimeFormatter f : DOB_FORMATS) {
            try { return LocalDate.parse(t, f); } catch (RuntimeException ignored) { }
        }
        return null;
    }

    private Resp verifyV2(Req r) {
        JsonObject body = r.json();
        List<Store.Cardholder> found = match(str(body, "lastName"), str(body, "ssn"), str(body, "birthDate"),
                                             str(body, "zip"), str(body, "cardNumber"));
        if (found.isEmpty()) throw new ApiError(404, StubBackend.NOT_FOUND);
        Map<Store.Account, List<Store.Cardholder>> byAccount = new LinkedHashMap<>();
        for (Store.Cardholder ch : found) byAccount.computeIfAbsent(ch.account, k -> new ArrayList<>()).add(ch);
        List<JsonObject> items = new ArrayList<>();
        for (Map.Entry<Store.Account, List<Store.Cardholder>> e : byAccount.entrySet()) {
            List<JsonObject> matched = new ArrayList<>();
            boolean registered = false;
            for (Store.Cardholder ch : e.getValue()) {
                matched.add(obj("lastName", ch.lastName, "id", ch.id, "firstName", ch.firstName));
                registered |= !s().usersOf(ch.id).isEmpty();
            }
            items.add(obj("id", e.getKey().id, "matchedCardholders", arr(matched), "isRegistered", registered,
                          "name", e.getKey().name));
        }
        long now = Tokens.now();
        int minutes = s().settings.verifyTokenMinutes;
        JsonObject search = obj("kind", "EBTAccountSearch", "id", UUID.randomUUID().toString(),
            "data", obj("items", arr(items), "id", UUID.randomUUID().toString()), "total_items", items.size(),
            "total_pages", 1, "exp", now + minutes * 60L, "aud", "cardholder-services", "sub", found.get(0).id, "iat", now);
        JsonObject claims = obj("search_data", search, "aud", arr(List.of("cardholder-services")), "sub", found.get(0).id);
        return Resp.jsonString(b.tokens.issue(Tokens.VERIFY, claims, minutes));
    }

    private Resp verifyV3(Req r) {
        JsonObject body = r.json();
        List<Store.Cardholder> found = match(required(body, "lastName"), required(body, "ssn"),
                                             required(body, "birthDate"), required(body, "zip"), null);
        if (found.isEmpty()) throw new ApiError(404, StubBackend.NOT_FOUND);
        List<JsonObject> accounts = new ArrayList<>();
        for (Store.Cardholder ch : found) {
            List<JsonObject> portal = new ArrayList<>();
            for (Store.User u : s().usersOf(ch.id))
                portal.add(obj("portalAccountEmail", u.email, "portalAccountId", u.id, "portalAccountLocked", u.locked));
            accounts.add(obj("ebtId", ch.account.id, "cardholderId", ch.id, "name", ch.account.name, "portalAccounts", arr(portal)));
        }
        JsonObject claims = obj("search_data", obj("matchedEBTAccounts", arr(accounts)),
            "aud", arr(List.of("cardholder-services")), "userType", "cardholder", "sub", found.get(0).id);
        return Resp.jsonString(b.tokens.issue(Tokens.V3, claims, s().settings.verifyTokenMinutes));
    }

    private Resp forgotUsername(Req r) {
        JsonObject body = r.json();
        List<Store.Cardholder> found = match(str(body, "lastName"), str(body, "ssn"), str(body, "birthDate"),
                                             str(body, "zip"), str(body, "cardNumber"));
        List<Store.User> users = new ArrayList<>();
        for (Store.Cardholder ch : found)
            for (Store.User u : s().usersOf(ch.id)) if (!users.contains(u)) users.add(u);
        if (users.isEmpty()) throw new ApiError(404, found.isEmpty() ? StubBackend.NOT_FOUND : "AccountNotFoundException");
        return Resp.jsonString("A username reminder was sent to the e-mail address on file.");
    }

    private Resp questions(Req r) {
        token(r, Tokens.VERIFY);
        List<JsonObject> items = new ArrayList<>();
        for (Store.Question q : s().securityQuestions)
            items.add(obj("is_enabled", q.enabled, "id", q.id, "question", q.question));
        return Resp.json(200, obj("questions", obj("count", items.size(), "items", arr(items))));
    }

    private Store.User user(String username) {
        Store.User u = s().userByEmail(username);
        if (u == null) throw new ApiError(404, StubBackend.NOT_FOUND);
        return u;
    }

    /** A verify token may only be used for a portal account linked to a cardholder it vouches for. */
    private void requireVerifiedFor(JsonObject verifyClaims, Store.User u) {
        for (Store.Cardholder ch : verified(verifyClaims)) if (u.cardholders.contains(ch.id)) return;
        throw new ApiError(403, "Forbidden");
    }

    /**
     * The user's questions. The login screen asks for them with "Bearer null" (it has no verify
     * token yet), so a missing token is let through here; a token that is sent must be a valid
     * verify token for this account.
     */
    private Resp userQuestions(Req r, String username) {
        Store.User u = user(username);
        if (r.bearer() != null) requireVerifiedFor(token(r, Tokens.VERIFY), u);
        List<JsonObject> out = new ArrayList<>();
        for (Store.Sq sq : u.securityQuestions)
            out.add(obj("question", questionText(sq.id), "answeredIncorrectly", sq.answeredIncorrectly, "id", sq.id));
        return Resp.json(200, arr(out));
    }

    private String questionText(int id) {
        for (Store.Question q : s().securityQuestions) if (q.id == id) return q.question;
        return "Question " + id;
    }

    private Resp answerQuestion(Req r, String username) {
        JsonObject claims = token(r, Tokens.VERIFY);
        Store.User u = user(username);
        requireVerifiedFor(claims, u);
        JsonObject body = r.json();
        String qid = str(body, "questionId", "question_id", "id");
        String answer = str(body, "answer");
        Store.Sq sq = null;
        for (Store.Sq q : u.securityQuestions) if (String.valueOf(q.id).equals(qid)) sq = q;
        if (sq == null || answer == null) throw new ApiError(400, "Unknown question or missing answer");
        if (!sq.answer.trim().equalsIgnoreCase(answer.trim())) {
            sq.answeredIncorrectly = true;
            return Resp.jsonString("false");
        }
        JsonObject c = obj("sub", String.valueOf(u.id), "username", u.email, "questionId", sq.id);
        return Resp.jsonString(b.tokens.issue(Tokens.SQS, c, 10));
    }

    /** Length 10-20, no spaces, 3 of: upper, lower, digit, symbol; not the current or an earlier password. */
    static void setPassword(Store.User u, String pw) {
        if (pw.equals(u.password) || u.previousPasswords.contains(pw)) throw new ApiError(400, TOO_SIMILAR);
        int kinds = (pw.matches(".*[A-Z].*") ? 1 : 0) + (pw.matches(".*[a-z].*") ? 1 : 0)
            + (pw.matches(".*[0-9].*") ? 1 : 0) + (pw.matches(".*[^A-Za-z0-9].*") ? 1 : 0);
        if (pw.length() < 10 || pw.length() > 20 || pw.contains(" ") || kinds < 3)
            throw new ApiError(400, "Password does not meet the requirements");
        if (u.password != null) u.previousPasswords.add(0, u.password);
        while (u.previousPasswords.size() > 5) u.previousPasswords.remove(5);
        u.password = pw;
        u.passwordExpired = false;
    }

    private static JsonObject userResponse(Store.User u) {
        return obj("username", u.email, "location", "/cardholders/" + u.email);
    }

    private void checkFreeUsername(String email, Store.User self) {
        if (!email.contains("@")) throw new ApiError(400, "Invalid e-mail address");
        Store.User other = s().userByEmail(email);
        if (other != null && other != self) throw new ApiError(409, "Duplicate Username");
    }

    private Resp updateUser(Req r, String username) {
        JsonObject claims = token(r, Tokens.LOGIN, Tokens.SQS);
        JsonObject body = r.json();
        String password = str(body, "password");
        if (claims.get("token_use").getAsString().equals(Tokens.SQS)) {
            Store.User u = s().userById(Long.parseLong(claims.get("sub").getAsString()));
            if (u == null || !names(u, username)) throw new ApiError(403, "Forbidden");
            if (password == null) throw new ApiError(400, "Missing field: password");
            setPassword(u, password);
            u.locked = false;
            u.failedLogins = 0;
            for (Store.Sq sq : u.securityQuestions) sq.answeredIncorrectly = false;
            return Resp.json(200, userResponse(u));
        }
        Session s = session(claims);
        requireSelf(s, username);
        Store.User u = s.user();
        String email = str(body, "email");
        if (email != null) checkFreeUsername(email, u);
        if (password != null) setPassword(u, password);
        if (email != null) u.email = email;
        if (str(body, "first_name") != null) u.firstName = str(body, "first_name");
        if (str(body, "last_name") != null) u.lastName = str(body, "last_name");
        if (str(body, "phone") != null) u.phone = str(body, "phone");
        if (body.has("personalSecret") && body.get("personalSecret").isJsonObject()) {
            JsonObject ps = body.getAsJsonObject("personalSecret");
            boolean active = ps.has("active") && ps.get("active").getAsBoolean();
            u.secondPassword = active ? str(ps, "secret") : null;
            u.secretFailures = 0;
        }
        if (body.has("security_questions")) u.securityQuestions = securityQuestions(body.get("security_questions"));
        return Resp.json(200, userResponse(u));
    }

    /** {qa1:[questionId, answer], qa2:[...], qa3:[...]} with three different known question ids. */
    private List<Store.Sq> securityQuestions(JsonElement e) {
        List<Store.Sq> out = new ArrayList<>();
        if (e != null && e.isJsonObject()) {
            for (String k : new String[] {"qa1", "qa2", "qa3"}) {
                JsonElement qa = e.getAsJsonObject().get(k);
                if (qa == null || !qa.isJsonArray() || qa.getAsJsonArray().size() != 2) break;
                Store.Sq sq = new Store.Sq();
                try { sq.id = Integer.parseInt(qa.getAsJsonArray().get(0).getAsString().trim()); } catch (RuntimeException x) { break; }
                sq.answer = qa.getAsJsonArray().get(1).getAsString().trim();
                boolean known = s().securityQuestions.stream().anyMatch(q -> q.id == sq.id);
                if (!known || sq.answer.isEmpty() || out.stream().anyMatch(o -> o.id == sq.id)) break;
                out.add(sq);
            }
        }
        if (out.size() != 3) throw new ApiError(400, "Three different security questions with answers are needed");
        return out;
    }

    private Resp register(Req r) {
        JsonObject claims = token(r, Tokens.VERIFY);
        JsonObject body = r.json();
        String email = str(body, "username", "email");
        if (email == null) throw new ApiError(400, "Missing field: username");
        checkFreeUsername(email, null);
        List<Store.Cardholder> free = new ArrayList<>();
        for (Store.Cardholder ch : verified(claims)) if (s().usersOf(ch.id).isEmpty()) free.add(ch);
        if (free.isEmpty()) throw new ApiError(409, "Account already registered");
        Store.User u = new Store.User();
        setPassword(u, required(body, "password"));
        u.securityQuestions = securityQuestions(body.get("security_questions"));
        u.id = s().nextUserId();
        u.email = email;
        u.firstName = str(body, "first_name") == null ? free.get(0).firstName : str(body, "first_name");
        u.lastName = str(body, "last_name") == null ? free.get(0).lastName : str(body, "last_name");
        u.phone = str(body, "phone");
        for (Store.Cardholder ch : free) u.cardholders.add(ch.id);
        s().users.add(u);
        return Resp.json(201, userResponse(u));
    }

    private Resp link(Req r, String username) {
        Session s = login(r);
        requireSelf(s, username);
        JsonObject v = b.tokens.check(r.header("x-inm-verify-jwt"), Tokens.VERIFY);
        if (v == null) throw new ApiError(401, "Unauthorized");
        List<Store.Cardholder> found = verified(v);
        if (found.isEmpty()) throw new ApiError(404, "AccountNotFoundException");
        for (Store.Cardholder ch : found) {
            List<Store.User> owners = s().usersOf(ch.id);
            if (owners.contains(s.user())) throw new ApiError(409, "AccountAlreadyLinkedException");
            if (!owners.isEmpty()) throw new ApiError(409, "AccountRegisteredToAnotherUserException");
        }
        for (Store.Cardholder ch : found) s.user().cardholders.add(ch.id);
        return Resp.jsonString(loginToken(s.user(), s.cardholder(), s.secondValidated()));
    }

    private Resp switchAccount(Req r, String username) {
        Session s = login(r);
        requireSelf(s, username);
        JsonObject body = r.json();
        Store.Cardholder target = s().cardholder(required(body, "ebt_id"), required(body, "cardholder_id"));
        if (target == null || !s.user().cardholders.contains(target.id)) throw new ApiError(404, "AccountNotFoundException");
        return Resp.jsonString(loginToken(s.user(), target, s.secondValidated()));
    }

    private Resp changePassword(Req r, String username) {
        Session s = login(r);
        requireSelf(s, username);
        Store.User u = s.user();
        JsonObject body = r.json();
        if (u.locked) throw new ApiError(423, "AccountLockedException");
        if (!u.password.equals(required(body, "current_password"))) {
            failedPassword(u);
            throw new ApiError(401, "FailedLoginException");
        }
        setPassword(u, required(body, "password"));
        u.failedLogins = 0;
        return Resp.jsonString(loginToken(u, s.cardholder(), s.secondValidated()));
    }

    private Resp resetEmail(Req r, String who) {
        JsonObject claims = token(r, Tokens.LOGIN, Tokens.V3);
        Store.User u = null;
        String kind = claims.get("token_use").getAsString();
        if (kind.equals(Tokens.LOGIN)) {
            Session s = session(claims);
            requireSelf(s, who);
            u = s.user();
        } else {
            for (JsonElement m : claims.getAsJsonObject("search_data").getAsJsonArray("matchedEBTAccounts"))
                for (JsonElement p : m.getAsJsonObject().getAsJsonArray("portalAccounts")) {
                    Store.User candidate = s().userById(p.getAsJsonObject().get("portalAccountId").getAsLong());
                    if (candidate != null && names(candidate, who)) u = candidate;
                }
            if (u == null) throw new ApiError(404, StubBackend.NOT_FOUND);
        }
        b.resetEmails.add(new StubBackend.PasswordResetEmail(u.id, u.email, kind, r.language(), Instant.now()));
        return Resp.empty(204);
    }

    // ---- support inquiries, broadcast messages, public documents ----

    Resp crm(Req r) {
        if (r.is("POST", "v2", "*", "inquiry")) {
            Session s = login(r);
            JsonObject body = r.json();
            b.inquiries.add(new SupportInquiry(true, s.user().id, s.user().email, s.cardholder().account.id,
                required(body, "subject"), str(body, "description"), null, null, s.user().email,
                s.user().firstName + " " + s.user().lastName, null, null, r.language(), Instant.now()));
            return Resp.empty(201);
        }
        if (r.is("POST", "v2", "*", "inquiry", "unverified")) {
            JsonObject body = r.json();
            String captcha = str(body, "token");
            if (captcha == null || !captcha.startsWith(CAPTCHA_PREFIX) || captcha.length() == CAPTCHA_PREFIX.length())
                throw new ApiError(400, "Captcha check failed");
            b.inquiries.add(new SupportInquiry(false, null, null, null, required(body, "subject"),
                str(body, "description"), str(body, "birthDate"), str(body, "ssn"), str(body, "emailAddress"),
                str(body, "name"), str(body, "cardNumber"), captcha, r.language(), Instant.now()));
            return Resp.empty(201);
        }
        return null;
    }

    Resp broadcast(Req r) {
        if (!r.is("GET", "api", "v1", "messages")) return null;
        login(r);
        LocalDate today = LocalDate.ofInstant(Instant.now(), ZoneOffset.UTC);
        LocalDate loaded = LocalDate.ofInstant(s().loadedAt, ZoneOffset.UTC);
        List<JsonObject> items = new ArrayList<>();
        for (Store.Broadcast m : s().broadcasts) {
            LocalDate expires = loaded.plusDays(m.expiresInDays);
            if (!expires.isBefore(today)) items.add(obj("en", m.en, "expirationDate", expires.toString(), "sp", m.sp));
        }
        return Resp.json(200, obj("data", obj("items", arr(items))));
    }

    Resp docs(Req r) {
        String key;
        JsonObject source;
        if (r.is("GET", "faqs", "faqs.json")) { key = "items"; source = s().faq; }
        else if (r.is("GET", "program_materials", "materials.json")) { key = "materials"; source = s().help; }
        else return null;
        JsonElement list = source.has(r.lang()) ? source.get(r.lang()) : source.get("en");
        return Resp.json(200, obj(key, list == null ? new JsonArray() : list));
    }
}
