/*
 * Stands in for the account and system endpoints of the app's own server: /sys/initApp, /setting/getConfigInfo,
 * /user/register, /user/login, /user/fbLogin, /user/bgLogin, /user/logout. Field names are those of the app's response beans
 * (InitAppResponse, GetConfigInfoResponse, UserReturnResponse, ReturnMsgResponse).
 */
package com.torvenix.server;

import com.google.gson.JsonObject;

class AccountEndpoints {

    private final State state;

    AccountEndpoints(LocalServer server) {
        state = server.getState();
        server.on("/sys/initApp", false, this::initApp);
        server.on("/setting/getConfigInfo", true, this::getConfigInfo);
        server.on("/user/register", false, this::register);
        server.on("/user/login", false, this::login);
        server.on("/user/fbLogin", false, this::fbLogin);
        server.on("/user/bgLogin", true, this::bgLogin);
        server.on("/user/logout", true, this::logout);
    }

    Object initApp(LocalServer.Call call) {
        JsonObject o = LocalServer.ok("");
        o.addProperty("fbLoginFlag", state.fbLoginFlag);
        o.addProperty("isHasMobileReg", state.hasMobileReg);
        return o;
    }

    Object getConfigInfo(LocalServer.Call call) {
        JsonObject push = new JsonObject();
        push.addProperty("isOpen", 1);
        push.addProperty("isOpenGT", 2);
        push.addProperty("startTime", 0);
        push.addProperty("endTime", 23);
        push.addProperty("loopTime", state.loopTime);
        push.addProperty("bgLoopTime", state.bgLoopTime);
        push.addProperty("videoLoopTime", state.videoLoopTime);
        JsonObject other = new JsonObject();
        // ask for renewal once a VIP membership has run out
        other.addProperty("vipRenewFlag", call.member.vipUntil > 0 && !state.isVip(call.member) ? 1 : 0);
        JsonObject payUrl = new JsonObject();
        payUrl.addProperty("hasPtmPay", state.hasPtmPay);
        payUrl.addProperty("hasCodapay", state.hasCodapay);
        payUrl.addProperty("showServiceDesc", state.showServiceDesc);
        JsonObject about = new JsonObject();
        about.addProperty("securityCenter", state.baseUrl + state.securityCenterPage);
        about.addProperty("helpAnswer", state.baseUrl + state.helpAnswerPage);
        JsonObject o = new JsonObject();
        o.add("pushCfg", push);
        o.add("otherCfg", other);
        o.add("payUrlCfg", payUrl);
        o.add("aboutCfg", about);
        return o;
    }

    Object register(LocalServer.Call call) {
        State.Member m = state.createMember(call.num("gender"), call.num("age"), call.num("testCountryId"), null);
        return userReturn(m, state.openSession(m));
    }

    Object login(LocalServer.Call call) {
        State.Member m = state.memberByAccount(call.str("account"));
        if (m == null || !m.password.equals(call.str("password"))) {
            return LocalServer.refusal(1, "Wrong account or password");
        }
        return userReturn(m, state.openSession(m));
    }

    /** Facebook's service is not here: the access token stands for the Facebook identity; its user is found or created. */
    Object fbLogin(LocalServer.Call call) {
        String fbId = call.str("access_token");
        State.Member m = state.members.get(state.fbMembers.get(fbId));
        if (m == null) {
            m = state.createMember(0, 0, 0, null);
            state.fbMembers.put(fbId, m.id);
        }
        return userReturn(m, state.openSession(m));
    }

    Object bgLogin(LocalServer.Call call) {
        return userReturn(call.member, call.session);
    }

    Object logout(LocalServer.Call call) {
        state.sessions.remove(call.sessionId);
        return LocalServer.ok("");
    }

    private JsonObject userReturn(State.Member m, State.Session s) {
        JsonObject o = LocalServer.ok("");
        o.addProperty("sessionId", s.id);
        o.add("user", state.userJson(m, true));
        o.addProperty("regTime", State.time(m.regTime));
        o.add("countryList", state.countryList());
        o.addProperty("nearByTabFlag", state.nearByTabFlag);
        return o;
    }
}
