/*
 * Stands in for the data store of the app's own server: the in-memory state of LocalServer (users, sessions,
 * static seed data such as the country list), plus how a user is shown on the wire (field names of the app's
 * User/UserBase/Area/Country beans). Later endpoint groups add their own collections here.
 */
package com.torvenix.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import javax.imageio.ImageIO;

public class State {

    public static class Member {
        public String id;
        public String account;
        public String password;
        public int gender; // 0 male, 1 female
        public int age;
        public int countryId;
        public String nickName;
        public String monologue = "";
        public long regTime;
        public long vipUntil; // ms; 0 = never VIP
        public int diamonds;
    }

    public static class Session {
        public String id;
        public String memberId;
        public boolean replaced; // a newer login of the same member took over
    }

    /** A VIP plan (type 1) or a diamond pack (type 2), as the ServiceConfig bean shows it. */
    public static class Product {
        public String productId; // the store's SKU
        public String serviceId;
        public int type;
        public double amount;
        public double usdAmount;
        public int dayCount; // VIP plans
        public int diamondCount; // diamond packs
        public int isRecommend;
        public String recommendDesc = "";
        public int isSubscribe;
        public String serviceDesc;
    }

    /** A payment order: pending until its channel reports it paid. */
    public static class Order {
        public String id;
        public String memberId;
        public Product product;
        public String channel; // google, codapay, doky
        public boolean paid;
    }

    public static class GiftItem {
        public String id;
        public String name;
        public int cost; // diamonds
    }

    /** One gift sent; its diamonds moved from sender to receiver. */
    public static class GiftSent {
        public String fromId;
        public String toId;
        public GiftItem gift;
        public long time;
    }

    /** A withdrawal tier for gift diamonds: min inclusive, max exclusive (0 = no upper limit). */
    public static class WithdrawTier {
        public int id;
        public int minDiamonds;
        public int maxDiamonds;
        public int returnAmount; // rupees
        public int extraAmount;
    }

    /** A recorded withdrawal request. */
    public static class Withdrawal {
        public String memberId;
        public WithdrawTier tier; // null for a plain withDrawDeposit
        public String mobile;
        public int diamonds;
        public long time;
    }

    public static class Country {
        public int id;
        public String name;
    }

    // seed: id:name of the countries the app offers
    private static final String[] COUNTRIES = {"1:India", "2:Indonesia", "3:Vietnam", "4:Thailand", "5:Malaysia",
            "6:Philippines", "30:Egypt", "31:Morocco", "32:Qatar", "33:Saudi Arabia", "34:United Arab Emirates",
            "35:Jordan", "36:Pakistan"};

    public String baseUrl = "";
    public final Map<String, Member> members = new LinkedHashMap<>();
    public final Map<String, Session> sessions = new HashMap<>();
    /** Facebook identity (the access token) -> member id */
    public final Map<String, String> fbMembers = new HashMap<>();
    public final Map<Integer, Country> countries = new LinkedHashMap<>();
    /** path ("/files/...") -> bytes, served by GET */
    public final Map<String, byte[]> files = new HashMap<>();
    /** initApp flags */
    public int fbLoginFlag = 0;
    public int hasMobileReg = 0;
    /** push loop intervals (seconds) handed out by getConfigInfo */
    public long loopTime = 10, bgLoopTime = 60, videoLoopTime = 10;
    /** the pay channels getConfigInfo offers besides Google Play (payUrlCfg), and whether prices show */
    public int hasPtmPay = 1, hasCodapay = 1, showServiceDesc = 1;
    /** payments and gifts: products by productId, orders by id, the gift catalogue by id */
    public final Map<String, Product> products = new LinkedHashMap<>();
    public final Map<String, Order> orders = new HashMap<>();
    public final Map<String, GiftItem> gifts = new LinkedHashMap<>();
    public final List<GiftSent> giftsSent = new ArrayList<>();
    public final List<WithdrawTier> withdrawTiers = new ArrayList<>();
    public final List<Withdrawal> withdrawals = new ArrayList<>();

    private final Random random = new Random();
    private int nextId = 10001;

    public State() {
        for (String c : COUNTRIES) {
            Country country = new Country();
            country.id = Integer.parseInt(c.substring(0, c.indexOf(':')));
            country.name = c.substring(c.indexOf(':') + 1);
            countries.put(country.id, country);
            files.put("/files/country/" + country.id + ".png", png(new Color(country.id * 7919 & 0xffffff)));
        }
        seedPayAndGifts();
    }

    // seed: VIP plans and diamond packs (productId:days or diamonds:amount in rupees:USD:recommended),
    // the gift catalogue (name:cost) and the withdrawal tiers (min:max:rupees:extra)
    private static final String[] VIP_PLANS = {"vip_1month:30:399:4.99:0", "vip_3month:90:999:12.99:1",
            "vip_12month:365:2999:39.99:0"};
    private static final String[] DIAMOND_PACKS = {"diamond_100:100:99:1.29:0", "diamond_550:550:499:6.49:1",
            "diamond_1200:1200:999:12.99:0"};
    private static final String[] GIFTS = {"Rose:10", "Kiss:50", "Teddy:120", "Ring:520", "Car:1314"};
    private static final String[] TIERS = {"500:1000:50:0", "1000:3000:110:10", "3000:0:350:50"};

    private void seedPayAndGifts() {
        for (String[] seed : new String[][]{VIP_PLANS, DIAMOND_PACKS}) {
            for (String line : seed) {
                String[] f = line.split(":");
                Product p = new Product();
                p.productId = f[0];
                p.serviceId = "s_" + f[0];
                p.type = seed == VIP_PLANS ? 1 : 2;
                p.amount = Double.parseDouble(f[2]);
                p.usdAmount = Double.parseDouble(f[3]);
                p.isRecommend = Integer.parseInt(f[4]);
                if (p.type == 1) {
                    p.dayCount = Integer.parseInt(f[1]);
                    p.isSubscribe = p.dayCount == 30 ? 1 : 0;
                    p.serviceDesc = p.dayCount + " days VIP";
                } else {
                    p.diamondCount = Integer.parseInt(f[1]);
                    p.serviceDesc = p.diamondCount + " diamonds";
                }
                products.put(p.productId, p);
            }
        }
        for (String line : GIFTS) {
            GiftItem g = new GiftItem();
            g.id = String.valueOf(gifts.size() + 1);
            g.name = line.split(":")[0];
            g.cost = Integer.parseInt(line.split(":")[1]);
            gifts.put(g.id, g);
            files.put("/files/gift/" + g.id + ".png", png(new Color(g.cost * 104729 & 0xffffff)));
        }
        for (String line : TIERS) {
            String[] f = line.split(":");
            WithdrawTier t = new WithdrawTier();
            t.id = withdrawTiers.size() + 1;
            t.minDiamonds = Integer.parseInt(f[0]);
            t.maxDiamonds = Integer.parseInt(f[1]);
            t.returnAmount = Integer.parseInt(f[2]);
            t.extraAmount = Integer.parseInt(f[3]);
            withdrawTiers.add(t);
        }
        files.put("/files/pay/codapay.png", png(new Color(0x2a6ebb)));
    }

    /** Creates a user with a generated account and password; VIP off, 0 diamonds. */
    public synchronized Member createMember(int gender, int age, int countryId, String nickName) {
        Member m = new Member();
        m.id = String.valueOf(nextId++);
        m.account = String.valueOf(80000000 + Integer.parseInt(m.id));
        m.password = String.format("%06d", random.nextInt(1000000));
        m.gender = gender;
        m.age = age;
        m.countryId = countries.containsKey(countryId) ? countryId : countries.keySet().iterator().next();
        m.nickName = nickName != null ? nickName : "User" + m.id;
        m.regTime = System.currentTimeMillis();
        members.put(m.id, m);
        return m;
    }

    /** Opens a new session for the member; its older sessions become replaced (-99). */
    public synchronized Session openSession(Member m) {
        for (Session s : sessions.values()) {
            if (s.memberId.equals(m.id)) {
                s.replaced = true;
            }
        }
        Session s = new Session();
        s.id = UUID.randomUUID().toString().replace("-", "");
        s.memberId = m.id;
        sessions.put(s.id, s);
        return s;
    }

    public synchronized Member memberByAccount(String account) {
        for (Member m : members.values()) {
            if (m.account.equals(account)) {
                return m;
            }
        }
        return null;
    }

    /** Sessions that are neither ended nor replaced. */
    public synchronized int liveSessionCount() {
        int n = 0;
        for (Session s : sessions.values()) {
            if (!s.replaced) n++;
        }
        return n;
    }

    public boolean isVip(Member m) {
        return m.vipUntil > System.currentTimeMillis();
    }

    public static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    public JsonObject countryJson(Country c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("name", c.name);
        o.addProperty("imageUrl", baseUrl + "/files/country/" + c.id + ".png");
        return o;
    }

    public JsonArray countryList() {
        JsonArray a = new JsonArray();
        for (Country c : countries.values()) {
            a.add(countryJson(c));
        }
        return a;
    }

    /** The user as the UserBase/User beans read it; withCredentials adds account and password (own user only). */
    public JsonObject userJson(Member m, boolean withCredentials) {
        Country c = countries.get(m.countryId);
        JsonObject area = new JsonObject();
        area.addProperty("countryId", c.id);
        area.addProperty("countryName", c.name);
        area.addProperty("countryLogo", baseUrl + "/files/country/" + c.id + ".png");
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("nickName", m.nickName);
        o.addProperty("gender", m.gender);
        o.addProperty("age", m.age);
        o.addProperty("monologue", m.monologue);
        o.add("area", area);
        o.addProperty("onlineState", 1);
        o.addProperty("isVipUser", isVip(m) ? 1 : 0);
        o.addProperty("vipStatus", isVip(m) ? 1 : 0);
        o.addProperty("vipEndTime", m.vipUntil > 0 ? time(m.vipUntil) : "");
        o.addProperty("diamondCount", m.diamonds);
        if (withCredentials) {
            o.addProperty("account", m.account);
            o.addProperty("password", m.password);
        }
        return o;
    }

    private static byte[] png(Color color) {
        BufferedImage img = new BufferedImage(24, 16, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 24; x++) {
            for (int y = 0; y < 16; y++) {
                img.setRGB(x, y, color.getRGB());
            }
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
