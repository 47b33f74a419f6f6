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
import java.util.Arrays;
import java.util.Date;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Random;
import java.util.Set;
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
        // the profile others see (/space/userInfo): paths of files under /files/
        public Photo head; // the avatar; null = none yet
        public final List<Photo> photos = new ArrayList<>(); // the album, newest first
        public final List<String> privatePhotos = new ArrayList<>();
        public final List<String> videos = new ArrayList<>();
        public final List<String> hobbies = new ArrayList<>();
        public final List<String[]> answers = new ArrayList<>(); // {question, answer}
        public String iLikeType = "0"; // religion: 1 Hinduism, 2 Islam, 3 Christianity, else not given
        public int showVideoBtn = 1; // the call this member takes: 1 video, 2 voice
        public String voicePrice = "60", videoPrice = "120"; // diamonds a minute
        public int charm; // charm score besides the greetings received (one point each)
        public Double latitude, longitude; // last known position; null = unknown
        /** the feed video and its cover ("/files/video/..."), null when the user has none; set by giveVideo */
        public String videoPath;
        public String videoImgPath;
    }

    /** visitorId opened the profile of visitedId at time. */
    public static class Visit {
        public String visitorId;
        public String visitedId;
        public long time;
    }

    /** A report of reporterId about reportedId: a reason id (1 erotic, 2 violence, 3 ads, 4 other), text, a photo. */
    public static class Report {
        public String reporterId;
        public String reportedId;
        public int classify; // the page it came from (ReportActivity); 0 for the profile's quick report
        public int reason;
        public String content;
        public String localeLanguage;
        public String fileUrl; // the uploaded photo, or null
        public long time;
    }

    /** A greeting (/msg/sayHello) from one member to another; sayHelloType as the app sends it. */
    public static class Greeting {
        public String fromId;
        public String toId;
        public int type;
        public long time;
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

    /** A chat message, as the Message bean reads it: type 0 text, 1 photo, 2 voice; msg = the text or the file's URL. */
    public static class ChatMessage {
        public String id;
        public String senderId;
        public String receiverId;
        public int type;
        public String msg;
        public int voiceTime; // seconds, voice only
        public int price; // diamonds to see a private photo; 0 = free
        public boolean paid; // the receiver paid for the private photo
        public long time;
        public boolean read;
    }

    /** A Q&A card: askerId's question to answererId with the answers to pick from; answer null until given. */
    public static class QaCard {
        public String askerId;
        public String answererId;
        public String question;
        public List<String> answers = new ArrayList<>();
        public String answer;
        public long time;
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

    /** One gift sent; its diamonds moved from sender to receiver. */
    public static class GiftSent {
        public String fromId;
        public String toId;
        public Gift gift;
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

    /** A video (type 1) or voice (type 2) call: ringing, then accepted, refused, cancelled or ended. */
    public static class CallSession {
        public String channelId;
        public String callerId;
        public String calleeId;
        public int type;
        public int source;
        public int diamondPerSecond; // paid by the caller
        public int timeout; // seconds the invitation rings
        public long created;
        public String state = "ringing";
        public boolean delivered; // the invitation went out to the callee's poll
        public int talkTime; // seconds, set when the call ends
        public int diamondCost;
        public int score; // the rating, 0 before it
        public List<String> tags;
        public String giftId;
    }

    /** The hang-up of a call screen sent to the other user (/msg/sendCancelVideoReplyMsg, /msg/sendCancelVoiceReplyMsg). */
    public static class CallReply {
        public String fromId;
        public String womanId;
        public String type; // "1" camera call, "2" incoming call, "voice" voice invitation
    }

    public static class Gift {
        public String id;
        public String giftName;
        public int cost; // diamonds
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
    /** chat messages in the order they were sent */
    public final List<ChatMessage> messages = new ArrayList<>();
    public final List<QaCard> qaCards = new ArrayList<>();
    /** the gift catalogue by id */
    public final Map<String, Gift> gifts = new LinkedHashMap<>();
    /** notices to members, oldest first */
    public final List<Notice> notices = new ArrayList<>();
    /** red packets (coupons) of members */
    public final List<RedPacket> redPackets = new ArrayList<>();
    /** initApp flags */
    public int fbLoginFlag = 0;
    public int hasMobileReg = 0;
    /** push loop intervals (seconds) handed out by getConfigInfo */
    public long loopTime = 10, bgLoopTime = 60, videoLoopTime = 10;
    /** profile visits, oldest first */
    public final List<Visit> visits = new ArrayList<>();
    /** member id -> ids of the members it follows */
    public final Map<String, Set<String>> follows = new HashMap<>();
    /** member id -> ids of the members it blocked */
    public final Map<String, Set<String>> blackLists = new HashMap<>();
    /** reports, oldest first */
    public final List<Report> reports = new ArrayList<>();
    /** calls by channel id, their replies, and the diamonds a second the caller pays */
    public final Map<String, CallSession> callSessions = new LinkedHashMap<>();
    public final List<CallReply> callReplies = new ArrayList<>();
    public int videoDiamondPerSecond = 2, voiceDiamondPerSecond = 1, callTimeout = 30;
    /** the tags a finished call can be rated with */
    public final List<String> callTags = new ArrayList<>(Arrays.asList("Sweet", "Funny", "Patient", "Gentle",
            "Good listener", "Lovely voice"));
    /** the pay channels getConfigInfo offers besides Google Play (payUrlCfg), and whether prices show */
    public int hasPtmPay = 1, hasCodapay = 1, showServiceDesc = 1;
    /** payments and gifts: products by productId, orders by id, the gift catalogue by id */
    public final Map<String, Product> products = new LinkedHashMap<>();
    public final Map<String, Order> orders = new HashMap<>();
    public final List<GiftSent> giftsSent = new ArrayList<>();
    public final List<WithdrawTier> withdrawTiers = new ArrayList<>();
    public final List<Withdrawal> withdrawals = new ArrayList<>();
    /** greetings sent, oldest first */
    public final List<Greeting> greetings = new ArrayList<>();
    /** greetings a member may send a day */
    public int sayHelloDailyQuota = 20;

    /** pages (under baseUrl) handed out by getConfigInfo's aboutCfg */
    public String securityCenterPage = "/page/security_center.html", helpAnswerPage = "/page/help_answer.html";
    /** "ownerId:otherId" -> id of the last message of that conversation when the owner deleted it */
    public final Map<String, Long> deletedConversations = new HashMap<>();
    /** login flag: 1 puts the nearby grid (VIP only) on the home screen's nearby tab, 0 the map */
    public int nearByTabFlag = 0;

    private final Random random = new Random();
    private int nextId = 10001;
    private int nextMessageId = 1;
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
            Gift g = new Gift();
            g.id = String.valueOf(gifts.size() + 1);
            g.giftName = line.split(":")[0];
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


    /** Stores a message from sender to receiver, unread. */
    public synchronized ChatMessage addMessage(String senderId, String receiverId, int type, String msg) {
        ChatMessage m = new ChatMessage();
        m.id = String.valueOf(nextMessageId++);
        m.senderId = senderId;
        m.receiverId = receiverId;
        m.type = type;
        m.msg = msg;
        m.time = System.currentTimeMillis();
        messages.add(m);
        return m;
    }

    /** askerId's Q&A card that waits for answererId's answer, or null. */
    public synchronized QaCard openCard(String askerId, String answererId) {
        for (QaCard c : qaCards) {
            if (c.askerId.equals(askerId) && c.answererId.equals(answererId) && c.answer == null) {
                return c;
            }
        }
        return null;
    }

    /** Either of the two users blocked the other. */
    public synchronized boolean blocked(String a, String b) {
        return blackListOf(a).contains(b) || blackListOf(b).contains(a);
    }

    /** A gift sent: its diamonds move from the sender to the receiver. */
    public synchronized void sendGift(Member from, Member to, Gift gift) {
        from.diamonds -= gift.cost;
        to.diamonds += gift.cost;
        GiftSent sent = new GiftSent();
        sent.fromId = from.id;
        sent.toId = to.id;
        sent.gift = gift;
        sent.time = System.currentTimeMillis();
        giftsSent.add(sent);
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

    /** Whether the owner still sees this message (its conversation was not deleted after it). */
    public synchronized boolean isShown(ChatMessage msg, String ownerId) {
        String otherId = ownerId.equals(msg.senderId) ? msg.receiverId : msg.senderId;
        Long deletedUpTo = deletedConversations.get(ownerId + ":" + otherId);
        return deletedUpTo == null || Long.parseLong(msg.id) > deletedUpTo;
    }

    public synchronized Visit recordVisit(String visitorId, String visitedId) {
        Visit v = new Visit();
        v.visitorId = visitorId;
        v.visitedId = visitedId;
        v.time = System.currentTimeMillis();
        visits.add(v);
        return v;
    }

    public synchronized Set<String> followsOf(String memberId) {
        return follows.computeIfAbsent(memberId, k -> new LinkedHashSet<>());
    }

    public synchronized Set<String> blackListOf(String memberId) {
        return blackLists.computeIfAbsent(memberId, k -> new LinkedHashSet<>());
    }

    /** Stores a new picture (a plain colour) as a public (album) or private photo of m; returns its path. */
    public synchronized String addPhoto(Member m, boolean isPrivate) {
        byte[] picture = png(new Color(random.nextInt(0xffffff)));
        if (!isPrivate) {
            Photo p = savePhoto(picture, ".png", 2);
            m.photos.add(p);
            return p.path;
        }
        String path = "/files/photo/" + m.id + "/p" + (m.privatePhotos.size() + 1) + ".png";
        files.put(path, picture);
        m.privatePhotos.add(path);
        return path;
    }

    /** Stores a video file of m; returns its path. */
    public synchronized String addVideo(Member m, byte[] video) {
        String path = "/files/video/" + m.id + "/" + (m.videos.size() + 1) + ".mp4";
        files.put(path, video);
        m.videos.add(path);
        return path;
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
        JsonObject o = imageJson(p.path);
        o.addProperty("id", p.id);
        o.addProperty("isMain", p.isMain);
        return o;
    }

    /** The file at path as the Image bean reads it: picture and thumbnail are the same file. */
    public JsonObject imageJson(String path) {
        JsonObject o = new JsonObject();
        o.addProperty("imageUrl", baseUrl + path);
        o.addProperty("thumbnailUrl", baseUrl + path);
        return o;
    }

    public String giftImageUrl(Gift g) {
        return baseUrl + "/files/gift/" + g.id + ".png";
    }

    /** A gift of the catalogue as the Gift beans read it. */
    public JsonObject giftJson(Gift g) {
        JsonObject o = new JsonObject();
        o.addProperty("id", g.id);
        o.addProperty("giftName", g.giftName);
        o.addProperty("cost", g.cost);
        o.addProperty("imageUrl", giftImageUrl(g));
        return o;
    }

    public synchronized boolean greeted(Member from, Member to) {
        for (Greeting g : greetings) {
            if (g.fromId.equals(from.id) && g.toId.equals(to.id)) {
                return true;
            }
        }
        return false;
    }

    /** Great-circle distance in km. */
    public static double km(Member a, Member b) {
        double lat1 = Math.toRadians(a.latitude), lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1, dLon = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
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
