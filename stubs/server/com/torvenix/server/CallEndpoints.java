/*
 * Stands in for the call endpoints of the app's own server: /msg/sendVideoChat, /msg/cancelVideoChat,
 * /msg/acceptVideoChat, /msg/refuseVideoChat, /msg/getCanTalkTime, /msg/endVideoChat, /gift/costDiamondForGift,
 * /msg/commentVoiceChat, /msg/sendCancelVideoReplyMsg, /msg/sendCancelVoiceReplyMsg, and the call part of
 * /msg/getLoopMsg (addCallEvent). Field names are those of the app's beans (VideoChatLaunchResponse,
 * VideoChatAcceptResponse, ReturnMsgResponse, VideoCanTalkTimeResponse, VideoChatEndResponse, ChatSendGiftResponse,
 * VideoChatPushMsg). The caller pays diamonds a second of talk; the diamonds move when the call ends.
 */
package com.torvenix.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

class CallEndpoints {

    private final State state;

    CallEndpoints(LocalServer server) {
        state = server.getState();
        server.on("/msg/sendVideoChat", true, this::sendVideoChat);
        server.on("/msg/cancelVideoChat", true, this::cancelVideoChat);
        server.on("/msg/acceptVideoChat", true, this::acceptVideoChat);
        server.on("/msg/refuseVideoChat", true, this::refuseVideoChat);
        server.on("/msg/getCanTalkTime", true, this::getCanTalkTime);
        server.on("/msg/endVideoChat", true, this::endVideoChat);
        server.on("/gift/costDiamondForGift", true, this::costDiamondForGift);
        server.on("/msg/commentVoiceChat", true, this::commentVoiceChat);
        server.on("/msg/sendCancelVideoReplyMsg", true, this::sendCancelVideoReplyMsg);
        server.on("/msg/sendCancelVoiceReplyMsg", true, this::sendCancelVoiceReplyMsg);
    }

    /** respCode 1 rings the callee; 0: the caller's diamonds pay for no second of talk; 2: no such user. */
    Object sendVideoChat(LocalServer.Call call) {
        JsonObject o = new JsonObject();
        State.Member callee = state.members.get(call.str("receiUserId"));
        int type = call.num("type");
        int perSecond = type == 2 ? state.voiceDiamondPerSecond : state.videoDiamondPerSecond;
        if (callee == null || callee == call.member) {
            o.addProperty("respCode", 2);
            o.addProperty("msg", "This user can't be called");
            return o;
        }
        if (call.member.diamonds < perSecond) {
            o.addProperty("respCode", 0);
            o.addProperty("msg", "Not enough diamonds");
            return o;
        }
        State.CallSession s = new State.CallSession();
        s.channelId = String.valueOf(state.callSessions.size() + 1);
        s.callerId = call.member.id;
        s.calleeId = callee.id;
        s.type = type;
        s.source = call.num("source");
        s.diamondPerSecond = perSecond;
        s.timeout = state.callTimeout;
        s.created = System.currentTimeMillis();
        state.callSessions.put(s.channelId, s);
        o.addProperty("respCode", 1);
        o.addProperty("msg", "");
        o.addProperty("channelId", s.channelId);
        o.addProperty("canTalkTime", canTalkTime(s));
        o.addProperty("diamondPerSecond", perSecond);
        o.addProperty("timeout", s.timeout);
        return o;
    }

    Object cancelVideoChat(LocalServer.Call call) {
        State.CallSession s = ringing(call.str("channelId"));
        if (s == null || !s.callerId.equals(call.member.id)) {
            return LocalServer.answer(0, "The call has ended");
        }
        s.state = "cancelled";
        return LocalServer.answer(1, "");
    }

    /** respCode 1 starts the call; 0: the caller's diamonds pay for no second of talk; 2: the call rings no more. */
    Object acceptVideoChat(LocalServer.Call call) {
        JsonObject o = new JsonObject();
        State.CallSession s = ringing(call.str("channelId"));
        if (s == null || !s.calleeId.equals(call.member.id)) {
            o.addProperty("respCode", 2);
        } else if (canTalkTime(s) == 0) {
            o.addProperty("respCode", 0);
        } else {
            s.state = "accepted";
            o.addProperty("respCode", 1);
        }
        return o;
    }

    Object refuseVideoChat(LocalServer.Call call) {
        State.CallSession s = ringing(call.str("channelId"));
        if (s == null || !s.calleeId.equals(call.member.id)) {
            return LocalServer.answer(0, "The call has ended");
        }
        s.state = "refused";
        return LocalServer.answer(1, "");
    }

    /** The seconds of talk the caller's diamonds pay for, all told. */
    Object getCanTalkTime(LocalServer.Call call) {
        State.CallSession s = party(call.str("channelId"), call.member);
        if (s == null || !"accepted".equals(s.state)) {
            return LocalServer.answer(0, "The call has ended");
        }
        JsonObject o = LocalServer.answer(1, "");
        o.addProperty("canTalkTime", canTalkTime(s));
        return o;
    }

    /** Ends the call with the talk time given (at most what the caller can pay) and takes the caller's diamonds. */
    Object endVideoChat(LocalServer.Call call) {
        State.CallSession s = party(call.str("channelId"), call.member);
        if (s == null || !"accepted".equals(s.state) && !"ended".equals(s.state)) {
            return LocalServer.answer(0, "The call has ended");
        }
        if ("accepted".equals(s.state)) { // the other side may have ended it first
            s.talkTime = Math.min(call.num("talkTime"), canTalkTime(s));
            s.diamondCost = s.talkTime * s.diamondPerSecond;
            state.members.get(s.callerId).diamonds -= s.diamondCost;
            s.state = "ended";
        }
        JsonObject o = LocalServer.answer(1, "");
        o.addProperty("diamondCost", s.diamondCost);
        o.addProperty("talkTime", String.format("%02d:%02d", s.talkTime / 60, s.talkTime % 60));
        o.add("voiceTags", LocalServer.GSON.toJsonTree(state.callTags));
        JsonArray gifts = new JsonArray();
        for (State.Gift g : state.gifts.values()) {
            gifts.add(state.giftJson(g));
        }
        o.add("gifts", gifts);
        return o;
    }

    /** A gift to the other user during a call: its diamonds move at once; giftCostTime is the talk they would pay for. */
    Object costDiamondForGift(LocalServer.Call call) {
        State.Gift gift = state.gifts.get(call.str("giftId"));
        State.Member to = state.members.get(call.str("uid"));
        if (gift == null || to == null) {
            return LocalServer.answer(0, "No such gift");
        }
        if (call.member.diamonds < gift.cost) {
            return LocalServer.answer(-1, "Not enough diamonds");
        }
        state.sendGift(call.member, to, gift);
        int perSecond = 0;
        for (State.CallSession s : state.callSessions.values()) {
            if ("accepted".equals(s.state) && party(s.channelId, call.member) != null && party(s.channelId, to) != null) {
                perSecond = s.diamondPerSecond;
            }
        }
        JsonObject o = LocalServer.answer(1, "");
        o.addProperty("giftCostTime", perSecond == 0 ? 0 : gift.cost / perSecond);
        return o;
    }

    /** The rating of an ended call; a gift with it costs the rater its diamonds (-1 when they are too few). */
    Object commentVoiceChat(LocalServer.Call call) {
        State.CallSession s = party(call.str("channelId"), call.member);
        if (s == null || !"ended".equals(s.state)) {
            return LocalServer.answer(0, "The call has not ended");
        }
        State.Gift gift = state.gifts.get(call.str("giftId"));
        if (gift != null) {
            if (call.member.diamonds < gift.cost) {
                return LocalServer.answer(-1, "Not enough diamonds");
            }
            state.sendGift(call.member, state.members.get(s.callerId.equals(call.member.id) ? s.calleeId : s.callerId), gift);
            s.giftId = gift.id;
        }
        s.score = call.num("score");
        s.tags = new ArrayList<>();
        for (JsonElement tag : call.body.getAsJsonArray("tags")) {
            s.tags.add(tag.getAsString());
        }
        return LocalServer.answer(1, "Thank you for your rating");
    }

    /** The hang-up of a simulated call screen; from the camera call ("1") it also cancels my call ringing to her. */
    Object sendCancelVideoReplyMsg(LocalServer.Call call) {
        String womanId = call.str("womanId");
        if ("1".equals(call.str("type"))) {
            for (State.CallSession s : state.callSessions.values()) {
                if (s.callerId.equals(call.member.id) && s.calleeId.equals(womanId) && ringing(s.channelId) != null) {
                    s.state = "cancelled";
                }
            }
        }
        reply(call.member, womanId, call.str("type"));
        return LocalServer.ok("");
    }

    Object sendCancelVoiceReplyMsg(LocalServer.Call call) {
        reply(call.member, call.str("womanId"), "voice");
        return LocalServer.ok("");
    }

    /**
     * The call part of the poll's answer: a call ringing for m goes out once as videoMsg (VideoChatPushMsg, its
     * sendUser with the diamonds a second the caller pays).
     */
    static void addCallEvent(State state, State.Member m, JsonObject loopAnswer) {
        long now = System.currentTimeMillis();
        for (State.CallSession s : state.callSessions.values()) {
            if (s.calleeId.equals(m.id) && "ringing".equals(s.state) && !s.delivered && now < s.created + s.timeout * 1000L) {
                s.delivered = true;
                JsonObject sendUser = state.userJson(state.members.get(s.callerId), false);
                sendUser.addProperty("diamondPerSecond", s.diamondPerSecond);
                JsonObject videoMsg = new JsonObject();
                videoMsg.addProperty("channelId", s.channelId);
                videoMsg.addProperty("type", s.type);
                videoMsg.addProperty("timeout", s.timeout);
                videoMsg.addProperty("canTalkTime", canTalkTime(state, s));
                videoMsg.add("sendUser", sendUser);
                loopAnswer.add("videoMsg", videoMsg);
                return;
            }
        }
    }

    private int canTalkTime(State.CallSession s) {
        return canTalkTime(state, s);
    }

    /** The seconds of talk the caller's diamonds pay for. */
    private static int canTalkTime(State state, State.CallSession s) {
        return state.members.get(s.callerId).diamonds / s.diamondPerSecond;
    }

    /** The call, while it still rings (not answered, cancelled, refused, nor past its timeout). */
    private State.CallSession ringing(String channelId) {
        State.CallSession s = channelId == null ? null : state.callSessions.get(channelId);
        return s != null && "ringing".equals(s.state) && System.currentTimeMillis() < s.created + s.timeout * 1000L ? s : null;
    }

    /** The call, when m is its caller or callee. */
    private State.CallSession party(String channelId, State.Member m) {
        State.CallSession s = channelId == null ? null : state.callSessions.get(channelId);
        return s != null && (s.callerId.equals(m.id) || s.calleeId.equals(m.id)) ? s : null;
    }

    private void reply(State.Member from, String womanId, String type) {
        State.CallReply r = new State.CallReply();
        r.fromId = from.id;
        r.womanId = womanId;
        r.type = type;
        state.callReplies.add(r);
    }
}
