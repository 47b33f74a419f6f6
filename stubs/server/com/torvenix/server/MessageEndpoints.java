/*
 * Stands in for the message-tab endpoints of the app's own server: /msg/getMsgBoxList, /msg/deleteMsg,
 * /msg/getLoopMsg, /msg/filterUnread, /msg/getVideoChatManList and /space/getSeeMeList. Conversations are made
 * from State.messages, visitors from State.visits, call history from State.callSessions. Field names are those of
 * the app's beans (GetMsgBoxListResponse, MsgBox, DeleteMessageResponse, GetLoopMsgResponse,
 * FilterUnReadLetterResponse, VideoHistoryResponse, GetSeeMeListResponse, SeeMe).
 */
package com.torvenix.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MessageEndpoints {

    /** The system user of admin messages; it has no member record. */
    static final String ADMIN_ID = "1";
    /** PushMsg code of a new private message (the head-menu type the app opens the message tab for). */
    static final int CODE_PRIVATE_CHAT = 1;
    /** PushMsg code of a new admin message (the head-menu type the app opens the admin's chat for). */
    static final int CODE_ADMIN_MESSAGE = 5;

    private final State state;

    MessageEndpoints(LocalServer server) {
        state = server.getState();
        server.on("/msg/getMsgBoxList", true, this::getMsgBoxList);
        server.on("/msg/deleteMsg", true, this::deleteMsg);
        server.on("/msg/getLoopMsg", true, this::getLoopMsg);
        server.on("/msg/filterUnread", true, this::filterUnread);
        server.on("/msg/getVideoChatManList", true, this::getVideoChatManList);
        server.on("/space/getSeeMeList", true, this::getSeeMeList);
    }

    /** My conversations, latest first, each with its last message and my unread count. */
    Object getMsgBoxList(LocalServer.Call call) {
        List<JsonObject> boxes = msgBoxes(call.member.id, 0);
        int pageNum = Math.max(call.num("pageNum"), 1);
        int pageSize = call.num("pageSize");
        JsonObject o = new JsonObject();
        o.add("listMsgBox", page(boxes, pageNum, pageSize));
        o.addProperty("totalCount", boxes.size());
        o.addProperty("pageNum", pageNum);
        o.addProperty("pageSize", pageSize);
        State.ChatMessage last = lastMessageTo(call.member.id);
        o.addProperty("lastMsgBoxId", last == null ? "0" : String.valueOf(last.id));
        o.addProperty("lastTime", last == null ? "" : State.time(last.time));
        o.add("voiceChatUsers", new JsonArray());
        return o;
    }

    /** type "1": the whole conversation with uid leaves my inbox (the other side keeps it). */
    Object deleteMsg(LocalServer.Call call) {
        String uid = call.str("uid");
        long lastId = 0;
        for (State.ChatMessage m : state.messages) {
            if (between(m, call.member.id, uid)) {
                lastId = Long.parseLong(m.id);
            }
        }
        if (lastId == 0) {
            return LocalServer.refusal(1, "No such conversation");
        }
        state.deletedConversations.put(call.member.id + ":" + uid, lastId);
        return LocalServer.ok("");
    }

    /**
     * What came for me since the cursor (lastMsgBoxId, a message id): the conversations with new messages
     * and a notice (code 1, or 5 from the admin; the sender and the text) for the head menu; code 0 when nothing came.
     */
    Object getLoopMsg(LocalServer.Call call) {
        long cursor = parseId(call.str("lastMsgBoxId"));
        JsonObject o = new JsonObject();
        State.ChatMessage last = lastMessageTo(call.member.id);
        CallEndpoints.addCallEvent(state, call.member, o);
        if (last == null || Long.parseLong(last.id) <= cursor) {
            o.addProperty("code", 0);
            o.addProperty("lastMsgBoxId", String.valueOf(cursor));
            o.addProperty("lastTime", call.str("lastTime"));
            return o;
        }
        JsonArray boxes = new JsonArray();
        for (JsonObject box : msgBoxes(call.member.id, cursor)) {
            boxes.add(box);
        }
        o.addProperty("code", ADMIN_ID.equals(last.senderId) ? CODE_ADMIN_MESSAGE : CODE_PRIVATE_CHAT);
        o.addProperty("msgType", 1);
        o.add("listMsgBox", boxes);
        o.addProperty("lastMsgBoxId", String.valueOf(last.id));
        o.addProperty("lastTime", State.time(last.time));
        JsonObject sender = userBase(last.senderId);
        o.add("userBase", sender);
        o.addProperty("title", sender.get("nickName").getAsString());
        o.addProperty("text", sender.get("nickName").getAsString() + ": " + text(last));
        return o;
    }

    /** Marks every message I received as read. */
    Object filterUnread(LocalServer.Call call) {
        for (State.ChatMessage m : state.messages) {
            if (m.receiverId.equals(call.member.id)) {
                m.read = true;
            }
        }
        return LocalServer.ok("");
    }

    /** My past video and voice chats (the calls that were talked and ended), latest first. */
    Object getVideoChatManList(LocalServer.Call call) {
        List<JsonObject> rows = new ArrayList<>();
        List<State.CallSession> calls = new ArrayList<>(state.callSessions.values());
        for (int i = calls.size() - 1; i >= 0; i--) {
            State.CallSession c = calls.get(i);
            if (!"ended".equals(c.state) || !c.callerId.equals(call.member.id) && !c.calleeId.equals(call.member.id)) {
                continue;
            }
            State.Member caller = state.members.get(c.callerId);
            State.Member callee = state.members.get(c.calleeId);
            State.Member man = caller.gender == 0 || callee.gender != 0 ? caller : callee;
            JsonObject row = new JsonObject();
            row.addProperty("channelId", Integer.parseInt(c.channelId));
            row.add("userBase", userBase(c.callerId.equals(call.member.id) ? c.calleeId : c.callerId));
            row.add("man", userBase(man.id));
            row.add("woman", userBase(man == caller ? callee.id : caller.id));
            row.addProperty("payTime", State.time(c.created));
            rows.add(row);
        }
        JsonObject o = new JsonObject();
        o.add("videoChatList", page(rows, Math.max(call.num("pageNum"), 1), call.num("pageSize")));
        return o;
    }

    /** Who opened my profile, each visitor once with the latest visit, latest first. */
    Object getSeeMeList(LocalServer.Call call) {
        Map<String, State.Visit> latest = new LinkedHashMap<>();
        for (int i = state.visits.size() - 1; i >= 0; i--) {
            State.Visit v = state.visits.get(i);
            if (v.visitedId.equals(call.member.id) && !latest.containsKey(v.visitorId)) {
                latest.put(v.visitorId, v);
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (State.Visit v : latest.values()) {
            JsonObject seeMe = new JsonObject();
            seeMe.add("userBase", userBase(v.visitorId));
            seeMe.addProperty("time", State.time(v.time));
            seeMe.add("listLabel", new JsonArray());
            rows.add(seeMe);
        }
        JsonObject o = new JsonObject();
        o.add("listSeeMe", page(rows, Math.max(call.num("pageNum"), 1), call.num("pageSize")));
        o.addProperty("totalCount", rows.size());
        return o;
    }

    /** The member's conversations that have a message after afterId, latest first. */
    private List<JsonObject> msgBoxes(String memberId, long afterId) {
        Map<String, State.ChatMessage> lastByUser = new LinkedHashMap<>();
        Map<String, Integer> unread = new LinkedHashMap<>();
        for (int i = state.messages.size() - 1; i >= 0; i--) {
            State.ChatMessage m = state.messages.get(i);
            if (!m.senderId.equals(memberId) && !m.receiverId.equals(memberId) || !state.isShown(m, memberId)) {
                continue;
            }
            String other = m.senderId.equals(memberId) ? m.receiverId : m.senderId;
            if (!lastByUser.containsKey(other)) {
                lastByUser.put(other, m);
                unread.put(other, 0);
            }
            if (m.receiverId.equals(memberId) && !m.read) {
                unread.put(other, unread.get(other) + 1);
            }
        }
        List<JsonObject> boxes = new ArrayList<>();
        for (Map.Entry<String, State.ChatMessage> e : lastByUser.entrySet()) {
            State.ChatMessage last = e.getValue();
            if (Long.parseLong(last.id) <= afterId) {
                continue;
            }
            JsonObject box = new JsonObject();
            box.addProperty("id", memberId + "-" + e.getKey());
            box.addProperty("uid", e.getKey());
            box.addProperty("itemType", 2);
            box.add("userBase", userBase(e.getKey()));
            box.addProperty("lastMsg", text(last));
            box.addProperty("time", State.time(last.time));
            box.addProperty("unreadCount", unread.get(e.getKey()));
            box.addProperty("replyType", state.openCard(e.getKey(), memberId) != null ? 1 : 0); // 1: a Q&A card waits for me
            boxes.add(box);
        }
        return boxes;
    }

    private State.ChatMessage lastMessageTo(String memberId) {
        for (int i = state.messages.size() - 1; i >= 0; i--) {
            State.ChatMessage m = state.messages.get(i);
            if (m.receiverId.equals(memberId) && state.isShown(m, memberId)) {
                return m;
            }
        }
        return null;
    }

    private static boolean between(State.ChatMessage m, String a, String b) {
        return m.senderId.equals(a) && m.receiverId.equals(b) || m.senderId.equals(b) && m.receiverId.equals(a);
    }

    private static String text(State.ChatMessage m) {
        return m.msg;
    }

    private static long parseId(String id) {
        return id == null || id.isEmpty() ? 0 : Long.parseLong(id);
    }

    /** The user as UserBase reads it, with a picture; the admin has no member record. */
    private JsonObject userBase(String id) {
        State.Member m = state.members.get(id);
        JsonObject o;
        if (m == null) {
            o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("nickName", ADMIN_ID.equals(id) ? "Assistant" : "");
        } else {
            o = state.userJson(m, false);
        }
        if (!o.has("image")) {
            String path = "/files/avatar/" + id + ".png";
            if (!state.files.containsKey(path)) {
                state.files.put(path, State.png(new Color(id.hashCode() & 0xffffff)));
            }
            o.add("image", state.imageJson(path));
        }
        return o;
    }

    private static JsonArray page(List<JsonObject> rows, int pageNum, int pageSize) {
        JsonArray a = new JsonArray();
        for (JsonObject row : LocalServer.page(rows, pageNum, pageSize)) {
            a.add(row);
        }
        return a;
    }
}
