/*
 * Stand-in for the app's PHP server, written from the app's own calls: one method per endpoint,
 * all registered in TABLE with the access they need. Each reply is computed from the state in
 * Chat. A method's comment names the request parameters it reads beyond the caller's codes: a
 * target user number is "datas1", a value for it "datas2", as the app's list requests name their
 * first fields.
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
        // The base address (Volley POST forms)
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
        put("Malek/PM_Set_Magham.php", Access.USER, Endpoints::pmSetMagham);
        put("Malek/PM_Set_FR_Magham.php", Access.OWNER, Endpoints::pmSetFrMagham);
        put("Malek/PM_Set_Kifpool.php", Access.OWNER, Endpoints::pmSetKifpool);
        put("Malek/PM_Set_Makhfi.php", Access.OWNER, Endpoints::pmSetMakhfi);
        put("Malek/PM_Set_Rang_S.php", Access.USER, Endpoints::pmSetRangS);
        put("Malek/PM_Set_Gardone.php", Access.OWNER, Endpoints::pmSetGardone);
        put("Malek/PM_Set_Online.php", Access.OWNER, Endpoints::pmSetOnline);
        // The fixed hosts (HttpURLConnection, OkHttp)
        put("Omomi/0_Kip.php", Access.USER, Endpoints::kip);
        put("Omomi/0_GetUserEmojis.php", Access.USER, Endpoints::getUserEmojis);
        put("Omomi/0_GetAllEmojis.php", Access.ANYONE, Endpoints::getAllEmojis);
        put("Omomi/0_BuyRandomEmoji.php", Access.USER, Endpoints::buyEmoji);
        put("Ax_Saheb.php", Access.ANYONE, Endpoints::axSaheb);
        put("Malek/Set_Ax.php", Access.OWNER, Endpoints::setAx);
        put("RSA/", Access.ANYONE, Endpoints::rsaKey);
        put("Get_data.php", Access.ANYONE, Endpoints::getData);
        put("Get_update.php", Access.ANYONE, Endpoints::getUpdate);
        // The base address too: chat room, pages, chart, inbox, zedcoin, readers, lists, home
        put("Omomi/Chat_Setting.php", Access.USER, Endpoints::chatSetting);
        put("Omomi/Chat_Get.php", Access.USER, Endpoints::chatGet);
        put("Omomi/Chat_Save.php", Access.USER, Endpoints::chatSave);
        put("Malek/Ahang.php", Access.OWNER, Endpoints::ahang);
        put("Omomi/Html.php", Access.USER, Endpoints::html);
        put("Omomi/Chart.php", Access.USER, Endpoints::chart);
        put("Omomi/PM_Inbox.php", Access.USER, Endpoints::pmInbox);
        put("Malek/PM_Set_Daemi.php", Access.OWNER, Endpoints::pmSetDaemi);
        put("Omomi/Zedcoin_Daran.php", Access.USER, Endpoints::zedcoinDaran);
        put("Omomi/Zedcoin.php", Access.USER, Endpoints::zedcoinCheck);
        put("Omomi/Zedcoin_BTC.php", Access.USER, Endpoints::zedcoinBtc);
        put("Omomi/Zedcoin_DOGE.php", Access.USER, Endpoints::zedcoinDoge);
        put("Malek/Khandan2.php", Access.OWNER, Endpoints::khandan2);
        put("Omomi/Mahrom_Shodegan.php", Access.USER, Endpoints::mahromShodegan);
        put("Malek/Empty_Mahrom.php", Access.OWNER, Endpoints::emptyMahrom);
        put("Omomi/Modiran.php", Access.USER, Endpoints::modiran);
        put("Omomi/Get_Profile.php", Access.USER, Endpoints::getProfile);
        put("Malek/Check_Ramz.php", Access.ANYONE, Endpoints::checkRamz);
        put("Malek/Set_Tablo.php", Access.OWNER, Endpoints::setTablo);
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
     * The caller: the user whose token is sent as "bat" or "psn" and whose secret code is sent
     * as "sha", "psn" or "bat"; when "bat" alone is sent (emoji hosts), the token is enough.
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

    /** A reply that is an HTML page, for the app's WebViews, instead of JSON. */
    static final class Page {
        final String html;

        Page(String html) {
            this.html = html;
        }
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

    /** The caller's wallet. */
    private static Object getKifPool(Call c, Chat chat, User me) {
        return obj("error", false, "user", obj("kif", String.valueOf(me.kif)));
    }

    /** The caller's cars, houses and items. */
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

    /** The life-shop catalogue, {"error":false,"products":[…]} as zendegi_buy's reply handler reads it. */
    private static Object getCatalog(Call c, Chat chat, User me) {
        List<Object> products = new ArrayList<>();
        for (Product p : chat.products) {
            products.add(obj("id", p.id, "asset_type", p.type, "name", p.name, "price", String.valueOf(p.price),
                    "image_url", p.image == null ? "" : p.image, "description", p.description == null ? "" : p.description));
        }
        return obj("error", false, "products", products);
    }

    /** Buys catalogue item "id" with the wallet; refused above the balance. */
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

    /** A random emoji for the lottery price. */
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

    /** The wallet for the emoji screens, and the random screen's title when set. */
    private static Object kip(Call c, Chat chat, User me) {
        Map<String, Object> r = obj("error", false, "wallet", me.kif,
                "formatted_wallet", String.format(Locale.US, "%,d", me.kif) + " تومان");
        if (chat.emojiTitle != null) r.put("setting_s3", chat.emojiTitle);
        return r;
    }

    /** The caller's emojis. */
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

    /** The emoji catalogue. */
    private static Object getAllEmojis(Call c, Chat chat, User me) {
        List<Object> list = new ArrayList<>();
        for (Emoji e : chat.emojis) list.add(obj("id", e.id, "s3", e.url, "emoji_key", e.key, "rarity", String.valueOf(e.rarity)));
        return obj("error", false, "emojis", list);
    }

    /** "type=direct" buys emoji "emoji_id" at the emoji price; otherwise a random box. */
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

    /** Wheel B tickets and rank. */
    private static Object gardooneCheckB(Call c, Chat chat, User me) {
        return wheelCheck(me.ticketsB, me);
    }

    /** Spins wheel B. */
    private static Object gardooneB(Call c, Chat chat, User me) {
        return wheelSpin(chat, me, true);
    }

    /** Wheel M tickets and rank. */
    private static Object gardooneCheckM(Call c, Chat chat, User me) {
        return wheelCheck(me.ticketsM, me);
    }

    /** Spins wheel M. */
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

    /** Users seen within the last onlineMinutes, latest first. */
    private static Object onlines(Call c, Chat chat, User me) {
        long since = System.currentTimeMillis() - chat.onlineMinutes * 60_000L;
        List<Map<String, String>> rows = new ArrayList<>();
        chat.users.stream().filter(u -> u.lastSeen >= since)
                .sorted(Comparator.comparingLong((User u) -> u.lastSeen).reversed())
                .forEach(u -> rows.add(userRow(chat, u)));
        return rows;
    }

    /** All users by number, 100 from offset "datas1"; s12 is the total count. */
    private static Object karbaran(Call c, Chat chat, User me) {
        List<Map<String, String>> all = userList(chat, u -> true);
        int from = (int) Math.max(0, Math.min(all.size(), num(c.get("datas1"), 0)));
        List<Map<String, String>> page = new ArrayList<>(all.subList(from, Math.min(all.size(), from + 100)));
        for (Map<String, String> row : page) row.put("s12", String.valueOf(all.size()));
        return page;
    }

    /** Users with the hidden shoot. */
    private static Object makhfian(Call c, Chat chat, User me) {
        return userList(chat, u -> u.hiddenShoot);
    }

    /** Users with the permanent anti-shoot. */
    private static Object daemian(Call c, Chat chat, User me) {
        return userList(chat, u -> u.antiShoot);
    }

    /** Colour sellers. */
    private static Object rangFroshan(Call c, Chat chat, User me) {
        return userList(chat, u -> u.colourSeller);
    }

    /** Rank sellers. */
    private static Object maghamFroshan(Call c, Chat chat, User me) {
        return userList(chat, u -> u.rankSeller);
    }

    /**
     * Users with a public colour (s11..s13); s16 is their message-colour number, which the
     * list shows beside the colour ("0": custom).
     */
    private static Object rangDaranO(Call c, Chat chat, User me) {
        List<Map<String, String>> rows = userList(chat, u -> u.colour1 != null);
        for (Map<String, String> row : rows) row.put("s16", row.get("s17"));
        return rows;
    }

    /** Users with a box colour (s17). */
    private static Object rangDaranS(Call c, Chat chat, User me) {
        return userList(chat, u -> !"0".equals(u.boxColour));
    }

    /** Users blocked from the server. */
    private static Object masdoodShodegan(Call c, Chat chat, User me) {
        return userList(chat, u -> u.blocked);
    }

    /** Users who spun a wheel, most spins first. */
    private static Object charkhandegan(Call c, Chat chat, User me) {
        List<Map<String, String>> rows = new ArrayList<>();
        chat.users.stream().filter(u -> u.spins > 0)
                .sorted(Comparator.comparingInt((User u) -> u.spins).reversed())
                .forEach(u -> rows.add(userRow(chat, u)));
        return rows;
    }

    /** The news rows, newest first. */
    private static Object akhbar(Call c, Chat chat, User me) {
        List<Map<String, String>> rows = new ArrayList<>(chat.news);
        Collections.reverse(rows);
        return rows;
    }

    // ---- one user: find, kick, release, block, number, colours ----

    /** The owner blocks user "datas1". */
    private static Object masdood1(Call c, Chat chat, User me) {
        return change(c, chat, (u, v) -> {
            u.blocked = true;
            return true;
        });
    }

    /** The owner unblocks user "datas1". */
    private static Object masdood2(Call c, Chat chat, User me) {
        return change(c, chat, (u, v) -> {
            u.blocked = false;
            return true;
        });
    }

    /** The user numbered "datas1"; "sha" is "null" (and so is every field) when none. */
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
     * Kicks user "datas1" with reason "Elat", evidence "Madrak", date "Tarikh", time "Saat".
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

    /** Releases user "datas1"; only who kicked them, or the owner. */
    private static Object unShoot(Call c, Chat chat, User me) {
        Shot s = chat.shots.get(c.get("datas1"));
        if (s == null) return error("01 شوت نشده است");
        if (!me.id.equals(s.shooterId) && !Chat.OWNER.equals(me.id)) return error("فقط شوت کننده یا مالک چت");
        chat.shots.remove(c.get("datas1"));
        return ok();
    }

    /** Gives user "datas1" the free number "datas2". */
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

    /** Buys a public colour "rang1".."rang3" (#rrggbb) at colourPrice; "1" "yes" or "no". */
    private static Object rangSaz(Call c, Chat chat, User me) {
        String start = c.get("rang1"), end = c.get("rang2"), text = c.get("rang3");
        if (!isColour(start) || !isColour(end) || !isColour(text)) return error("01 رنگ نادرست");
        if (me.kif < chat.colourPrice) return obj("error", false, "user", obj("1", "no"));
        me.kif -= chat.colourPrice;
        me.colour1 = start;
        me.colour2 = end;
        me.colour3 = text;
        return obj("error", false, "user", obj("1", "yes"));
    }

    /** Malek/Rang_Saz: the owner gives user "datas1" the colour "datas2" = "#a-#b-#c". */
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
     * PM_Save: stores a message row. The params carry the row's own columns as the app's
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

    /** PM_Online_Check: when user "datas1" was last seen, and whether the caller bought that. */
    private static Object pmOnlineCheck(Call c, Chat chat, User me) {
        User u = chat.user(c.get("datas1"));
        if (u == null) return error(NOT_FOUND);
        return obj("error", false, "user", obj("bazdid", seen(u), "last_status", flag(me.online)));
    }

    /** PM_Set_Magham: rank "datas2" for user "datas1"; by the owner (bfm1) or a rank seller (bert). */
    private static Object pmSetMagham(Call c, Chat chat, User me) {
        if (!Chat.OWNER.equals(me.id) && !me.rankSeller) return error("فقط مالک چت یا مقام فروش اجازه دارد");
        return change(c, chat, (u, v) -> {
            if (!digits(v)) return false;
            u.rank = (int) num(v, 0);
            return true;
        });
    }

    /** PM_Set_FR_Magham: user "datas1" sells ranks, unless "datas2" is "0". */
    private static Object pmSetFrMagham(Call c, Chat chat, User me) {
        return change(c, chat, (u, v) -> {
            u.rankSeller = !"0".equals(v);
            return true;
        });
    }

    /** PM_Set_Kifpool: adds "datas2" to the wallet of user "datas1". */
    private static Object pmSetKifpool(Call c, Chat chat, User me) {
        return change(c, chat, (u, v) -> {
            if (!v.matches("-?[0-9]+")) return false;
            u.kif += num(v, 0);
            return true;
        });
    }

    /** PM_Set_Makhfi: hidden shoot for user "datas1", unless "datas2" is "0". */
    private static Object pmSetMakhfi(Call c, Chat chat, User me) {
        return change(c, chat, (u, v) -> {
            u.hiddenShoot = !"0".equals(v);
            return true;
        });
    }

    /** PM_Set_Rang_S: box colour number "datas2" for user "datas1"; by the owner or a colour seller. */
    private static Object pmSetRangS(Call c, Chat chat, User me) {
        if (!Chat.OWNER.equals(me.id) && !me.colourSeller) return error("فقط مالک چت یا رنگ فروش اجازه دارد");
        return change(c, chat, (u, v) -> {
            if (!digits(v)) return false;
            u.boxColour = v;
            return true;
        });
    }

    /** PM_Set_Gardone: adds "datas2" wheel B and "datas3" wheel M tickets to user "datas1". */
    private static Object pmSetGardone(Call c, Chat chat, User me) {
        return change(c, chat, (u, v) -> {
            String m = c.get("datas3", "0");
            if (!digits(v) || !digits(m)) return false;
            u.ticketsB += (int) num(v, 0);
            u.ticketsM += (int) num(m, 0);
            return true;
        });
    }

    /** PM_Set_Online: the last-seen / online-list feature for user "datas1", unless "datas2" is "0". */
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

    /** Messages from or to user "dates1", order "dates2" (asc/desc), 10 from "dates3". */
    private static Object khandan1A(Call c, Chat chat, User me) {
        String n = c.get("dates1");
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> r : chat.pms) if (r.get("s1").equals(n) || r.get("s4").equals(n)) rows.add(r);
        return page(rows, c.get("dates2"), c.get("dates3"), 10);
    }

    /** The messages between users "dates1" and "dates2", from "dates3", order "dates4". */
    private static Object khandan1B(Call c, Chat chat, User me) {
        String a = c.get("dates1"), b = c.get("dates2");
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> r : chat.pms) {
            if ((r.get("s1").equals(a) && r.get("s4").equals(b)) || (r.get("s1").equals(b) && r.get("s4").equals(a))) rows.add(r);
        }
        return page(rows, c.get("dates4"), c.get("dates3"), Integer.MAX_VALUE);
    }

    // ---- picture links, store ----

    /** The picture-link rows. */
    private static Object axSaheb(Call c, Chat chat, User me) {
        return new ArrayList<>(chat.pictures);
    }

    /** Sets s<category> of row "index" to "text", or appends a row when "insert" is 1. */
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
     * The package's store key, {"rsaPublicKey": Base64 of the key text}, the key text being
     * the Base64 of an RSA public key this server made for the package. The device's signature
     * is of a secret this server does not have, so it is not checked.
     */
    private static Object rsaKey(Call c, Chat chat, User me) {
        Base64.Encoder b64 = Base64.getEncoder();
        String keyText = b64.encodeToString(chat.rsaKey().getPublic().getEncoded());
        return obj("rsaPublicKey", b64.encodeToString(keyText.getBytes(StandardCharsets.UTF_8)));
    }

    /** The store packs of user number "user_id". */
    private static Object getData(Call c, Chat chat, User me) {
        User u = chat.user(c.get("user_id"));
        if (u == null) return obj("status", "error", "message", "user not found");
        return obj("status", "success", "magham", u.magham, "sticker", u.sticker, "color", u.color);
    }

    /**
     * Records a Bazaar purchase report (JSON body). The token cannot be verified here, so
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

    // ---- zedcoin: wallet holders, BTC / DOGE (classes zedcoin_daran, zedcoin) ----

    /** Users with money in the wallet (s14), the fullest first. */
    private static Object zedcoinDaran(Call c, Chat chat, User me) {
        List<Map<String, String>> rows = new ArrayList<>();
        chat.users.stream().filter(u -> u.kif > 0)
                .sorted(Comparator.comparingLong((User u) -> u.kif).reversed().thenComparing(BY_NUMBER))
                .forEach(u -> rows.add(userRow(chat, u)));
        return rows;
    }

    /** Zedcoin: "1" is "yes" when the wallet pays for the cheaper of the BTC and DOGE actions. */
    private static Object zedcoinCheck(Call c, Chat chat, User me) {
        boolean enough = me.kif >= Math.min(chat.btcPrice, chat.dogePrice);
        return obj("error", false, "user", obj("1", enough ? "yes" : "no"));
    }

    /** Zedcoin_BTC: one BTC for btcPrice from the wallet; "1" "yes" with the new wallet, or "no". */
    private static Object zedcoinBtc(Call c, Chat chat, User me) {
        if (me.kif < chat.btcPrice) return obj("error", false, "user", obj("1", "no"));
        me.kif -= chat.btcPrice;
        me.btc++;
        return obj("error", false, "user", obj("1", "yes", "kif", String.valueOf(me.kif)));
    }

    /** Zedcoin_DOGE: one DOGE for dogePrice from the wallet; "1" "yes" with the new wallet, or "no". */
    private static Object zedcoinDoge(Call c, Chat chat, User me) {
        if (me.kif < chat.dogePrice) return obj("error", false, "user", obj("1", "no"));
        me.kif -= chat.dogePrice;
        me.doge++;
        return obj("error", false, "user", obj("1", "yes", "kif", String.valueOf(me.kif)));
    }

    /**
     * Khandan2, for _05_khandan2: the messages between users "dates1" and "dates2" (with anyone
     * when one of them is empty), 10 from "dates3", oldest first.
     */
    private static Object khandan2(Call c, Chat chat, User me) {
        String a = c.get("dates1"), b = c.get("dates2");
        if (a.isEmpty() && b.isEmpty()) return error("01 ورودی ناقص");
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> r : chat.pms) {
            boolean withA = a.isEmpty() || r.get("s1").equals(a) || r.get("s4").equals(a);
            boolean withB = b.isEmpty() || r.get("s1").equals(b) || r.get("s4").equals(b);
            if (withA && withB) rows.add(r);
        }
        return page(rows, "asc", c.get("dates3"), 10);
    }

    /**
     * Mahrom_Shodegan, for _06_mahrom: the kicked users in kick order: id and s1 the user's
     * number, s2 phone, s3 reason, s4 name, s6 the kicker's rank, s9 date, s10 the kicker's name,
     * s11 time, s12 the kicker's number, s14 evidence (sent to the owner only), s15 the user's rank.
     */
    private static Object mahromShodegan(Call c, Chat chat, User me) {
        boolean owner = Chat.OWNER.equals(me.id);
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map.Entry<String, Shot> e : chat.shots.entrySet()) {
            User u = chat.user(e.getKey());
            Shot s = e.getValue();
            rows.add(Chat.row(e.getKey(), 15, e.getKey(), u == null ? "" : u.phone, s.reason,
                    u == null ? "" : u.name, "", s.shooterRank, "", "", s.date, s.shooterName, s.time,
                    s.shooterId, "", owner ? s.evidence : "", u == null ? "0" : String.valueOf(u.rank)));
        }
        return rows;
    }

    /** Empty_Mahrom, for _06_mahrom: the owner releases every kicked user. */
    private static Object emptyMahrom(Call c, Chat chat, User me) {
        chat.shots.clear();
        return ok();
    }

    /** Modiran, for _08_modiran: the owner and the managers as user rows, owner first, then by rank. */
    private static Object modiran(Call c, Chat chat, User me) {
        List<Map<String, String>> rows = new ArrayList<>();
        chat.users.stream().filter(u -> u.manager || Chat.OWNER.equals(u.id))
                .sorted(Comparator.comparing((User u) -> !Chat.OWNER.equals(u.id))
                        .thenComparing(Comparator.comparingInt((User u) -> u.rank).reversed())
                        .thenComparing(BY_NUMBER))
                .forEach(u -> rows.add(userRow(chat, u)));
        return rows;
    }

    // ---- home (_01_start): profile, owner password, notice board ----

    /**
     * Omomi/Get_Profile.php (PN, bat, psn): the caller's profile and the home boards, every
     * key UserProfileLoader reads. The s-keys are the cells the app stores: s3 kicked "1"/"0",
     * s5 hidden shoot, s7 "l" for who may post links (the owner and managers), s8 colour seller,
     * s9 rank seller, s14 bought message channels, s15 rank, s17 "0".
     * Each top list is HTML of the first five with, in its "2" key, the caller's place in it.
     */
    private static Object getProfile(Call c, Chat chat, User me) {
        User owner = chat.user(Chat.OWNER);
        String[] drj = topList(chat, me, u -> u.rank);
        String[] zed = topList(chat, me, u -> u.btc + u.doge);
        String[] kif = topList(chat, me, u -> u.kif);
        String[] gar = topList(chat, me, u -> u.spins);
        boolean links = Chat.OWNER.equals(me.id) || me.manager;
        return obj("error", false, "user", obj(
                "keytappsell", chat.tapsellKey, "akhbar_count", String.valueOf(chat.news.size()),
                "kifp", String.valueOf(me.kif), "alams", "0", "H_sevom", chat.hSevom,
                "tablo", chat.tablo, "link", chat.tabloLink, "matn", chat.tabloText, "fil", chat.fil,
                "id", me.id, "shat", me.shat, "malec", owner == null ? "" : owner.shat, "ver", chat.version,
                "smas", flag(me.blocked), "aids", "0",
                "top_drj", drj[0], "top_drj2", drj[1], "top_zed", zed[0], "top_zed2", zed[1],
                "top_kif", kif[0], "top_kif2", kif[1], "top_gar", gar[0], "top_gar2", gar[1],
                "s3", flag(chat.shots.containsKey(me.id)), "s5", flag(me.hiddenShoot), "s7", links ? "l" : "0",
                "s8", flag(me.colourSeller), "s9", flag(me.rankSeller), "s14", me.channels,
                "s15", String.valueOf(me.rank), "s17", "0",
                "color1", me.colour1 == null ? "#ffffff" : me.colour1,
                "color2", me.colour2 == null ? "#ffffff" : me.colour2,
                "color3", me.colour3 == null ? "#000000" : me.colour3));
    }

    /** The first five users with a score above 0 as HTML lines, and the caller's place. */
    private static String[] topList(Chat chat, User me, java.util.function.ToLongFunction<User> score) {
        List<User> ranked = new ArrayList<>();
        chat.users.stream().filter(u -> score.applyAsLong(u) > 0)
                .sorted(Comparator.comparingLong(score).reversed().thenComparing(BY_NUMBER)).forEach(ranked::add);
        StringBuilder html = new StringBuilder();
        for (int i = 0; i < Math.min(5, ranked.size()); i++) {
            User u = ranked.get(i);
            html.append(i + 1).append(". <b>").append(html(u.name)).append("</b> (")
                    .append(score.applyAsLong(u)).append(")<br>");
        }
        int place = ranked.indexOf(me) + 1;
        return new String[] {html.toString(), "جایگاه شما : " + (place == 0 ? "-" : String.valueOf(place))};
    }

    private static String html(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * Malek/Check_Ramz.php (PN, bat, psn, pass): whether pass is the owner password. Error
     * codes as ResponseHandler2 (mode 6) matches them: "01" no password sent, "02" the caller is not a
     * user, "03" not the owner or a wrong password.
     */
    private static Object checkRamz(Call c, Chat chat, User me) {
        if (c.get("pass").isEmpty()) return error("01");
        if (me == null) return error("02");
        if (!Chat.OWNER.equals(me.id) || chat.ownerPassword == null || !chat.ownerPassword.equals(c.get("pass"))) {
            return error("03");
        }
        return ok();
    }

    /**
     * Malek/Set_Tablo.php (PN, bat, psn, pass, datas1 text, datas2 link, datas3 page HTML,
     * datas4 "1" put up / "0" take down): the owner's notice board. "1" is "0" when done.
     */
    private static Object setTablo(Call c, Chat chat, User me) {
        switch (c.get("datas4")) {
            case "1":
                if (c.get("datas1").isEmpty()) return error("01 متن تابلو خالی است");
                chat.tablo = "1";
                chat.tabloText = c.get("datas1");
                chat.tabloLink = c.get("datas2");
                chat.fil = c.get("datas3");
                break;
            case "0":
                chat.tablo = "0";
                break;
            default:
                return error("01 ورودی نادرست");
        }
        return obj("error", false, "user", obj("1", "0"));
    }

    /**
     * Omomi/PM_Inbox.php (datas1, bat, PN, psn: the caller's code and token): the messages sent
     * to the caller that it has not fetched yet, rows id, s1..s15 as PM_Save stores them; each is
     * given once.
     */
    private static Object pmInbox(Call c, Chat chat, User me) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> r : chat.pms) {
            if (r.get("s4").equals(me.id) && chat.deliveredPms.add(r.get("id"))) rows.add(r);
        }
        return rows;
    }

    /** PM_Set_Daemi (bdaemi): permanent anti-shoot for user "datas1", unless "datas2" is "0". */
    private static Object pmSetDaemi(Call c, Chat chat, User me) {
        return change(c, chat, (u, v) -> {
            u.antiShoot = !"0".equals(v);
            return true;
        });
    }

    // ---- chat room (_02_chat, ahang, html, chart) ----

    private static final List<String> ROOMS = List.of("table_payam", "table_payam2", "table_payam3", "table_payam4");

    /**
     * The settings of room "datas1": music address and state, decoration image, top icon and
     * the last wheel winner.
     */
    private static Object chatSetting(Call c, Chat chat, User me) {
        if (!ROOMS.contains(c.get("datas1"))) return error("01 اتاق پیدا نشد");
        return obj("error", false, "user", obj("ahang_url", chat.musicUrl, "ahang_yes_no", chat.musicStatus,
                "shek", chat.shek, "new_setting", chat.roomIcon, "shans_name", chat.winnerName,
                "shans_id", chat.winnerId, "shans_drj", chat.winnerPrize));
    }

    /**
     * The newest messages of room "datas1" (at most roomPage, newest first), the avatar
     * addresses (s2 of the picture rows; avatar n is the n-th) and whether the caller bought the
     * online list ("status").
     */
    private static Object chatGet(Call c, Chat chat, User me) {
        if (!ROOMS.contains(c.get("datas1"))) return error("01 اتاق پیدا نشد");
        List<Map<String, String>> rows = new ArrayList<>(chat.room(c.get("datas1")));
        Collections.reverse(rows);
        List<String> avatars = new ArrayList<>();
        for (Map<String, String> p : chat.pictures) avatars.add(p.get("s2"));
        return obj("error", false, "status", flag(me.online), "avatars", avatars,
                "messages", new ArrayList<>(rows.subList(0, Math.min(rows.size(), chat.roomPage))));
    }

    /**
     * A message to room "datas1": text "matn" (a quote as "quote〜~ reply"), sticker "stk"
     * ("0" none), date "Tarikh", time "Saat", name "esm" (the caller's name when empty), phone
     * "Goshi", Android version "android", link "link", avatar number "ax", channel "kanal" ("5"
     * blue or "3" green, else none). The row: s1 text, s2 date, s3 time, s4 sender number, s5 name,
     * s6 phone, s7 channel, s8 Android version, s9 link, s10 anti-shoot, s11 rank, s12 box colour,
     * s13 / s14 gradient ("aaaaaa" without a public colour), s15 text colour, s16 avatar, s17
     * sticker. A kicked user cannot post.
     */
    private static Object chatSave(Call c, Chat chat, User me) {
        String table = c.get("datas1");
        if (!ROOMS.contains(table)) return error("01 اتاق پیدا نشد");
        if (chat.shots.containsKey(me.id)) return error("شما از چت شوت شده اید!");
        String text = c.get("matn"), sticker = c.get("stk", "0");
        if (!digits(sticker)) return error("01 شکلک نادرست");
        if (text.isEmpty() && sticker.equals("0")) return error("01 پیام خالی است");
        String now = Chat.stamp(System.currentTimeMillis());
        String channel = c.get("kanal");
        String avatar = c.get("ax", "0");
        boolean coloured = me.colour1 != null && me.colour2 != null && me.colour3 != null;
        chat.addRoomMessage(table, text, c.get("Tarikh", now.substring(0, 10)), c.get("Saat", now.substring(11)),
                me.id, c.get("esm", me.name), c.get("Goshi"), channel.equals("5") || channel.equals("3") ? channel : "0",
                c.get("android"), c.get("link"), flag(me.antiShoot), String.valueOf(me.rank), or0(me.boxColour),
                coloured ? me.colour1 : "aaaaaa", coloured ? me.colour2 : "aaaaaa", coloured ? me.colour3 : "#000000",
                digits(avatar) ? avatar : "0", sticker);
        return ok();
    }

    /**
     * The owner sets the rooms' music: "datas2" "stop" stops it, anything else plays the
     * http(s) address "datas1". "1" is "0" when done.
     */
    private static Object ahang(Call c, Chat chat, User me) {
        if (c.get("datas2").equals("stop")) {
            chat.musicStatus = "stop";
        } else {
            if (!c.get("datas1").matches("https?://.+")) return error("01 آدرس آهنگ نادرست است");
            chat.musicUrl = c.get("datas1");
            chat.musicStatus = "play";
        }
        return obj("error", false, "user", obj("1", "0"));
    }

    /**
     * The page "key" (HTML text); without a key, only that the caller may read pages. A key
     * with no page is refused. The html screen's WebView loads the same script (a GET, no form
     * body) and gets the page itself.
     */
    private static Object html(Call c, Chat chat, User me) {
        String key = c.get("key");
        if (c.body.isEmpty()) return new Page(chat.pages.getOrDefault(key, "<p>صفحه پیدا نشد</p>"));
        if (key.isEmpty()) return obj("error", false, "user", obj("pages", String.valueOf(chat.pages.size())));
        String page = chat.pages.get(key);
        if (page == null) return error("01 صفحه پیدا نشد");
        return obj("error", false, "user", obj("key", key, "page", page));
    }

    /**
     * The chat's figures for the chart: users, online users, messages per room, PMs, kicks;
     * to the chart screen's WebView (a GET, no form body) as a page of bars.
     */
    private static Object chart(Call c, Chat chat, User me) {
        long now = System.currentTimeMillis();
        long online = chat.users.stream().filter(u -> u.lastSeen > 0 && now - u.lastSeen <= chat.onlineMinutes * 60_000L).count();
        Map<String, Object> rooms = new LinkedHashMap<>();
        for (String r : ROOMS) rooms.put(r, chat.room(r).size());
        Map<String, Object> figures = obj("users", chat.users.size(), "online", online, "rooms", rooms,
                "pms", chat.pms.size(), "shots", chat.shots.size());
        return c.body.isEmpty() ? chartPage(figures) : obj("error", false, "user", figures);
    }

    /** One bar per figure, each room's on its own. */
    private static Page chartPage(Map<String, Object> figures) {
        StringBuilder html = new StringBuilder("<html><body><table>");
        figures.forEach((name, value) -> (value instanceof Map ? (Map<?, ?>) value : Map.of(name, value))
                .forEach((k, n) -> html.append("<tr><td>").append(k).append("</td><td>").append(n)
                        .append("</td><td><div style=\"background:#4caf50;height:12px;width:")
                        .append(((Number) n).longValue() * 10).append("px\"></div></td></tr>")));
        return new Page(html.append("</table></body></html>").toString());
    }

}
