/*
 * Stands in for the profile endpoints of the app's own server: /space/userInfo, /space/follow, /space/canFollow,
 * /space/dragBlackList, /space/cancelBlackList, /space/report and the multipart /userReport/report. Field names are
 * those of the app's beans (UserInfoRequest/UserInfoResponse, User, Image, UserVideo, MyQa, ReportRequest,
 * UserReportRequest, and the isSucceed/msg answers).
 */
package com.torvenix.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

class SpaceEndpoints {

    private final State state;

    SpaceEndpoints(LocalServer server) {
        state = server.getState();
        server.on("/space/userInfo", true, this::userInfo);
        server.on("/space/follow", true, this::follow);
        server.on("/space/canFollow", true, this::canFollow);
        server.on("/space/dragBlackList", true, this::dragBlackList);
        server.on("/space/cancelBlackList", true, this::cancelBlackList);
        server.on("/space/report", true, this::report);
        server.on("/userReport/report", true, this::reportUser);
    }

    /** The profile of uid as the caller sees it; with isRecord 1 the caller is recorded as its visitor. */
    Object userInfo(LocalServer.Call call) {
        State.Member m = state.members.get(call.str("uid"));
        if (m == null) {
            return LocalServer.refusal(1, "User not found");
        }
        if (call.num("isRecord") == 1 && !m.id.equals(call.member.id)) {
            state.recordVisit(call.member.id, m.id);
        }
        JsonObject user = state.userJson(m, false);
        if (m.head == null && !m.photos.isEmpty()) {
            user.add("image", state.imageJson(m.photos.get(0)));
        }
        user.add("privatePhotos", images(m.privatePhotos));
        JsonArray videos = new JsonArray();
        for (String path : m.videos) {
            JsonObject v = new JsonObject();
            v.addProperty("videoUrl", state.baseUrl + path);
            v.addProperty("videoImgUrl", m.photos.isEmpty() ? "" : state.baseUrl + m.photos.get(0).path);
            videos.add(v);
        }
        user.add("videoViews", videos);
        JsonArray hobbies = new JsonArray();
        m.hobbies.forEach(hobbies::add);
        user.add("listHobby", hobbies);
        JsonArray answers = new JsonArray();
        for (String[] qa : m.answers) {
            JsonObject a = new JsonObject();
            a.addProperty("question", qa[0]);
            a.addProperty("answer", qa[1]);
            answers.add(a);
        }
        user.add("answerViews", answers);
        user.addProperty("iLikeType", m.iLikeType);
        user.addProperty("isFollow", state.followsOf(call.member.id).contains(m.id) ? 1 : 0);
        user.addProperty("isBlackList", state.blackListOf(call.member.id).contains(m.id) ? 1 : 0);
        JsonObject price = new JsonObject();
        price.addProperty("voicePrice", m.voicePrice);
        price.addProperty("videoPrice", m.videoPrice);
        user.add("videoChatPrice", price);
        JsonObject o = new JsonObject();
        o.add("user", user);
        // private photos are open to VIPs
        o.addProperty("albumFlag", state.isVip(call.member) ? 1 : 0);
        o.addProperty("showVideoBtn", m.showVideoBtn);
        return o;
    }

    Object follow(LocalServer.Call call) {
        return change(call, state.followsOf(call.member.id), true, "Followed");
    }

    Object canFollow(LocalServer.Call call) {
        return change(call, state.followsOf(call.member.id), false, "Unfollowed");
    }

    Object dragBlackList(LocalServer.Call call) {
        return change(call, state.blackListOf(call.member.id), true, "Blocked");
    }

    Object cancelBlackList(LocalServer.Call call) {
        return change(call, state.blackListOf(call.member.id), false, "Unblocked");
    }

    /** Adds uid to or removes it from one of the caller's sets (follows, blacklist). */
    private Object change(LocalServer.Call call, java.util.Set<String> set, boolean add, String msg) {
        String uid = call.str("uid");
        if (!state.members.containsKey(uid)) {
            return LocalServer.refusal(1, "User not found");
        }
        if (add) {
            set.add(uid);
        } else {
            set.remove(uid);
        }
        return LocalServer.ok(msg);
    }

    /** The profile's quick report: a reason id (contentId) and its text. */
    Object report(LocalServer.Call call) {
        return addReport(call, call.str("uid"), 0, call.num("contentId"), call.str("content"), null, null);
    }

    /** ReportActivity's report (multipart): reason, text and at most one photo, file0 (already stored, here its URL). */
    Object reportUser(LocalServer.Call call) {
        if (call.num("reportType") < 1 || call.num("reportType") > 4) { // 0: none chosen
            return LocalServer.refusal(2, "Please choose a reason for the report");
        }
        return addReport(call, call.str("reportedUserId"), call.num("classify"), call.num("reportType"),
                call.str("reportReason"), call.str("localeLanguage"), call.str("file0"));
    }

    private Object addReport(LocalServer.Call call, String reportedId, int classify, int reason, String content,
                             String language, String fileUrl) {
        if (!state.members.containsKey(reportedId)) {
            return LocalServer.refusal(1, "User not found");
        }
        State.Report r = new State.Report();
        r.reporterId = call.member.id;
        r.reportedId = reportedId;
        r.classify = classify;
        r.reason = reason;
        r.content = content;
        r.localeLanguage = language;
        r.fileUrl = fileUrl;
        r.time = System.currentTimeMillis();
        state.reports.add(r);
        return LocalServer.ok("Thank you, your report was received");
    }

    private JsonArray images(List<String> paths) {
        JsonArray a = new JsonArray();
        for (String path : paths) {
            a.add(state.imageJson(path));
        }
        return a;
    }
}
