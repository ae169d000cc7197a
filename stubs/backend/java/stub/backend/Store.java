// Stand-in of the app's back-end services for local runs and tests: the in-memory state loaded from seed.json.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in's state. Gson fills the public shape straight from the seed file; init() then turns
 * the seed's day offsets into instants relative to the load time, links cardholders to their
 * accounts and works out each transaction's running balances backwards from the account balance.
 */
final class Store {
    /** EBT service dates, read by the app's CustomDateAdapter. */
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC);
    /** Balance timestamps, read by BalanceItem.getDate ("yyyy-MM-dd'T'HH:mm:ssz"). */
    static final DateTimeFormatter BALANCE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'GMT'").withZone(ZoneOffset.UTC);
    static final Set<String> USABLE = Set.of("ACTIVE", "ISSUED", "MAILED");

    static final class Settings { int maxFailedLogins = 3, maxSecretFailures = 3, loginTokenMinutes = 30, verifyTokenMinutes = 15; }
    static final class Question { int id; String question; boolean enabled = true; }
    static final class Sq { int id; String answer; boolean answeredIncorrectly; }
    static final class Address { String address1, address2, city, state, zip; }
    static final class Pin { boolean set, locked, frozen; int badPINCount; Integer lastBadPinDaysAgo; transient Instant lastBad, lastReset; }
    static final class Balance { String programType, status = "ACTIVE"; int available, pending, previousAmount, previousDaysAgo, nextAmount, nextInDays; }
    static final class Broadcast { String en, sp; int expiresInDays; }

    static final class User {
        long id;
        String email, password, firstName, lastName, phone, secondPassword;
        List<String> previousPasswords = new ArrayList<>();
        List<Sq> securityQuestions = new ArrayList<>();
        boolean passwordExpired, locked;
        int failedLogins, secretFailures;
        List<String> cardholders = new ArrayList<>();
    }

    static final class Card {
        String id, number, status, issuanceType = "Mail";
        int issuedDaysAgo;
        Integer modifiedDaysAgo;
        boolean disaster;
        Address mailingAddress;
        transient Instant issued, modified;
    }

    static final class Cardholder {
        String id, firstName, middleName, lastName, ssn, dob, language = "en";
        boolean primaryCardholder = true;
        Address address;
        List<String> access = new ArrayList<>();
        Pin pin;
        List<Card> cards = new ArrayList<>();
        transient Account account;
    }

    static final class Tx {
        String id, cardId, time, type, program, result, retailer;
        int daysAgo, amount;
        transient Instant ts;
        transient int before, after, seq;
    }

    static final class Account {
        String id, name;
        List<Balance> balances = new ArrayList<>();
        List<Cardholder> cardholders = new ArrayList<>();
        List<Tx> transactions = new ArrayList<>();
    }

    static final class Retailer {
        String id, retailer_name, address1, address2, city, state, zip, fns_number, mcc, merchant_type;
        List<String> business_type = new ArrayList<>();
        boolean cash;
    }

    Settings settings = new Settings();
    List<Question> securityQuestions = new ArrayList<>();
    List<User> users = new ArrayList<>();
    List<Account> accounts = new ArrayList<>();
    List<Retailer> retailers = new ArrayList<>();
    List<Broadcast> broadcasts = new ArrayList<>();
    JsonObject faq = new JsonObject(), help = new JsonObject();

    transient Instant loadedAt;
    transient Map<String, Account> accountById;
    transient Map<String, Cardholder> cardholderById;
    transient Map<String, Retailer> retailerById;

    static Store load(File seed) throws IOException {
        try (Reader r = Files.newBufferedReader(seed.toPath(), StandardCharsets.UTF_8)) {
            Store s = new Gson().fromJson(r, Store.class);
            if (s == null) throw new IOException("empty seed file " + seed);
            s.init();
            return s;
        }
    }

    private void init() {
        loadedAt = Instant.now().truncatedTo(ChronoUnit.SECONDS);
        LocalDate today = LocalDate.ofInstant(loadedAt, ZoneOffset.UTC);
        accountById = new HashMap<>();
        cardholderById = new HashMap<>();
        retailerById = new HashMap<>();
        for (Retailer r : retailers) retailerById.put(r.id, r);
        for (Account a : accounts) {
            accountById.put(a.id, a);
            for (Cardholder ch : a.cardholders) {
                ch.account = a;
                cardholderById.put(ch.id, ch);
                if (ch.pin == null) ch.pin = new Pin();
                if (ch.pin.lastBadPinDaysAgo != null) ch.pin.lastBad = daysAgo(ch.pin.lastBadPinDaysAgo);
                for (Card c : ch.cards) {
                    c.issued = daysAgo(c.issuedDaysAgo);
                    c.modified = c.modifiedDaysAgo == null ? c.issued : daysAgo(c.modifiedDaysAgo);
                    if (c.mailingAddress == null) c.mailingAddress = copy(ch.address);
                }
            }
            for (Tx t : a.transactions) {
                t.ts = today.minusDays(t.daysAgo).atTime(LocalTime.parse(t.time)).toInstant(ZoneOffset.UTC);
            }
            a.transactions.sort(Comparator.comparing(t -> t.ts));
            Map<String, Integer> running = new HashMap<>();
            for (Balance b : a.balances) running.put(b.programType, b.available);
            for (int i = a.transactions.size() - 1; i >= 0; i--) {
                Tx t = a.transactions.get(i);
                t.seq = i + 1;
                t.after = running.getOrDefault(t.program, 0);
                t.before = t.after - delta(t);
                running.put(t.program, t.before);
            }
        }
    }

    Instant daysAgo(int days) {
        return loadedAt.minus(Duration.ofDays(days));
    }

    static int delta(Tx t) {
        if ("DENIED".equals(t.result)) return 0;
        switch (t.type) {
            case "Benefit Activation": case "POS Return": return t.amount;
            case "POS Purchase": case "Benefit Expungement": return -t.amount;
            default: return 0;
        }
    }

    static Address copy(Address a) {
        Address c = new Address();
        if (a != null) { c.address1 = a.address1; c.address2 = a.address2; c.city = a.city; c.state = a.state; c.zip = a.zip; }
        return c;
    }

    // ---- look-ups ----

    User userByEmail(String email) {
        if (email == null) return null;
        for (User u : users) if (u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    User userById(long id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    List<User> usersOf(String cardholderId) {
        List<User> out = new ArrayList<>();
        for (User u : users) if (u.cardholders.contains(cardholderId)) out.add(u);
        return out;
    }

    Cardholder cardholder(String accountId, String cardholderId) {
        Cardholder ch = cardholderById.get(cardholderId);
        return ch != null && ch.account.id.equals(accountId) ? ch : null;
    }

    Card card(Cardholder ch, String cardId) {
        for (Card c : ch.cards) if (c.id.equals(cardId)) return c;
        return null;
    }

    /** The latest-issued card that can still be used (ACTIVE, ISSUED or MAILED), or null. */
    static Card activeCard(Cardholder ch) {
        Card best = null;
        for (Card c : ch.cards)
            if (USABLE.contains(c.status) && (best == null || c.issued.isAfter(best.issued))) best = c;
        return best;
    }

    String nextCardId() {
        long max = 300000;
        for (Cardholder ch : cardholderById.values())
            for (Card c : ch.cards) max = Math.max(max, Long.parseLong(c.id));
        return String.valueOf(max + 1);
    }

    /** A new card number with the same 8-digit prefix as the cardholder's latest card and an unused last 6. */
    String newCardNumber(Cardholder ch) {
        String prefix = ch.cards.isEmpty() ? "50770312" : ch.cards.get(ch.cards.size() - 1).number.substring(0, 8);
        long n = (Long.parseLong(ch.id) * 7919L + ch.cards.size() * 104729L) % 100000000L;
        while (true) {
            String number = prefix + String.format("%08d", n);
            boolean used = false;
            for (Cardholder other : cardholderById.values())
                for (Card c : other.cards) used |= c.number.endsWith(number.substring(10));
            if (!used) return number;
            n = (n + 1234567L) % 100000000L;
        }
    }

    long nextUserId() {
        long max = 5000;
        for (User u : users) max = Math.max(max, u.id);
        return max + 1;
    }

    // ---- JSON shapes read by the app's model classes ----

    /** A JSON object from key/value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else if (v != null) o.addProperty(k, v.toString());
        }
        return o;
    }

    static JsonArray arr(Iterable<?> items) {
        JsonArray a = new JsonArray();
        for (Object x : items) if (x instanceof JsonElement) a.add((JsonElement) x); else a.add(String.valueOf(x));
        return a;
    }

    static String blankToNull(String s) {
        return s == null || s.isBlank() ? null : s;
    }

    static JsonObject address(Address a) {
        return obj("state", a.state, "city", a.city, "zip", a.zip, "address1", a.address1, "address2", blankToNull(a.address2));
    }

    static String last6(Card c) {
        return c.number.substring(c.number.length() - 6);
    }

    static String masked(Card c) {
        return "XXXXXXXXXX" + last6(c);
    }

    /** CardholderCard (DeactivatedCard reads the same names). */
    static JsonObject card(Card c) {
        return obj("cardNumber", masked(c), "status", c.status, "id", c.id,
            "issuanceMailingAddress", address(c.mailingAddress), "issuanceType", c.issuanceType,
            "modificationTimestampUTC", ISO.format(c.modified), "issuanceTimestampUTC", ISO.format(c.issued),
            "card_last6", last6(c), "disaster_card", c.disaster);
    }

    /** Cardholder, with cards, active_card, pin and access. */
    static JsonObject cardholder(Cardholder ch) {
        List<JsonObject> cards = new ArrayList<>();
        for (Card c : ch.cards) cards.add(card(c));
        Card active = activeCard(ch);
        JsonObject pin = obj("frozen", ch.pin.frozen,
            "lastBadPINCountResetTimestampUTC", ch.pin.lastReset == null ? null : ISO.format(ch.pin.lastReset),
            "lastBadPINTimestampUTC", ch.pin.lastBad == null ? null : ISO.format(ch.pin.lastBad),
            "badPINCount", ch.pin.badPINCount, "locked", ch.pin.locked);
        return obj("state", ch.address.state, "cards", arr(cards), "zip", ch.address.zip, "firstName", ch.firstName,
            "lastName", ch.lastName, "language", ch.language, "primaryCardholder", ch.primaryCardholder,
            "address1", ch.address.address1, "address2", blankToNull(ch.address.address2), "middleName", ch.middleName,
            "id", ch.id, "city", ch.address.city, "pin", pin, "access", arr(ch.access),
            "active_card", active == null ? null : card(active));
    }

    JsonObject balance(Account a, Balance b) {
        LocalDate today = LocalDate.ofInstant(loadedAt, ZoneOffset.UTC);
        Instant previous = today.minusDays(b.previousDaysAgo).atTime(6, 0).toInstant(ZoneOffset.UTC);
        Instant last = previous;
        for (Tx t : a.transactions) if (t.program.equals(b.programType) && t.ts.isAfter(last)) last = t.ts;
        return obj("programType", b.programType, "lastTransactionTimestampUTC", BALANCE_TIME.format(last),
            "status", b.status, "totalBalance", b.available + b.pending, "availableBalance", b.available,
            "pendingBalance", b.pending, "previousScheduledBenefitAmount", b.previousAmount,
            "previousScheduledBenefitTimestampUTC", BALANCE_TIME.format(previous),
            "nextScheduledBenefitAmount", b.nextAmount,
            "nextScheduledBenefitTimestampUTC", BALANCE_TIME.format(today.plusDays(b.nextInDays).atTime(6, 0).toInstant(ZoneOffset.UTC)));
    }

    JsonObject transaction(Account a, Tx t) {
        Card card = null;
        for (Cardholder ch : a.cardholders) if (card(ch, t.cardId) != null) card = card(ch, t.cardId);
        Retailer r = t.retailer == null ? null : retailerById.get(t.retailer);
        List<JsonObject> auths = new ArrayList<>();
        if ("Benefit Activation".equals(t.type))
            auths.add(obj("externalID", "BA-" + t.id, "amount", t.amount, "spent", 0, "id", t.seq));
        return obj("cardID", Long.parseLong(t.cardId), "id", t.id, "cardNumber", card == null ? "" : masked(card),
            "result", t.result, "transactionType", t.type, "retailer", r == null ? null : retailer(r),
            // Money out is positive and money in negative, as the app reads the amount.
            "sequenceNumber", t.seq, "amount", "Benefit Activation".equals(t.type) || "POS Return".equals(t.type) ? -t.amount : t.amount,
            "timestampUTC", ISO.format(t.ts), "currentBalance", t.after,
            "programType", t.program, "balance", obj("before", t.before, "after", t.after), "benefitAuthorizations", arr(auths));
    }

    static JsonObject retailer(Retailer r) {
        JsonObject mcc = obj("id", "MCC-" + r.mcc, "is_blocking_allowed", false, "merchant_type", r.merchant_type,
            "mcc", r.mcc, "status", "ACTIVE");
        JsonObject terminal = obj("id", "CT-" + r.id, "cash_terminal_id", r.fns_number + "-01", "cash_terminal_type", "POS",
            "cash_retailer_id", r.id, "status", "ACTIVE");
        return obj("id", r.id, "mcc", mcc, "fns_number", r.fns_number, "business_type", arr(r.business_type),
            "address2", r.address2, "address1", r.address1, "status", "ACTIVE", "zip", r.zip, "city", r.city,
            "retailer_name", r.retailer_name, "cash_terminal", r.cash ? arr(List.of(terminal)) : null, "state", r.state);
    }
}
