/*
 * Stand-in for the app's PHP server, written from the app's own calls (shared/SERVER.md §E, §F):
 * one method per endpoint, all registered in TABLE with the access they need. Each reply is
 * computed from the state in Chat. Where SERVER.md leaves the request parameters open (the request
 * class is not in the source yet), the names used here are given in the method's comment:
 * a target user number is "datas1", a value for it "datas2", as the app's list requests name
 * their first fields.
 */
package server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

import org.json.JSONException;
import org.json.JSONObject;

import server.Chat.Emoji;
import server.Chat.Product;
import server.Chat.Shot;
import server.Chat.User;

final class Endpoints {
    /** Who may call: anyone, a known user (codes among the params), or the chat's owner. */
    enum Access { ANYONE, USER, OWNER }

    interface Handler {
        Object handle(Call call);
    }

    private interface Body {
        Object handle(Call call, Chat chat, User me);
    }

    /** One request: its path, its params (query and urlencoded body), its raw body. */
    static final class Call {
        final String path;
        final Map<String, String> params;
        final String body;

        Call(String path, Map<String, String> params, String body) {
            this.path = path;
            this.params = params;
            this.body = body;
        }

        String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        String get(String key, String fallback) {
            String v = get(key);
            return v.isEmpty() ? fallback : v;
        }
    }

    static final Random random = new Random();
    private static final Map<String, Handler> TABLE = new LinkedHashMap<>();
    /** The caller's codes match no user of the package. */
    private static final String UNKNOWN_CALLER = "کاربر شناخته نشد";
    /** A user number sent as a target matches no user ("01": the app asks to check the inputs). */
    private static final String NOT_FOUND = "01 کاربر پیدا نشد";

    static {
        // §E: base address (Volley POST forms)
        put("Omomi/Get_KifPool.php", Access.USER, Endpoints::getKifPool);
        put("Omomi/Get_Assets.php", Access.USER, Endpoints::getAssets);
        put("Omomi/Get_Catalog.php", Access.USER, Endpoints::getCatalog);
        put("Omomi/Purchase_Item.php", Access.USER, Endpoints::purchaseItem);
        put("Omomi/Purchase_Random_Emoji.php", Access.USER, Endpoints::purchaseRandomEmoji);
        put("Omomi/Gardoone_check_B.php", Access.USER, Endpoints::gardooneCheckB);
        put("Omomi/Gardoone_B.php", Access.USER, Endpoints::gardooneB);
        put("Omomi/Gardoone_check_M.php", Access.USER, Endpoints::gardooneCheckM);
        put("Omomi/Gardoone_M.php", Access.USER, Endpoints::gardooneM);
        put("Omomi/Onlines.php", Access.USER, Endpoints::onlines);
        put("Omomi/Karbaran.php", Access.USER, Endpoints::karbaran);
        put("Omomi/Makhfian.php", Access.USER, Endpoints::makhfian);
        put("Omomi/Daemian.php", Access.USER, Endpoints::daemian);
        put("Malek/Rang_Froshan.php", Access.USER, Endpoints::rangFroshan);
        put("Malek/Magham_Froshan.php", Access.USER, Endpoints::maghamFroshan);
        put("Omomi/Charkhandegan.php", Access.USER, Endpoints::charkhandegan);
        put("Omomi/Akhbar.php", Access.USER, Endpoints::akhbar);
        put("Omomi/Rang_Daran_O.php", Access.USER, Endpoints::rangDaranO);
        put("Omomi/Rang_Daran_S.php", Access.USER, Endpoints::rangDaranS);
        put("Malek/Masdood_Shodegan.php", Access.USER, Endpoints::masdoodShodegan);
        put("Malek/Masdood_1.php", Access.OWNER, Endpoints::masdood1);
        put("Malek/Masdood_2.php", Access.OWNER, Endpoints::masdood2);
        put("Omomi/Find_User.php", Access.USER, Endpoints::findUser);
        put("Omomi/Shoot.php", Access.USER, Endpoints::shoot);
        put("Omomi/Un_Shoot.php", Access.USER, Endpoints::unShoot);
        put("Malek/ID_Change.php", Access.OWNER, Endpoints::idChange);
        put("Omomi/Rang_Saz.php", Access.USER, Endpoints::rangSaz);
        put("Malek/Rang_Saz.php", Access.OWNER, Endpoints::rangSazOwner);
        put("Malek/Khandan1A.php", Access.OWNER, Endpoints::khandan1A);
        put("Malek/Khandan1B.php", Access.OWNER, Endpoints::khandan1B);
        put("Omomi/PM_Save.php", Access.USER, Endpoints::pmSave);
        put("Omomi/PM_Online_Check.php", Access.USER, Endpoints::pmOnlineCheck);
        put("Malek/PM_Set_Magham.php", Access.OWNER, Endpoints::pmSetMagham);
        put("Malek/PM_Set_FR_Magham.php", Access.OWNER, Endpoints::pmSetFrMagham);
        put("Malek/PM_Set_Kifpool.php", Access.OWNER, Endpoints::pmSetKifpool);
        put("Malek/PM_Set_Makhfi.php", Access.OWNER, Endpoints::pmSetMakhfi);
        put("Malek/PM_Set_Rang_S.php", Access.OWNER, Endpoints::pmSetRangS);
        put("Malek/PM_Set_Gardone.php", Access.OWNER, Endpoints::pmSetGardone);
        put("Malek/PM_Set_Online.php", Access.OWNER, Endpoints::pmSetOnline);
        // §F: fixed hosts (HttpURLConnection, OkHttp)
        put("Omomi/0_Kip.php", Access.USER, Endpoints::kip);
        put("Omomi/0_GetUserEmojis.php", Access.USER, Endpoints::getUserEmojis);
        put("Omomi/0_GetAllEmojis.php", Access.ANYONE, Endpoints::getAllEmojis);
        put("Omomi/0_BuyRandomEmoji.php", Access.USER, Endpoints::buyEmoji);
        put("Ax_Saheb.php", Access.ANYONE, Endpoints::axSaheb);
        put("Malek/Set_Ax.php", Access.OWNER, Endpoints::setAx);
        put("RSA/", Access.ANYONE, Endpoints::rsaKey);
        put("Get_data.php", Access.ANYONE, Endpoints::getData);
        put("Get_update.php", Access.ANYONE, Endpoints::getUpdate);
    }

    private Endpoints() {
    }

    /** Registers one endpoint: identity and owner checks come before its body. */
    private static void put(String key, Access access, Body body) {
        TABLE.put(key, call -> {
            Chat chat = Server.chat(packageOf(call));
            User me = caller(chat, call.params);
            if (access != Access.ANYONE && me == null) return error(UNKNOWN_CALLER);
            if (access == Access.OWNER && !Chat.OWNER.equals(me.id)) return error("فقط مالک چت اجازه دارد");
            if (me != null) me.lastSeen = System.currentTimeMillis();
            return body.handle(call, chat, me);
        });
    }

    /** The handler for a path, by its last two segments ("Omomi/X.php", "RSA/") or its last one. */
    static Handler find(String path) {
        String[] seg = path.split("/");
        if (seg.length == 0) return null;
        String last = seg[seg.length - 1];
        String folder = seg.length > 1 ? seg[seg.length - 2] : "";
        if (folder.equals("RSA") && last.startsWith("RSA-") && last.endsWith(".php")) return TABLE.get("RSA/");
        Handler h = TABLE.get(folder + "/" + last);
        return h != null ? h : TABLE.get(last);
    }

    private static String packageOf(Call call) {
        String[] seg = call.path.split("/");
        String last = seg.length == 0 ? "" : seg[seg.length - 1];
        if (last.startsWith("RSA-") && last.endsWith(".php")) return last.substring(4, last.length() - 4);
        String pn = call.get("PN");
        if (pn.isEmpty() && call.body.startsWith("{")) pn = jsonField(call.body, "PN");
        return pn.isEmpty() ? Server.PN : pn;
    }

    /**
     * SERVER.md's lookup rule: the user whose token is sent as "bat" or "psn" and whose secret
     * code is sent as "sha", "psn" or "bat"; when "bat" alone is sent (emoji hosts), the token
     * is enough.
     */
    static User caller(Chat chat, Map<String, String> p) {
        String sha = p.get("sha"), psn = p.get("psn"), bat = p.get("bat");
        boolean tokenOnly = sha == null && psn == null;
        for (User u : chat.users) {
            if (u.token == null || u.token.isEmpty()) continue;
            if (!u.token.equals(bat) && !u.token.equals(psn)) continue;
            if (tokenOnly) return u;
            if (u.shat != null && (u.shat.equals(sha) || u.shat.equals(psn) || u.shat.equals(bat))) return u;
        }
        return null;
    }

    // ---- reply helpers ----

    static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }

    /** The common error reply; "user" is there for the handlers that read it first. */
    static Map<String, Object> error(String message) {
        return obj("error", true, "error_msg", message, "user", obj());
    }

    private static Map<String, Object> ok() {
        return obj("error", false);
    }

    private static long num(String s, long fallback) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return fallback;
        }
    }

    private static String flag(boolean b) {
        return b ? "1" : "0";
    }

    private static String or0(String s) {
        return s == null || s.isEmpty() ? "0" : s;
    }

    private static String seen(User u) {
        return u.lastSeen == 0 ? "0" : Chat.stamp(u.lastSeen);
    }

    private static String today() {
        return Chat.stamp(System.currentTimeMillis()).substring(0, 10);
    }

    /**
     * A user as a list row: id number, s1 number, s2 phone, s3 kicked "1"/"0", s4 name,
     * s5 hidden shoot, s6 permanent anti-shoot, s7 colour seller, s8 rank seller, s9 manager,
     * s10 last seen, s11..s13 public colour (gradient start, end, text) or "0", s14 wallet,
     * s15 rank, s16 wheel spins, s17 box colour number.
     */
    private static Map<String, String> userRow(Chat chat, User u) {
        return Chat.row(u.id, 17, u.id, u.phone, flag(chat.shots.containsKey(u.id)), u.name,
                flag(u.hiddenShoot), flag(u.antiShoot), flag(u.colourSeller), flag(u.rankSeller),
                flag(u.manager), seen(u), or0(u.colour1), or0(u.colour2), or0(u.colour3),
                String.valueOf(u.kif), String.valueOf(u.rank), String.valueOf(u.spins), or0(u.boxColour));
    }

    private static final Comparator<User> BY_NUMBER =
            Comparator.comparingLong((User u) -> num(u.id, Long.MAX_VALUE)).thenComparing(u -> u.id);

    private static List<Map<String, String>> userList(Chat chat, Predicate<User> which) {
        List<Map<String, String>> rows = new ArrayList<>();
        chat.users.stream().filter(which).sorted(BY_NUMBER).forEach(u -> rows.add(userRow(chat, u)));
        return rows;
    }

    /** A change of one user by the owner; false when the value does not fit. */
    private interface Change {
        boolean apply(User target, String value);
    }

    /**
     * The owner's setters: target user number "datas1", value "datas2" ("1" when not sent; a
     * flag is off only for "0").
     */
    private static Object change(Call c, Chat chat, Change change) {
        User target = chat.user(c.get("datas1"));
        if (target == null) return error(NOT_FOUND);
        return change.apply(target, c.get("datas2", "1")) ? ok() : error("01 ورودی نادرست");
    }

    private static boolean digits(String s) {
        return s.matches("[0-9]+");
    }

    // ---- wallet and life shop ----

    /** E1: the caller's wallet. */
    private static Object getKifPool(Call c, Chat chat, User me) {
        return obj("error", false, "user", obj("kif", String.valueOf(me.kif)));
    }

    /** E2: the caller's cars, houses and items. */
    private static Object getAssets(Call c, Chat chat, User me) {
        Map<String, Object> assets = obj("car", new ArrayList<>(), "house", new ArrayList<>(), "item", new ArrayList<>());
        for (Map<String, String> a : me.assets) {
            @SuppressWarnings("unchecked")
            List<Object> list = (List<Object>) assets.get(a.get("type"));
            if (list == null) continue;
            list.add(obj("name", a.get("name"), "price", num(a.get("price"), 0), "description", a.get("description"),
                    "image_url", a.get("image_url"), "purchase_date", a.get("purchase_date")));
        }
        return obj("error", false, "assets", assets);
    }

    /** E3: the life-shop catalogue, {"error":false,"products":[…]} (top-level key guessed). */
    private static Object getCatalog(Call c, Chat chat, User me) {
        List<Object> products = new ArrayList<>();
        for (Product p : chat.products) {
            products.add(obj("id", p.id, "asset_type", p.type, "name", p.name, "price", String.valueOf(p.price),
                    "image_url", p.image == null ? "" : p.image, "description", p.description == null ? "" : p.description));
        }
        return obj("error", false, "products", products);
    }

    /** E4: buys catalogue item "id" with the wallet; refused above the balance. */
    private static Object purchaseItem(Call c, Chat chat, User me) {
        Product p = null;
        for (Product q : chat.products) if (String.valueOf(q.id).equals(c.get("id"))) p = q;
        if (p == null) return error("01 محصول پیدا نشد");
        if (me.kif < p.price) return error("موجودی کیف پول کافی نیست");
        me.kif -= p.price;
        Map<String, String> asset = new LinkedHashMap<>();
        asset.put("type", p.type);
        asset.put("name", p.name);
        asset.put("price", String.valueOf(p.price));
        asset.put("description", p.description == null ? "" : p.description);
        asset.put("image_url", p.image == null ? "" : p.image);
        asset.put("purchase_date", Chat.stamp(System.currentTimeMillis()));
        me.assets.add(asset);
        return obj("error", false, "new_wallet", me.kif);
    }

    // ---- emojis ----

    /** A catalogue emoji the user does not own yet, common ones more likely (rarity 1..3). */
    private static Emoji drawEmoji(Chat chat, User me) {
        List<Emoji> pool = new ArrayList<>();
        for (Emoji e : chat.emojis) {
            if (me.owns(e.id)) continue;
            for (int w = 0; w < 4 - Math.max(1, Math.min(3, e.rarity)); w++) pool.add(e);
        }
        return pool.isEmpty() ? null : pool.get(random.nextInt(pool.size()));
    }

    private static void own(User me, Emoji e) {
        me.emojis.add(new String[] {e.id, Chat.stamp(System.currentTimeMillis())});
    }

    /** E5: a random emoji for the lottery price. */
    private static Object purchaseRandomEmoji(Call c, Chat chat, User me) {
        if (me.kif < chat.lotteryPrice) {
            return obj("error", true, "error_msg", "موجودی کیف پول کافی نیست", "current_wallet", me.kif);
        }
        Emoji e = drawEmoji(chat, me);
        if (e == null) return obj("error", true, "error_msg", "شکلک تازه ای نمانده است", "current_wallet", me.kif);
        me.kif -= chat.lotteryPrice;
        own(me, e);
        return obj("error", false, "new_wallet", me.kif, "won_emoji", obj("emoji_name", e.key, "emoji_url", e.url));
    }

    /** F1: the wallet for the emoji screens, and the random screen's title when set. */
    private static Object kip(Call c, Chat chat, User me) {
        Map<String, Object> r = obj("error", false, "wallet", me.kif,
                "formatted_wallet", String.format(Locale.US, "%,d", me.kif) + " تومان");
        if (chat.emojiTitle != null) r.put("setting_s3", chat.emojiTitle);
        return r;
    }

    /** F2: the caller's emojis. */
    private static Object getUserEmojis(Call c, Chat chat, User me) {
        List<Object> list = new ArrayList<>();
        for (String[] owned : me.emojis) {
            Emoji e = chat.emoji(owned[0]);
            if (e == null) continue;
            list.add(obj("id", e.id, "emoji_key", e.key, "s3", e.url, "rarity", String.valueOf(e.rarity),
                    "purchase_date", owned[1]));
        }
        return obj("error", false, "emojis", list, "total_count", list.size());
    }

    /** F3: the emoji catalogue. */
    private static Object getAllEmojis(Call c, Chat chat, User me) {
        List<Object> list = new ArrayList<>();
        for (Emoji e : chat.emojis) list.add(obj("id", e.id, "s3", e.url, "emoji_key", e.key, "rarity", String.valueOf(e.rarity)));
        return obj("error", false, "emojis", list);
    }

    /** F4: "type=direct" buys emoji "emoji_id" at the emoji price; otherwise a random box. */
    private static Object buyEmoji(Call c, Chat chat, User me) {
        long before = me.kif;
        if (c.get("type").equals("direct")) {
            Emoji e = chat.emoji(c.get("emoji_id"));
            if (e == null) return error("01 شکلک پیدا نشد");
            if (me.owns(e.id)) return error("این شکلک را دارید");
            if (me.kif < chat.emojiPrice) return error("موجودی کیف پول کافی نیست");
            me.kif -= chat.emojiPrice;
            own(me, e);
            return obj("error", false, "user", obj("wallet", me.kif));
        }
        if (me.kif < chat.randomBoxPrice) return error("موجودی کیف پول کافی نیست");
        Emoji e = drawEmoji(chat, me);
        if (e == null) return error("شکلک تازه ای نمانده است");
        me.kif -= chat.randomBoxPrice;
        own(me, e);
        return obj("error", false, "user", obj(
                "emoji", obj("s3", e.url, "rarity", String.valueOf(e.rarity), "emoji_id", e.id, "emoji_key", e.key),
                "wallet", obj("before", before, "after", me.kif)));
    }

    // ---- wheels ----

    private static final int[] PRIZES_B = {20, 30, 45, 50, 60, 70, 90, 100};
    private static final int[] PRIZES_M = {1, 2, 3, 4, 5, 6, 7, 10};

    /** E6: wheel B tickets and rank. */
    private static Object gardooneCheckB(Call c, Chat chat, User me) {
        return wheelCheck(me.ticketsB, me);
    }

    /** E7: spins wheel B. */
    private static Object gardooneB(Call c, Chat chat, User me) {
        return wheelSpin(chat, me, true);
    }

    /** E8: wheel M tickets and rank. */
    private static Object gardooneCheckM(Call c, Chat chat, User me) {
        return wheelCheck(me.ticketsM, me);
    }

    /** E9: spins wheel M. */
    private static Object gardooneM(Call c, Chat chat, User me) {
        return wheelSpin(chat, me, false);
    }

    /** Tickets ("1") and rank ("8"). */
    private static Object wheelCheck(int tickets, User me) {
        return obj("error", false, "user", obj("1", String.valueOf(tickets), "8", String.valueOf(me.rank)));
    }

    /**
     * With a ticket, spends it and draws a prize of the wheel's labels; the rank grows by
     * it. "1" is the prize, "g" the new rank, "2" "yes"; without a ticket "2" is "no".
     */
    private static Object wheelSpin(Chat chat, User me, boolean big) {
        int tickets = big ? me.ticketsB : me.ticketsM;
        if (tickets <= 0) return obj("error", false, "user", obj("1", "0", "g", String.valueOf(me.rank), "2", "no"));
        int[] prizes = big ? PRIZES_B : PRIZES_M;
        int prize = prizes[random.nextInt(prizes.length)];
        if (big) me.ticketsB--;
        else me.ticketsM--;
        me.rank += prize;
        me.spins++;
        chat.winnerName = me.name;
        chat.winnerId = me.id;
        chat.winnerPrize = String.valueOf(prize);
        return obj("error", false, "user", obj("1", String.valueOf(prize), "g", String.valueOf(me.rank), "2", "yes"));
    }

    // ---- lists ----

    /** E10: users seen within the last onlineMinutes, latest first. */
    private static Object onlines(Call c, Chat chat, User me) {
        long since = System.currentTimeMillis() - chat.onlineMinutes * 60_000L;
        List<Map<String, String>> rows = new ArrayList<>();
        chat.users.stream().filter(u -> u.lastSeen >= since)
                .sorted(Comparator.comparingLong((User u) -> u.lastSeen).reversed())
                .forEach(u -> rows.add(userRow(chat, u)));
        return rows;
    }

    /** E11: all users by number, 100 from offset "datas1"; s12 is the total count. */
    private static Object karbaran(Call c, Chat chat, User me) {
        List<Map<String, String>> all = userList(chat, u -> true);
        int from = (int) Math.max(0, Math.min(all.size(), num(c.get("datas1"), 0)));
        List<Map<String, String>> page = new ArrayList<>(all.subList(from, Math.min(all.size(), from + 100)));
        for (Map<String, String> row : page) row.put("s12", String.valueOf(all.size()));
        return page;
    }

    /** E12: users with the hidden shoot. */
    private static Object makhfian(Call c, Chat chat, User me) {
        return userList(chat, u -> u.hiddenShoot);
    }

    /** E13: users with the permanent anti-shoot. */
    private static Object daemian(Call c, Chat chat, User me) {
        return userList(chat, u -> u.antiShoot);
    }

    /** E14: colour sellers. */
    private static Object rangFroshan(Call c, Chat chat, User me) {
        return userList(chat, u -> u.colourSeller);
    }

    /** E15: rank sellers. */
    private static Object maghamFroshan(Call c, Chat chat, User me) {
        return userList(chat, u -> u.rankSeller);
    }

    /** E18: users with a public colour (s11..s13). */
    private static Object rangDaranO(Call c, Chat chat, User me) {
        return userList(chat, u -> u.colour1 != null);
    }

    /** E19: users with a box colour (s17). */
    private static Object rangDaranS(Call c, Chat chat, User me) {
        return userList(chat, u -> !"0".equals(u.boxColour));
    }

    /** E20: users blocked from the server. */
    private static Object masdoodShodegan(Call c, Chat chat, User me) {
        return userList(chat, u -> u.blocked);
    }

    /** E16: users who spun a wheel, most spins first. */
    private static Object charkhandegan(Call c, Chat chat, User me) {
        List<Map<String, String>> rows = new ArrayList<>();
        chat.users.stream().filter(u -> u.spins > 0)
                .sorted(Comparator.comparingInt((User u) -> u.spins).reversed())
                .forEach(u -> rows.add(userRow(chat, u)));
        return rows;
    }

    /** E17: the news rows, newest first. */
    private static Object akhbar(Call c, Chat chat, User me) {
        List<Map<String, String>> rows = new ArrayList<>(chat.news);
        Collections.reverse(rows);
        return rows;
    }

    // ---- one user: find, kick, release, block, number, colours ----

    /** E21: the owner blocks user "datas1". */
    private static Object masdood1(Call c, Chat chat, User me) {
        return change(c, chat, (u, v) -> {
            u.blocked = true;
            return true;
        });
    }

    /** E22: the owner unblocks user "datas1". */
    private static Object masdood2(Call c, Chat chat, User me) {
        return change(c, chat, (u, v) -> {
            u.blocked = false;
            return true;
        });
    }

    /** E23: the user numbered "datas1"; "sha" is "null" (and so is every field) when none. */
    private static Object findUser(Call c, Chat chat, User me) {
        User u = chat.user(c.get("datas1"));
        Shot s = u == null ? null : chat.shots.get(u.id);
        Map<String, Object> r = obj(
                "sha", u == null ? "null" : u.shat,
                "kharid_bazdid", u == null ? "0" : flag(me.online),
                "bazdid", u == null ? "0" : seen(u),
                "Zshot", u == null ? "0" : flag(u.antiShoot),
                "Esm_shoter", s == null ? "null" : s.shooterName,
                "cod_shoter", s == null ? "null" : s.shooterId,
                "sha_shoter", s == null ? "null" : s.shooterShat,
                "drj_shoter", s == null ? "null" : s.shooterRank,
                "Rang3", u == null || u.colour3 == null ? "cccccc" : u.colour3.replace("#", ""),
                "RangS", u == null ? "0" : or0(u.boxColour),
                "shotM", u == null ? "0" : flag(u.hiddenShoot),
                "Elat", s == null ? "null" : s.reason,
                "Madrak", s == null ? "null" : s.evidence,
                "Tarikh", s == null ? "null" : s.date,
                "Saat", s == null ? "null" : s.time,
                "Goshi", u == null ? "null" : u.phone,
                "Esm", u == null ? "null" : u.name,
                "daraje", u == null ? "0" : String.valueOf(u.rank));
        return obj("error", false, "user", r);
    }

    /**
     * E24: kicks user "datas1" with reason "Elat", evidence "Madrak", date "Tarikh", time "Saat".
     * "1" is "shod" when kicked now, or the name of who kicked them before.
     */
    private static Object shoot(Call c, Chat chat, User me) {
        User target = chat.user(c.get("datas1"));
        if (target == null) return error(NOT_FOUND);
        if (target.antiShoot) return error("ضد شوت دائمی دارد");
        Shot old = chat.shots.get(target.id);
        if (old != null) return obj("error", false, "user", obj("1", old.shooterName));
        Shot s = new Shot();
        s.reason = c.get("Elat", "-");
        s.evidence = c.get("Madrak", "-");
        s.date = c.get("Tarikh", today());
        s.time = c.get("Saat", Chat.stamp(System.currentTimeMillis()).substring(11));
        s.shooterName = me.name;
        s.shooterId = me.id;
        s.shooterShat = me.shat;
        s.shooterRank = String.valueOf(me.rank);
        chat.shots.put(target.id, s);
        return obj("error", false, "user", obj("1", "shod"));
    }

    /** E25: releases user "datas1"; only who kicked them, or the owner. */
    private static Object unShoot(Call c, Chat chat, User me) {
        Shot s = chat.shots.get(c.get("datas1"));
        if (s == null) return error("01 شوت نشده است");
        if (!me.id.equals(s.shooterId) && !Chat.OWNER.equals(me.id)) return error("فقط شوت کننده یا مالک چت");
        chat.shots.remove(c.get("datas1"));
        return ok();
    }

    /** E26: gives user "datas1" the free number "datas2". */
    private static Object idChange(Call c, Chat chat, User me) {
        User u = chat.user(c.get("datas1"));
        String to = c.get("datas2");
        if (u == null || !to.matches("[0-9]+")) return error("01 ورودی نادرست");
        if (chat.user(to) != null) return error("02 این شماره گرفته شده است");
        Shot s = chat.shots.remove(u.id);
        if (s != null) chat.shots.put(to, s);
        u.id = to;
        return ok();
    }

    private static boolean isColour(String s) {
        return s.matches("#[0-9a-fA-F]{6}");
    }

    /** E27: buys a public colour "rang1".."rang3" (#rrggbb) at colourPrice; "1" "yes" or "no". */
    private static Object rangSaz(Call c, Chat chat, User me) {
        String a = c.get("rang1"), b = c.get("rang2"), t = c.get("rang3");
        if (!isColour(a) || !isColour(b) || !isColour(t)) return error("01 رنگ نادرست");
        if (me.kif < chat.colourPrice) return obj("error", false, "user", obj("1", "no"));
        me.kif -= chat.colourPrice;
        me.colour1 = a;
        me.colour2 = b;
        me.colour3 = t;
        return obj("error", false, "user", obj("1", "yes"));
    }

    /** E30 Malek/Rang_Saz: the owner gives user "datas1" the colour "datas2" = "#a-#b-#c". */
    private static Object rangSazOwner(Call c, Chat chat, User me) {
        User u = chat.user(c.get("datas1"));
        String[] parts = c.get("datas2").split("-");
        if (u == null || parts.length != 3) return error("01 ورودی نادرست");
        for (String p : parts) if (!isColour(p.trim())) return error("01 رنگ نادرست");
        u.colour1 = parts[0].trim();
        u.colour2 = parts[1].trim();
        u.colour3 = parts[2].trim();
        return obj("error", false, "user", obj("1", "yes"));
    }

    // ---- private messages ----

    /**
     * E30 PM_Save: stores a message row. The params carry the row's own columns as the app's
     * local copy fills them: s2 text, s3 status, s4 recipient number, s6 shown number, s7 device,
     * s8 date, s9 time, s10 title, s11, s12 emoji id, s13. The server fills s1 (sender number),
     * s5 (sender name), s14 "" and s15 "0" (unread).
     */
    private static Object pmSave(Call c, Chat chat, User me) {
        String to = c.get("s4");
        if (chat.user(to) == null) return error(NOT_FOUND);
        if (c.get("s2").isEmpty() && c.get("s12", "0").equals("0")) return error("01 پیام خالی است");
        String now = Chat.stamp(System.currentTimeMillis());
        chat.addPm(me.id, c.get("s2"), c.get("s3", "0"), to, me.name, c.get("s6", me.id), c.get("s7"),
                c.get("s8", now.substring(0, 10)), c.get("s9", now.substring(11)), c.get("s10"), c.get("s11"),
                c.get("s12", "0"), c.get("s13"), "", "0");
        return ok();
    }

    /** E30 PM_Online_Check: when user "datas1" was last seen, and whether the caller bought that. */
    private static Object pmOnlineCheck(Call c, Chat chat, User me) {
        User u = chat.user(c.get("datas1"));
        if (u == null) return error(NOT_FOUND);
        return obj("error", false, "user", obj("bazdid", seen(u), "last_status", flag(me.online)));
    }

    /** E30 PM_Set_Magham: rank "datas2" for user "datas1". */
    private static Object pmSetMagham(Call c, Chat chat, User me) {
        return change(c, chat, (u, v) -> {
            if (!digits(v)) return false;
            u.rank = (int) num(v, 0);
            return true;
        });
    }

    /** E30 PM_Set_FR_Magham: user "datas1" sells ranks, unless "datas2" is "0". */
    private static Object pmSetFrMagham(Call c, Chat chat, User me) {
        return change(c, chat, (u, v) -> {
            u.rankSeller = !"0".equals(v);
            return true;
        });
    }

    /** E30 PM_Set_Kifpool: adds "datas2" to the wallet of user "datas1". */
    private static Object pmSetKifpool(Call c, Chat chat, User me) {
        return change(c, chat, (u, v) -> {
            if (!v.matches("-?[0-9]+")) return false;
            u.kif += num(v, 0);
            return true;
        });
    }

    /** E30 PM_Set_Makhfi: hidden shoot for user "datas1", unless "datas2" is "0". */
    private static Object pmSetMakhfi(Call c, Chat chat, User me) {
        return change(c, chat, (u, v) -> {
            u.hiddenShoot = !"0".equals(v);
            return true;
        });
    }

    /** E30 PM_Set_Rang_S: box colour number "datas2" for user "datas1". */
    private static Object pmSetRangS(Call c, Chat chat, User me) {
        return change(c, chat, (u, v) -> {
            if (!digits(v)) return false;
            u.boxColour = v;
            return true;
        });
    }

    /** E30 PM_Set_Gardone: adds "datas2" wheel B and "datas3" wheel M tickets to user "datas1". */
    private static Object pmSetGardone(Call c, Chat chat, User me) {
        return change(c, chat, (u, v) -> {
            String m = c.get("datas3", "0");
            if (!digits(v) || !digits(m)) return false;
            u.ticketsB += (int) num(v, 0);
            u.ticketsM += (int) num(m, 0);
            return true;
        });
    }

    /** E30 PM_Set_Online: the last-seen / online-list feature for user "datas1", unless "datas2" is "0". */
    private static Object pmSetOnline(Call c, Chat chat, User me) {
        return change(c, chat, (u, v) -> {
            u.online = !"0".equals(v);
            return true;
        });
    }

    private static List<Map<String, String>> page(List<Map<String, String>> rows, String order, String offset, int size) {
        rows.sort(Comparator.comparingLong(r -> num(r.get("id"), 0)));
        if (order.equalsIgnoreCase("desc")) Collections.reverse(rows);
        int from = (int) Math.max(0, Math.min(rows.size(), num(offset, 0)));
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** E28: messages from or to user "dates1", order "dates2" (asc/desc), 10 from "dates3". */
    private static Object khandan1A(Call c, Chat chat, User me) {
        String n = c.get("dates1");
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> r : chat.pms) if (r.get("s1").equals(n) || r.get("s4").equals(n)) rows.add(r);
        return page(rows, c.get("dates2"), c.get("dates3"), 10);
    }

    /** E29: the messages between users "dates1" and "dates2", from "dates3", order "dates4". */
    private static Object khandan1B(Call c, Chat chat, User me) {
        String a = c.get("dates1"), b = c.get("dates2");
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> r : chat.pms) {
            if ((r.get("s1").equals(a) && r.get("s4").equals(b)) || (r.get("s1").equals(b) && r.get("s4").equals(a))) rows.add(r);
        }
        return page(rows, c.get("dates4"), c.get("dates3"), Integer.MAX_VALUE);
    }

    // ---- picture links, store ----

    /** F5: the picture-link rows. */
    private static Object axSaheb(Call c, Chat chat, User me) {
        return new ArrayList<>(chat.pictures);
    }

    /** F6: sets s<category> of row "index" to "text", or appends a row when "insert" is 1. */
    private static Object setAx(Call c, Chat chat, User me) {
        long category = num(c.get("category"), 0), index = num(c.get("index"), 0);
        if (category < 1 || category > 3) return error("01 ورودی نادرست");
        String column = "s" + category;
        if (c.get("insert").equals("1")) {
            Map<String, String> row = chat.addPicture("", "", "");
            row.put(column, c.get("text"));
            return ok();
        }
        if (index < 1 || index > chat.pictures.size()) return error("01 ردیف پیدا نشد");
        chat.pictures.get((int) index - 1).put(column, c.get("text"));
        return ok();
    }

    /**
     * F7: the package's store key, {"rsaPublicKey": Base64 of the key text}, the key text being
     * the Base64 of an RSA public key this server made for the package. The device's signature
     * is of a secret this server does not have, so it is not checked.
     */
    private static Object rsaKey(Call c, Chat chat, User me) {
        Base64.Encoder b64 = Base64.getEncoder();
        String keyText = b64.encodeToString(chat.rsaKey().getPublic().getEncoded());
        return obj("rsaPublicKey", b64.encodeToString(keyText.getBytes(StandardCharsets.UTF_8)));
    }

    /** F8: the store packs of user number "user_id". */
    private static Object getData(Call c, Chat chat, User me) {
        User u = chat.user(c.get("user_id"));
        if (u == null) return obj("status", "error", "message", "user not found");
        return obj("status", "success", "magham", u.magham, "sticker", u.sticker, "color", u.color);
    }

    /**
     * F9: records a Bazaar purchase report (JSON body). The token cannot be verified here, so
     * nothing is granted; a token reported twice is refused.
     */
    private static Object getUpdate(Call c, Chat chat, User me) {
        String token = jsonField(c.body, "purchase_token");
        if (token.isEmpty() || jsonField(c.body, "product_id").isEmpty()) return obj("status", "error", "error", true, "error_msg", "01");
        for (Map<String, String> p : chat.purchases) {
            if (p.get("purchase_token").equals(token)) return obj("status", "error", "error", true, "error_msg", "02");
        }
        Map<String, String> p = new LinkedHashMap<>();
        for (String k : new String[] {"user_id", "product_id", "purchase_token", "purchase_type", "PN"}) p.put(k, jsonField(c.body, k));
        p.put("time", Chat.stamp(System.currentTimeMillis()));
        chat.purchases.add(p);
        return obj("status", "success", "error", false);
    }

    private static String jsonField(String body, String key) {
        try {
            return new JSONObject(body).optString(key, "");
        } catch (JSONException e) {
            return "";
        }
    }
}
