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
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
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
        /** the feed video and its cover ("/files/video/..."), null when the user has none; set by giveVideo */
        public String videoPath;
        public String videoImgPath;
        /** the last position the user's app sent (/nearby/getNearbyUser), null while unknown */
        public Double latitude;
        public Double longitude;
    }

    /** A greeting (/msg/sayHello): who greeted whom, with the app's sayHelloType. */
    public static class Greeting {
        public String fromId;
        public String toId;
        public int type;
        public long time;
    }

    public static class Session {
        public String id;
        public String memberId;
        public boolean replaced; // a newer login of the same member took over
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
    /** login flag: 1 puts the nearby grid (VIP only) on the home screen's nearby tab, 0 the map */
    public int nearByTabFlag = 0;
    /** member id -> ids of the users they follow (/space/follow) */
    public final Map<String, Set<String>> follows = new HashMap<>();
    /** every greeting sent, oldest first (/msg/sayHello) */
    public final List<Greeting> greetings = new ArrayList<>();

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

    /**
     * Gives the member a feed video: the small clip shipped beside this class (feed.mp4, 1 s of
     * H.264, made on this machine with ffmpeg's test pattern) under the member's own path, and a
     * cover picture.
     */
    public synchronized Member giveVideo(Member m) {
        try (InputStream in = State.class.getResourceAsStream("feed.mp4")) {
            m.videoPath = "/files/video/" + m.id + ".mp4";
            m.videoImgPath = "/files/video/" + m.id + ".png";
            files.put(m.videoPath, in.readAllBytes());
            files.put(m.videoImgPath, png(new Color(Integer.parseInt(m.id) * 7919 & 0xffffff)));
            return m;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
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

    static byte[] png(Color color) {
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
