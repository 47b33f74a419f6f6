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
        public Photo head; // the avatar; null = none yet
        public final List<Photo> photos = new ArrayList<>(); // the album, newest first
    }

    /** An uploaded picture; its bytes are served at path. */
    public static class Photo {
        public String id;
        public String path; // "/files/photo/..."
        public int isMain; // 1 avatar, 2 life photo
    }

    public static class Notice {
        public int id;
        public String memberId;
        public int type;
        public String content;
        public long time;
        public boolean read;
    }

    public static class RedPacket {
        public String memberId;
        public int useFlag; // 0 unused, 1 used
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
    /** notices to members, oldest first */
    public final List<Notice> notices = new ArrayList<>();
    /** red packets (coupons) of members */
    public final List<RedPacket> redPackets = new ArrayList<>();
    /** member id -> ids of the members who viewed that member's space */
    public final Map<String, List<String>> visitors = new HashMap<>();
    /** initApp flags */
    public int fbLoginFlag = 0;
    public int hasMobileReg = 0;
    /** push loop intervals (seconds) handed out by getConfigInfo */
    public long loopTime = 10, bgLoopTime = 60, videoLoopTime = 10;
    /** pages (under baseUrl) handed out by getConfigInfo's aboutCfg */
    public String securityCenterPage = "/page/security_center.html", helpAnswerPage = "/page/help_answer.html";

    private final Random random = new Random();
    private int nextId = 10001;
    private int nextPhotoId = 1;
    private int nextNoticeId = 1;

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

    /** Sends the member a notice (unread). */
    public synchronized Notice addNotice(Member m, int type, String content) {
        Notice n = new Notice();
        n.id = nextNoticeId++;
        n.memberId = m.id;
        n.type = type;
        n.content = content;
        n.time = System.currentTimeMillis();
        notices.add(n);
        return n;
    }

    /** Keeps the uploaded bytes as a new photo of the member (not yet in the album). */
    public synchronized Photo savePhoto(byte[] bytes, String suffix, int isMain) {
        Photo p = new Photo();
        p.id = String.valueOf(nextPhotoId++);
        p.path = "/files/photo/" + p.id + suffix;
        p.isMain = isMain;
        files.put(p.path, bytes);
        return p;
    }

    /** The picture as the Image bean reads it. */
    public JsonObject imageJson(Photo p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("imageUrl", baseUrl + p.path);
        o.addProperty("thumbnailUrl", baseUrl + p.path);
        o.addProperty("isMain", p.isMain);
        return o;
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
        if (m.head != null) {
            o.add("image", imageJson(m.head));
        }
        JsonArray listImage = new JsonArray();
        for (Photo p : m.photos) {
            listImage.add(imageJson(p));
        }
        o.add("listImage", listImage);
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
