/*
 * Stands in for the home endpoints of the app's own server: /search/getCityPopularUser (the hot grid of a country),
 * /msg/sayHello (greetings, with a daily quota and no repeat; a greeting is also a text message in both inboxes) and
 * /charm/getCharmList (the charm ranking). Field names are those of the app's beans (GetYuanfenRequest/Response,
 * SayHelloRequest/Response, GetCharmRequest, GetRankingResponse).
 */
package com.torvenix.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

class HomeEndpoints {

    /** The text message a greeting leaves in the conversation (the app refreshes the inbox after a greeting). */
    static final String GREETING_TEXT = "Hi";

    private final State state;

    HomeEndpoints(LocalServer server) {
        state = server.getState();
        server.on("/search/getCityPopularUser", true, this::getCityPopularUser);
        server.on("/msg/sayHello", true, this::sayHello);
        server.on("/charm/getCharmList", true, this::getCharmList);
    }

    /** The users of a country but the caller, a page of pageSize; only a VIP may look at another country than his own. */
    Object getCityPopularUser(LocalServer.Call call) {
        State.Member me = call.member;
        int country = call.num("countryType");
        if (!state.countries.containsKey(country) || !state.isVip(me)) {
            country = me.countryId;
        }
        List<State.Member> users = new ArrayList<>();
        for (State.Member m : state.members.values()) {
            if (m.countryId == country && !m.id.equals(me.id)) {
                users.add(m);
            }
        }
        int pageNum = Math.max(1, call.num("pageNum"));
        int pageSize = call.num("pageSize") > 0 ? call.num("pageSize") : 60;
        JsonArray list = new JsonArray();
        for (State.Member m : LocalServer.page(users, pageNum, pageSize)) {
            JsonObject user = state.userJson(m, false);
            user.addProperty("btnType", 2);
            user.addProperty("sayHello", state.greeted(me, m));
            if (me.latitude != null && m.latitude != null) {
                user.addProperty("distance", String.format(Locale.US, "%.1fkm", State.km(me, m)));
            }
            JsonObject yuanfen = new JsonObject();
            yuanfen.add("userBase", user);
            list.add(yuanfen);
        }
        JsonObject o = new JsonObject();
        o.add("listYuanfen", list);
        o.addProperty("pageNum", pageNum);
        o.addProperty("pageSize", pageSize);
        o.addProperty("totalCount", users.size());
        return o;
    }

    /** A greeting to uid: refused (isSucceed 3, errType -30) when already greeted or the day's quota is used. */
    Object sayHello(LocalServer.Call call) {
        State.Member me = call.member;
        State.Member to = state.members.get(call.str("uid"));
        if (to == null || to.id.equals(me.id)) {
            return LocalServer.answer(0, "This user can't be greeted");
        }
        if (state.greeted(me, to)) {
            return refused("You have already greeted " + to.nickName);
        }
        int today = 0;
        for (State.Greeting g : state.greetings) {
            if (g.fromId.equals(me.id) && g.time >= startOfToday()) {
                today++;
            }
        }
        if (today >= state.sayHelloDailyQuota) {
            return refused("You have used today's " + state.sayHelloDailyQuota + " greetings");
        }
        State.Greeting g = new State.Greeting();
        g.fromId = me.id;
        g.toId = to.id;
        g.type = call.num("sayHelloType");
        g.time = System.currentTimeMillis();
        state.greetings.add(g);
        state.addMessage(me.id, to.id, 0, GREETING_TEXT);
        return LocalServer.ok("");
    }

    /** The members of sex (1 girls, 0 boys) in country countryType by charm; mySort is my place in it, 0 if I'm not. */
    Object getCharmList(LocalServer.Call call) {
        State.Member me = call.member;
        int sex = call.num("sex");
        int country = state.countries.containsKey(call.num("countryType")) ? call.num("countryType") : me.countryId;
        List<State.Member> ranked = new ArrayList<>();
        for (State.Member m : state.members.values()) {
            if (m.gender == sex && m.countryId == country) {
                ranked.add(m);
            }
        }
        ranked.sort(Comparator.comparingInt(this::charm).reversed());
        JsonArray views = new JsonArray();
        int mySort = 0;
        for (int i = 0; i < ranked.size(); i++) {
            State.Member m = ranked.get(i);
            if (m.id.equals(me.id)) {
                mySort = i + 1;
            }
            if (i < 50) {
                JsonObject v = new JsonObject();
                v.addProperty("userId", Long.parseLong(m.id));
                v.addProperty("nickName", m.nickName);
                v.addProperty("isHighCredit", 0);
                v.addProperty("charmScore", charm(m));
                v.addProperty("sort", i + 1);
                v.addProperty("provinceName", state.countries.get(m.countryId).name);
                v.addProperty("age", m.age);
                v.add("userView", state.userJson(m, false));
                views.add(v);
            }
        }
        int todayAddScore = 0;
        for (State.Greeting g : state.greetings) {
            if (g.toId.equals(me.id) && g.time >= startOfToday()) {
                todayAddScore++;
            }
        }
        JsonObject o = LocalServer.ok("");
        o.add("charmViews", views);
        o.addProperty("mySort", mySort);
        o.addProperty("todayAddScore", todayAddScore);
        o.addProperty("isShowVipTip", state.isVip(me) ? 0 : 1);
        return o;
    }

    private JsonObject refused(String msg) {
        JsonObject o = LocalServer.answer(3, msg);
        o.addProperty("errType", -30);
        return o;
    }

    private int charm(State.Member m) {
        int score = m.charm;
        for (State.Greeting g : state.greetings) {
            if (g.toId.equals(m.id)) {
                score++;
            }
        }
        return score;
    }

    private static long startOfToday() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
