package parkserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static parkserver.Data.JSON;

/**
 * The park server's accounts: the seed accounts of {@code accounts.json} and those registered while it runs (kept in
 * memory), the tokens it issues, members with their wristbands and passes, lists, and the ride photos and stats of
 * {@code rides.json} per wristband. A rule a request breaks is thrown as {@link Failure}, which the server answers
 * as a backend error.
 */
final class Accounts {

    /** A backend error: {"status": "error", "title": ..., "message": ...}. */
    static final class Failure extends RuntimeException {
        final String title;

        Failure(String title, String message) {
            super(message);
            this.title = title;
        }
    }

    /** The list item types the app sends (todo codes) and the index section each names. */
    private static final Map<String, String> TODO_SECTIONS = Map.of(
            "rides", "rides", "restaurants", "restaurants", "games", "games", "shops", "shops", "biomes", "biomes",
            "animals", "animals", "services", "services", "restrooms", "services", "shows", "entertainment",
            "darkNights", "darkNights");

    private final ObjectNode data;
    private final JsonNode rides;
    private final JsonNode index;
    private final Map<String, ObjectNode> tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;

    Accounts(JsonNode index) {
        this.data = (ObjectNode) Data.load("accounts.json");
        this.rides = Data.load("rides.json");
        this.index = index;
    }

    // Accounts and tokens

    /** The account a token was issued for, or null. */
    ObjectNode account(String token) {
        return token == null ? null : tokens.get(token);
    }

    private ArrayNode accounts() {
        return (ArrayNode) data.get("accounts");
    }

    private String issueToken(ObjectNode account) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        tokens.put(token, account);
        return token;
    }

    JsonNode login(Map<String, String> form, String base) {
        String email = form.getOrDefault("email", "").trim();
        for (JsonNode account : accounts()) {
            if (account.path("email").asText().equalsIgnoreCase(email)
                    && account.path("password").asText().equals(form.get("password"))) {
                return user((ObjectNode) account, issueToken((ObjectNode) account), base);
            }
        }
        throw new Failure("Sign In Failed", "The email or password you entered is incorrect.");
    }

    JsonNode register(Map<String, String> form, String base) {
        String email = checkEmail(form.get("email"));
        for (JsonNode account : accounts()) {
            if (account.path("email").asText().equalsIgnoreCase(email)) {
                throw new Failure("Account Exists", "An account with this email already exists. Sign in instead.");
            }
        }
        ObjectNode account = JSON.createObjectNode().put("id", nextId++).put("email", email);
        setAccountFields(account, form, true);
        accounts().add(account);
        account.put("created", Data.nowText()).put("newsletter", "1".equals(form.get("newsletter")));
        account.putArray("members").addObject().put("id", nextId++).put("created", Data.nowText()).putArray("wristbands");
        account.putArray("lists");
        return user(account, issueToken(account), base);
    }

    /** Names, date of birth and password; the password only when given, unless it is required. */
    private void setAccountFields(ObjectNode account, Map<String, String> form, boolean passwordRequired) {
        String first = form.getOrDefault("first_name", "").trim();
        String last = form.getOrDefault("last_name", "").trim();
        if (first.isEmpty() || last.isEmpty()) {
            throw new Failure("Missing Name", "Please enter your first and last name.");
        }
        String birth = form.getOrDefault("date_of_birth", "");
        try {
            if (LocalDate.parse(birth).isAfter(Data.today())) {
                throw new DateTimeParseException("in the future", birth, 0);
            }
        } catch (DateTimeParseException e) {
            throw new Failure("Invalid Date of Birth", "Please enter your date of birth.");
        }
        String password = form.getOrDefault("password", "");
        if (passwordRequired || !password.isEmpty()) {
            if (password.length() < 8) {
                throw new Failure("Password Too Short", "Your password needs at least 8 characters.");
            }
            if (!password.equals(form.get("repeat_password"))) {
                throw new Failure("Passwords Don't Match", "Please enter the same password twice.");
            }
            account.put("password", password);
        }
        account.put("first_name", first).put("last_name", last).put("date_of_birth", birth);
    }

    private static String checkEmail(String email) {
        String value = email == null ? "" : email.trim();
        if (!value.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Failure("Invalid Email", "Please enter a valid email address.");
        }
        return value;
    }

    JsonNode forgotPassword(Map<String, String> form) {
        String email = checkEmail(form.get("email"));
        return JSON.createObjectNode().put("title", "Check Your Email")
                .put("message", "If an account exists for " + email + ", we sent it a link to reset the password.");
    }

    void logout(String token) {
        tokens.remove(token);
    }

    void delete(ObjectNode account, Map<String, String> form) {
        if (!account.path("password").asText().equals(form.get("password"))) {
            throw new Failure("Incorrect Password", "The password you entered is incorrect.");
        }
        for (int i = 0; i < accounts().size(); i++) {
            if (accounts().get(i) == account) {
                accounts().remove(i);
            }
        }
        tokens.values().removeIf(a -> a == account);
    }

    /** The account as the app's User, with the token it signed in with. */
    JsonNode user(ObjectNode account, String token, String base) {
        ObjectNode user = JSON.createObjectNode();
        for (String field : new String[]{"id", "first_name", "last_name", "email", "date_of_birth", "created"}) {
            user.set(field, account.get(field));
        }
        user.put("auth_token", token);
        ArrayNode members = user.putArray("members");
        for (JsonNode member : account.path("members")) {
            ObjectNode out = member.deepCopy();
            out.set("season_pass", pass("passes", member.path("season_pass_id").asText(null)));
            out.set("summer_card", pass("summerCards", member.path("summer_card_id").asText(null)));
            ArrayNode bands = out.putArray("wristbands");
            member.path("wristbands").forEach(ref -> bands.add(band(ref.path("id").asText(), ref.path("isActive").asBoolean())));
            members.add(out);
        }
        return Data.render(user, base);
    }

    /**
     * Updates the members from the User JSON in "user": new ones (id -1) are added, missing ones removed (not the
     * account holder, the first), season passes and summer cards linked by their ids; with update_account=1 the
     * account's own fields too. Wristbands stay as the server holds them.
     */
    JsonNode update(ObjectNode account, String token, Map<String, String> form, String base) {
        JsonNode user;
        try {
            user = JSON.readTree(form.getOrDefault("user", ""));
        } catch (IOException e) {
            user = null;
        }
        if (user == null || !user.path("members").isArray()) {
            throw new Failure("Update Failed", "The profile could not be read.");
        }
        ObjectNode edited = account.deepCopy();
        if ("1".equals(form.get("update_account"))) {
            setAccountFields(edited, form, false);
        }
        ArrayNode members = JSON.createArrayNode();
        JsonNode holder = account.path("members").get(0);
        for (JsonNode incoming : user.path("members")) {
            ObjectNode member = member(account, incoming.path("id").asInt(-1));
            if (member == null) {
                member = JSON.createObjectNode().put("id", nextId++).put("created", Data.nowText());
                member.putArray("wristbands");
            } else {
                member = member.deepCopy();
            }
            boolean isHolder = member.path("id").asInt() == holder.path("id").asInt();
            for (String field : new String[]{"first_name", "last_name"}) {
                if (isHolder) {
                    member.remove(field);
                } else {
                    member.set(field, incoming.get(field));
                }
            }
            for (String field : new String[]{"avatar", "height", "dairy", "gluten", "nuts", "legal_guardian"}) {
                if (incoming.has(field)) {
                    member.set(field, incoming.get(field));
                }
            }
            linkPass(account, member, "season_pass_id", "passes", incoming);
            linkPass(account, member, "summer_card_id", "summerCards", incoming);
            if (isHolder) {
                members.insert(0, member);
            } else {
                members.add(member);
            }
        }
        if (members.isEmpty() || members.get(0).path("id").asInt() != holder.path("id").asInt()) {
            throw new Failure("Update Failed", "The account holder can't be removed.");
        }
        edited.set("members", members);
        account.setAll(edited);
        return user(account, token, base);
    }

    private void linkPass(ObjectNode account, ObjectNode member, String field, String kind, JsonNode incoming) {
        String id = incoming.path(field).asText("").trim();
        if (id.isEmpty()) {
            member.remove(field);
            return;
        }
        if (pass(kind, id) == null) {
            throw new Failure("Pass Not Found", "We couldn't find the pass " + id + ".");
        }
        if (linkedElsewhere(account, field, id)) {
            throw new Failure("Pass Already Linked", "The pass " + id + " is linked to another account.");
        }
        member.put(field, id);
    }

    private boolean linkedElsewhere(ObjectNode account, String field, String id) {
        for (JsonNode other : accounts()) {
            if (other != account) {
                for (JsonNode member : other.path("members")) {
                    if (id.equals(member.path(field).asText())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static ObjectNode member(JsonNode account, int id) {
        for (JsonNode member : account.path("members")) {
            if (member.path("id").asInt() == id) {
                return (ObjectNode) member;
            }
        }
        return null;
    }

    // Season passes and summer cards

    /** A pass of kind ("passes" or "summerCards") by id, or null. */
    private JsonNode pass(String kind, String id) {
        for (JsonNode pass : data.path(kind)) {
            if (pass.path("id").asText().equals(id)) {
                return pass;
            }
        }
        return null;
    }

    /** Valid: the pass is known, its last name matches, and no other account holds it. */
    JsonNode verify(ObjectNode account, boolean summerCard, Map<String, String> form) {
        String id = form.getOrDefault(summerCard ? "summercardid" : "passid", "").trim();
        JsonNode pass = pass(summerCard ? "summerCards" : "passes", id);
        boolean valid = pass != null
                && pass.path("lastName").asText().equalsIgnoreCase(form.getOrDefault("lastname", "").trim())
                && !linkedElsewhere(account, summerCard ? "summer_card_id" : "season_pass_id", id);
        return JSON.createObjectNode().put("valid", valid);
    }

    /** The wallet JWT for the passes of that kind the account's members hold. */
    JsonNode walletPasses(ObjectNode account, boolean summerCard) {
        ArrayNode objects = JSON.createArrayNode();
        for (JsonNode member : account.path("members")) {
            String id = member.path(summerCard ? "summer_card_id" : "season_pass_id").asText("");
            JsonNode pass = pass(summerCard ? "summerCards" : "passes", id);
            if (pass != null) {
                objects.addObject().put("id", id).put("cardTitle", pass.path("type").asText())
                        .put("header", pass.path("firstName").asText() + " " + pass.path("lastName").asText())
                        .putObject("barcode").put("type", "CODE_128").put("value", id);
            }
        }
        if (objects.isEmpty()) {
            throw new Failure("No Passes", "Nobody on this account has a " + (summerCard ? "summer card." : "season pass."));
        }
        return JSON.createObjectNode().put("jwt", walletJwt(objects));
    }

    /** A Google Wallet "save" JWT for these generic pass objects, signed (HS256) with the server's key. */
    static String walletJwt(ArrayNode genericObjects) {
        ObjectNode claims = JSON.createObjectNode().put("iss", "parkserver@stand-in").put("aud", "google")
                .put("typ", "savetowallet").put("iat", Data.nowSeconds());
        claims.putObject("payload").set("genericObjects", genericObjects);
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        // Google Wallet accepts save JWTs only when they are signed RS256 with a service account's
        // private key, so Wallet would not take this HS256 token.
        String unsigned = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec("park-server-stand-in".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return unsigned + "." + b64.encodeToString(mac.doFinal(unsigned.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // Wristbands

    /** A band as the app's WristbandInfo. */
    private JsonNode band(String id, boolean active) {
        JsonNode band = registeredBand(id);
        ObjectNode out = JSON.createObjectNode().put("id", id).put("zipcode", band.path("zipcode").asText());
        out.set("created", band.get("created"));
        ArrayNode fasttracks = out.putArray("fasttracks");
        band.path("fasttracks").forEach(key -> fasttracks.add(data.path("fasttracks").path(key.asText())));
        out.set("fasttrack", fasttracks.isEmpty() ? null : fasttracks.get(0));
        return out.put("isActive", active);
    }

    private JsonNode registeredBand(String id) {
        for (JsonNode band : data.path("bands")) {
            if (band.path("id").asText().equals(id)) {
                return band;
            }
        }
        return null;
    }

    /** Who holds a band: {account, member, index in the member's wristbands}, or null. */
    private Object[] holder(String id) {
        for (JsonNode account : accounts()) {
            for (JsonNode member : account.path("members")) {
                JsonNode bands = member.path("wristbands");
                for (int i = 0; i < bands.size(); i++) {
                    if (bands.get(i).path("id").asText().equals(id)) {
                        return new Object[]{account, member, i};
                    }
                }
            }
        }
        return null;
    }

    /**
     * Adds (or, reassigning, moves) a band to a member of the account. The codes: 1001 the band isn't one the park
     * issued with that ZIP code, or the member isn't on the account; 1002 another account holds the band and no
     * takeover was asked for; 1003 the band is already on this account (adding moves it to the member asked for;
     * reassigning to the member holding it changes nothing). Otherwise the band becomes the member's active one.
     */
    JsonNode addBand(ObjectNode account, Map<String, String> form, boolean reassign, String base) {
        String id = form.getOrDefault("band", "").replaceAll("\\D", "");
        JsonNode band = registeredBand(id);
        ObjectNode member = member(account, parseInt(form.get("member")));
        if (band == null || member == null || !band.path("zipcode").asText().equals(form.getOrDefault("zip", "").trim())) {
            return code(1001, "This band can't be added. Check the band ID and ZIP code.");
        }
        Object[] holder = holder(id);
        if (holder != null && holder[0] == account && (!reassign || holder[1] == member)) {
            if (holder[1] != member) {
                attach(holder, member, id);
            }
            return code(1003, "This band is already linked to your account.");
        }
        if (holder != null && holder[0] != account && !"1".equals(form.get("takeover"))) {
            return code(1002, "This band is linked to another account.");
        }
        attach(holder, member, id);
        ObjectNode answer = JSON.createObjectNode().put("status", "success");
        answer.set("data", Data.render(band(id, true), base));
        return answer;
    }

    private static ObjectNode code(int code, String message) {
        return JSON.createObjectNode().put("status", "error").put("code", code).put("message", message);
    }

    /** Takes the band from its holder, if any, and makes it the member's active band. */
    private static void attach(Object[] holder, ObjectNode member, String id) {
        if (holder != null) {
            ((ArrayNode) ((JsonNode) holder[1]).path("wristbands")).remove((int) holder[2]);
        }
        ArrayNode bands = (ArrayNode) member.path("wristbands");
        if (bands.isMissingNode()) {
            bands = member.putArray("wristbands");
        }
        bands.forEach(b -> ((ObjectNode) b).put("isActive", false));
        bands.insertObject(0).put("id", id).put("isActive", true);
    }

    void removeBand(ObjectNode account, Map<String, String> form) {
        Object[] holder = holder(form.getOrDefault("band", ""));
        if (holder == null || holder[0] != account || ((JsonNode) holder[1]).path("id").asInt() != parseInt(form.get("member"))) {
            throw new Failure("Band Not Found", "This band isn't linked to that member.");
        }
        ((ArrayNode) ((JsonNode) holder[1]).path("wristbands")).remove((int) holder[2]);
    }

    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value == null ? "" : value.trim());
        } catch (NumberFormatException e) {
            return Integer.MIN_VALUE;
        }
    }

    // Ride photos and stats, per wristband

    /** The account member holding a band (now or before), or null. */
    private Integer bandMember(ObjectNode account, String band) {
        Object[] holder = holder(band);
        return holder != null && holder[0] == account ? ((JsonNode) holder[1]).path("id").asInt() : null;
    }

    JsonNode photos(ObjectNode account, String base) {
        ArrayNode out = JSON.createArrayNode();
        for (JsonNode photo : rides.path("photos")) {
            Integer member = bandMember(account, photo.path("band").asText());
            if (member != null) {
                out.add(photo(photo, member));
            }
        }
        return Data.render(out, base);
    }

    private static ObjectNode photo(JsonNode photo, int member) {
        ObjectNode out = JSON.createObjectNode().put("ride", photo.path("ride").asInt()).put("member", member);
        out.set("buy", photo.get("buy"));
        out.set("preview", photo.get("preview"));
        out.set("date", photo.get("date"));
        return out;
    }

    JsonNode stats(ObjectNode account, String base) {
        ArrayNode out = JSON.createArrayNode();
        for (JsonNode stats : rides.path("stats")) {
            Integer member = bandMember(account, stats.path("band").asText());
            if (member == null) {
                continue;
            }
            // In this order: the app puts the ride and date on each score as the scores are set.
            ObjectNode entry = out.addObject().put("id", stats.path("id").asInt()).put("ride", stats.path("ride").asInt());
            entry.set("date", stats.get("date"));
            entry.put("member", member);
            for (JsonNode photo : rides.path("photos")) {
                if (photo.path("id").asInt() == stats.path("photo").asInt(-1)) {
                    entry.set("picture", photo(photo, member));
                }
            }
            entry.set("stats", stats.get("stats"));
        }
        return Data.render(out, base);
    }

    // Lists: every call answers with all of the account's lists

    JsonNode lists(ObjectNode account, String base) {
        return Data.render(account.path("lists"), base);
    }

    JsonNode createList(ObjectNode account, Map<String, String> form, String base) {
        String name = form.getOrDefault("name", "").trim();
        if (name.isEmpty()) {
            throw new Failure("Missing Name", "Please name your list.");
        }
        ObjectNode list = lists(account).addObject().put("id", nextId++).put("name", name).put("date", Data.nowSeconds());
        list.putArray("items");
        return lists(account, base);
    }

    JsonNode deleteList(ObjectNode account, Map<String, String> form, String base) {
        ArrayNode lists = lists(account);
        lists.remove(indexOf(lists, "id", list(account, form).path("id").asText()));
        return lists(account, base);
    }

    /** todo/add (id, list, type), todo/item/done (list, type, itemId, status), todo/item/delete (list, type, itemId). */
    JsonNode listItem(ObjectNode account, String operation, Map<String, String> form, String base) {
        ObjectNode list = list(account, form);
        ArrayNode items = (ArrayNode) list.path("items");
        String type = form.getOrDefault("type", "");
        String itemId = form.getOrDefault("add".equals(operation) ? "id" : "itemId", "");
        int at = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).path("type").asText().equals(type) && items.get(i).path("itemId").asText().equals(itemId)) {
                at = i;
            }
        }
        if ("add".equals(operation)) {
            if (!attractionExists(type, parseInt(itemId))) {
                throw new Failure("Not Found", "This attraction can't be added to a list.");
            }
            if (at == -1) {
                items.addObject().put("id", nextId++).put("itemId", parseInt(itemId)).put("type", type).put("done", false);
            }
        } else if (at == -1) {
            throw new Failure("Not Found", "This item isn't on the list.");
        } else if ("done".equals(operation)) {
            ((ObjectNode) items.get(at)).put("done", "1".equals(form.get("status")));
        } else {
            items.remove(at);
        }
        list.put("date", Data.nowSeconds());
        return lists(account, base);
    }

    private boolean attractionExists(String type, int id) {
        String section = TODO_SECTIONS.get(type);
        if (section != null) {
            for (JsonNode attraction : index.path(section)) {
                if (attraction.path("id").asInt() == id) {
                    return true;
                }
            }
        }
        return false;
    }

    private static ArrayNode lists(ObjectNode account) {
        return account.has("lists") ? (ArrayNode) account.get("lists") : account.putArray("lists");
    }

    private static ObjectNode list(ObjectNode account, Map<String, String> form) {
        int at = indexOf(lists(account), "id", form.getOrDefault("list", ""));
        if (at == -1) {
            throw new Failure("List Not Found", "This list doesn't exist anymore.");
        }
        return (ObjectNode) lists(account).get(at);
    }

    private static int indexOf(ArrayNode array, String field, String value) {
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i).path(field).asText().equals(value.trim())) {
                return i;
            }
        }
        return -1;
    }
}
