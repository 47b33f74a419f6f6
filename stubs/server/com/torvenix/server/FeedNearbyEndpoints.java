/*
 * Stands in for the video feed and nearby endpoints of the app's own server: /search/getVideoUserList (the users
 * with a video, paged) and /nearby/getNearbyUser (the users nearest the given location, at most 10). Field names are
 * those of the app's beans (VideoTabUserResponse, GetNearbyUserResponse, NearbyUser, UserBase, UserVideo, Image).
 * Video, cover and map URLs point at this server's /files/.
 */
package com.torvenix.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class FeedNearbyEndpoints {

    private static final int NEARBY_MAX = 10;
    private static final String MAP_PATH = "/files/map/nearby.png";

    private final State state;

    FeedNearbyEndpoints(LocalServer server) {
        state = server.getState();
        server.on("/search/getVideoUserList", true, this::getVideoUserList);
        server.on("/nearby/getNearbyUser", true, this::getNearbyUser);
    }

    /** The other users with a video (of the country countryType, when not 0), in sign-up order, page by page. */
    Object getVideoUserList(LocalServer.Call call) {
        int pageNum = Math.max(1, call.num("pageNum"));
        int pageSize = call.num("pageSize") > 0 ? call.num("pageSize") : 20;
        int country = call.num("countryType");
        List<State.Member> withVideo = new ArrayList<>();
        for (State.Member m : state.members.values()) {
            if (m.videoPath != null && m != call.member && (country == 0 || m.countryId == country)) {
                withVideo.add(m);
            }
        }
        JsonArray list = new JsonArray();
        for (State.Member m : LocalServer.page(withVideo, pageNum, pageSize)) {
            list.add(userBase(call.member, m));
        }
        JsonObject o = new JsonObject();
        o.add("userViewList", list);
        o.addProperty("pageNum", pageNum);
        o.addProperty("pageSize", pageSize);
        o.addProperty("totalCount", withVideo.size());
        return o;
    }

    /**
     * The caller's position is the one sent (kept as theirs) or the last one kept. The answer: the other users with
     * a known position (of the country countryType, when not 0), nearest first, at most 10, each with its distance;
     * and the map picture.
     */
    Object getNearbyUser(LocalServer.Call call) {
        JsonObject location = call.body.has("locationInfo") && call.body.get("locationInfo").isJsonObject()
                ? call.body.getAsJsonObject("locationInfo") : new JsonObject();
        State.Member me = call.member;
        if (location.has("latitude") && location.has("longitude")) {
            me.latitude = location.get("latitude").getAsDouble();
            me.longitude = location.get("longitude").getAsDouble();
        }
        int country = call.num("countryType");
        List<State.Member> near = new ArrayList<>();
        if (me.latitude != null) {
            for (State.Member m : state.members.values()) {
                if (m != me && m.latitude != null && (country == 0 || m.countryId == country)) {
                    near.add(m);
                }
            }
        }
        near.sort(Comparator.comparingDouble(m -> State.km(me, m)));
        JsonArray list = new JsonArray();
        for (State.Member m : near.subList(0, Math.min(NEARBY_MAX, near.size()))) {
            JsonObject user = userBase(me, m);
            user.addProperty("distance", String.format("%.1f km", State.km(me, m)));
            JsonObject nearby = new JsonObject();
            nearby.add("userBase", user);
            list.add(nearby);
        }
        state.files.computeIfAbsent(MAP_PATH, p -> State.png(new Color(0xDDE8D0)));
        JsonObject o = new JsonObject();
        o.add("listUser", list);
        o.addProperty("mapUrl", state.baseUrl + MAP_PATH);
        return o;
    }




    /** The user as viewer sees them: followed, greeted, their video and its cover (also their picture). */
    private JsonObject userBase(State.Member viewer, State.Member m) {
        JsonObject o = state.userJson(m, false);
        o.addProperty("isFollow", state.followsOf(viewer.id).contains(m.id) ? 1 : 0);
        o.addProperty("sayHello", state.greeted(viewer, m));
        if (m.videoPath != null) {
            JsonObject video = new JsonObject();
            video.addProperty("videoUrl", state.baseUrl + m.videoPath);
            video.addProperty("videoImgUrl", state.baseUrl + m.videoImgPath);
            o.add("videoView", video);
            if (!o.has("image")) {
                o.add("image", state.imageJson(m.videoImgPath));
            }
        }
        return o;
    }
}
