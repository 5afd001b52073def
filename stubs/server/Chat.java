/*
 * Stand-in for the app's PHP server, written from the app's own calls: the state of one chat,
 * i.e. of one package name ("PN"). Users, kicks, private messages, news, wheel
 * winner, emoji catalogue, life-shop catalogue, picture links and store purchases live here as
 * plain Java collections. Tests seed and read it through the methods below; the endpoints in
 * Endpoints read and write it. Endpoints run holding Server.LOCK, and so do the methods below.
 */
package server;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Chat {
    /** Number of the chat's owner: lists label it "owner", the Malek scripts need it. */
    public static final String OWNER = "1";

    public final String pn;
    public final List<User> users = new ArrayList<>();
    /** Kicks ("shots") by target user number. */
    public final Map<String, Shot> shots = new LinkedHashMap<>();
    /** Private messages, rows id, s1..s15 (layout in Endpoints.pmSave). */
    public final List<Map<String, String>> pms = new ArrayList<>();
    /** Ids of the private messages their recipient has fetched (PM_Inbox.php). */
    public final Set<String> deliveredPms = new HashSet<>();
    /**
     * Chat-room messages per room table (table_payam .. table_payam4), oldest first, rows id,
     * s1..s17 (layout in Endpoints.chatSave); ids count up across all rooms.
     */
    public final Map<String, List<Map<String, String>>> rooms = new LinkedHashMap<>();
    /**
     * The rooms' settings (Chat_Setting.php): the music address and "play" / "stop" (set by the
     * owner's Ahang.php), the decoration image and the top icon.
     */
    public String musicUrl = "", musicStatus = "stop", shek = "", roomIcon = "";
    /** Pages by key (Html.php), HTML text. */
    public final Map<String, String> pages = new LinkedHashMap<>();
    /** How many room messages one fetch returns, newest first. */
    public int roomPage = 50;
    /** News rows, id, s1..s16 (Akhbar.php). */
    public final List<Map<String, String>> news = new ArrayList<>();
    /** Picture links, rows id, s1 background, s2 avatar, s3 emoji (Ax_Saheb.php). */
    public final List<Map<String, String>> pictures = new ArrayList<>();
    public final List<Emoji> emojis = new ArrayList<>();
    public final List<Product> products = new ArrayList<>();
    public final List<Map<String, String>> purchases = new ArrayList<>();

    /** Title of the random-emoji screen (0_Kip.php "setting_s3"); null sends none. */
    public String emojiTitle;
    /** Prices in the wallet's unit: the app shows 100000 per emoji and 2 for the lottery. */
    public long emojiPrice = 100000, randomBoxPrice = 100000, lotteryPrice = 2, colourPrice = 50;
    /** Wallet prices of one BTC and one DOGE on the zedcoin screen. */
    public long btcPrice = 1000, dogePrice = 100;
    /** Last wheel winner: name, number, prize. */
    public String winnerName = "", winnerId = "", winnerPrize = "";
    /** Minutes since last seen within which a user counts as online. */
    public int onlineMinutes = 10;
    /**
     * Home screen (Get_Profile.php): the Tapsell app id, the newest app version (above 2 the app
     * offers an update), the "H_sevom" text, the page HTML, the notice board (hidden while tablo
     * is "0": text and link, set by the owner's Set_Tablo.php) and the owner password that
     * Check_Ramz.php accepts (null: none set, every check fails).
     */
    public String tapsellKey = "tapsell-app-id", hSevom = "", fil = "", tablo = "0", tabloText = "", tabloLink = "";
    public int version = 2;
    public String ownerPassword;

    private KeyPair rsa;
    private int nextPm = 1, nextNews = 1, nextRoomMessage = 1;

    Chat(String pn) {
        this.pn = pn;
    }

    public static final class User {
        public String id, shat, token, name;
        public long kif;
        public int rank, ticketsB, ticketsM, spins;
        /** BTC and DOGE bought on the zedcoin screen. */
        public int btc, doge;
        /** Public colour: gradient start, end and text, "#rrggbb" each, or null for none. */
        public String colour1, colour2, colour3;
        /** Box (message) colour number, "0" for none. */
        public String boxColour = "0";
        public boolean hiddenShoot, antiShoot, colourSeller, rankSeller, manager, blocked;
        /** Bought message channels (profile s14): holds "5" for blue, "3" for green; "0" none. */
        public String channels = "0";
        /** Bought the last-seen / online-list feature. */
        public boolean online;
        public String phone = "";
        public long lastSeen;
        /** Store (app-server) packs, "0" for none. */
        public String magham = "0", sticker = "0", color = "0";
        public final List<Map<String, String>> assets = new ArrayList<>();
        /** Owned emojis: emoji id and purchase date. */
        public final List<String[]> emojis = new ArrayList<>();

        public boolean owns(String emojiId) {
            for (String[] e : emojis) if (e[0].equals(emojiId)) return true;
            return false;
        }
    }

    public static final class Shot {
        public String reason, evidence, date, time, shooterName, shooterId, shooterShat, shooterRank;
    }

    public static final class Emoji {
        public String id, key, url;
        public int rarity;
    }

    public static final class Product {
        public int id;
        public String type, name, image, description;
        public long price;
    }

    // ---- seeding and reading, for tests and the start command ----

    public User addUser(String id, String shat, String token, String name, long kif) {
        synchronized (Server.LOCK) {
            User u = user(id);
            if (u == null) {
                u = new User();
                users.add(u);
            }
            u.id = id;
            u.shat = shat;
            u.token = token;
            u.name = name;
            u.kif = kif;
            return u;
        }
    }

    public User user(String id) {
        synchronized (Server.LOCK) {
            for (User u : users) if (u.id.equals(id)) return u;
            return null;
        }
    }

    public long wallet(String id) {
        synchronized (Server.LOCK) {
            return user(id).kif;
        }
    }

    public Emoji addEmoji(String id, String key, String url, int rarity) {
        synchronized (Server.LOCK) {
            Emoji e = new Emoji();
            e.id = id;
            e.key = key;
            e.url = url;
            e.rarity = rarity;
            emojis.add(e);
            return e;
        }
    }

    public Emoji emoji(String id) {
        for (Emoji e : emojis) if (e.id.equals(id)) return e;
        return null;
    }

    public Product addProduct(int id, String type, String name, long price, String image, String description) {
        synchronized (Server.LOCK) {
            Product p = new Product();
            p.id = id;
            p.type = type;
            p.name = name;
            p.price = price;
            p.image = image;
            p.description = description;
            products.add(p);
            return p;
        }
    }

    /**
     * Adds a news row; values fill s1, s2, ... in order, the rest stay "". The news list shows
     * s3 (headline), s5 (text) and s8 (posted, "yyyy-MM-dd HH:mm:ss").
     */
    public Map<String, String> addNews(String... values) {
        synchronized (Server.LOCK) {
            Map<String, String> row = row(String.valueOf(nextNews++), 16, values);
            news.add(row);
            return row;
        }
    }

    /** Adds a picture-link row: background, avatar and emoji address. */
    public Map<String, String> addPicture(String background, String avatar, String emoji) {
        synchronized (Server.LOCK) {
            Map<String, String> row = row(String.valueOf(pictures.size() + 1), 3, background, avatar, emoji);
            pictures.add(row);
            return row;
        }
    }

    /** Stores a private message row (id, s1..s15) and returns it. */
    public Map<String, String> addPm(String... values) {
        synchronized (Server.LOCK) {
            Map<String, String> row = row(String.valueOf(nextPm++), 15, values);
            pms.add(row);
            return row;
        }
    }

    /** Adds a message row (id, s1..s17) to a room and returns it. */
    public Map<String, String> addRoomMessage(String table, String... values) {
        synchronized (Server.LOCK) {
            Map<String, String> row = row(String.valueOf(nextRoomMessage++), 17, values);
            room(table).add(row);
            return row;
        }
    }

    public List<Map<String, String>> room(String table) {
        synchronized (Server.LOCK) {
            return rooms.computeIfAbsent(table, t -> new ArrayList<>());
        }
    }

    /** The RSA key pair of this package's store, made once. */
    public KeyPair rsaKey() {
        synchronized (Server.LOCK) {
            if (rsa == null) {
                try {
                    KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
                    g.initialize(2048);
                    rsa = g.generateKeyPair();
                } catch (NoSuchAlgorithmException e) {
                    throw new IllegalStateException(e);
                }
            }
            return rsa;
        }
    }

    // ---- helpers for the endpoints ----

    static Map<String, String> row(String id, int columns, String... values) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("id", id);
        for (int i = 1; i <= columns; i++) {
            String v = i <= values.length ? values[i - 1] : null;
            row.put("s" + i, v == null ? "" : v);
        }
        return row;
    }

    static String stamp(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
