/*
 * Stands in for the chat endpoints of the app's own server: /msg/getMsgList, /msg/sendMsg, /msg/sendVoiceMsg and
 * /msg/sendImg (multipart uploads; the file is stored and served back by URL), /msg/getMsgQA, /msg/sendMsgAnswer,
 * /gift/sendGiftForChat, /msg/payPhoto. Field names are those of the app's beans (GetMsgListResponse, Message,
 * SendMsgResponse, SendImageResponse, SendVoiceMsgResponse, GetMsgQAResponse, QaMsg, SendMsgAnswerResponse,
 * ReturnMsgResponse, PrivatePhotoResponse). Sending is refused while either user has blocked the other.
 */
package com.torvenix.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class ChatEndpoints {

    /** SendMsgResponse, SendImageResponse, SendVoiceMsgResponse: isSucceed 0 sent, 1 refused. */
    private static final int SENT = 0, NOT_SENT = 1;

    private final State state;

    ChatEndpoints(LocalServer server) {
        state = server.getState();
        server.on("/msg/getMsgList", true, this::getMsgList);
        server.on("/msg/sendMsg", true, this::sendMsg);
        server.on("/msg/sendVoiceMsg", true, this::sendVoiceMsg);
        server.on("/msg/sendImg", true, this::sendImg);
        server.on("/msg/getMsgQA", true, this::getMsgQA);
        server.on("/msg/sendMsgAnswer", true, this::sendMsgAnswer);
        server.on("/gift/sendGiftForChat", true, this::sendGiftForChat);
        server.on("/msg/payPhoto", true, this::payPhoto);
    }

    /** The conversation with uid, oldest first (after lastMsgId when given); what uid sent becomes read. */
    Object getMsgList(LocalServer.Call call) {
        String me = call.member.id, uid = call.str("uid"), lastMsgId = call.str("lastMsgId");
        JsonArray list = new JsonArray();
        boolean after = lastMsgId == null;
        for (State.ChatMessage m : state.messages) {
            boolean mine = m.senderId.equals(me) && m.receiverId.equals(uid);
            boolean theirs = m.senderId.equals(uid) && m.receiverId.equals(me);
            if (!mine && !theirs) {
                continue;
            }
            if (after) {
                list.add(messageJson(m, theirs && m.price > 0 && !m.paid));
                if (theirs) {
                    m.read = true;
                }
            }
            after = after || m.id.equals(lastMsgId);
        }
        JsonObject o = new JsonObject();
        o.add("listMsg", list);
        o.addProperty("lastMsgId", list.size() > 0 ? list.get(list.size() - 1).getAsJsonObject().get("id").getAsString() : lastMsgId);
        State.QaCard card = state.openCard(uid, me);
        o.addProperty("replyType", card != null ? 1 : 0);
        if (card != null) {
            o.addProperty("question", card.question);
            o.add("answerList", LocalServer.GSON.toJsonTree(card.answers));
        }
        return o;
    }

    Object sendMsg(LocalServer.Call call) {
        String uid = call.str("uid");
        if (state.blocked(call.member.id, uid)) {
            return LocalServer.answer(NOT_SENT, blockedMsg());
        }
        state.addMessage(call.member.id, uid, call.num("type"), call.str("content"));
        return LocalServer.answer(SENT, "");
    }

    /** The voice file is already stored (LocalServer); the message's msg is its URL. */
    Object sendVoiceMsg(LocalServer.Call call) {
        String uid = call.str("uid");
        if (state.blocked(call.member.id, uid)) {
            return LocalServer.answer(NOT_SENT, blockedMsg());
        }
        State.ChatMessage m = state.addMessage(call.member.id, uid, 2, call.str("file"));
        m.voiceTime = Integer.parseInt(call.str("time"));
        JsonObject o = LocalServer.answer(SENT, "");
        o.addProperty("url", m.msg);
        return o;
    }

    Object sendImg(LocalServer.Call call) {
        String uid = call.str("womanId");
        if (state.blocked(call.member.id, uid)) {
            return LocalServer.answer(NOT_SENT, blockedMsg());
        }
        state.addMessage(call.member.id, uid, 1, call.str("file"));
        return LocalServer.answer(SENT, "");
    }

    /** The Q&A with uid: uid's question card to me and my answer; the answers to pick from while unanswered. */
    Object getMsgQA(LocalServer.Call call) {
        String me = call.member.id, uid = call.str("uid");
        State.QaCard card = null;
        for (State.QaCard c : state.qaCards) {
            if (c.askerId.equals(uid) && c.answererId.equals(me)) {
                card = c;
            }
        }
        JsonArray list = new JsonArray();
        JsonObject o = LocalServer.ok("");
        o.add("listQaMsg", list);
        if (card == null) {
            return o;
        }
        list.add(qaJson(card.question, card.time, uid));
        int count = 0;
        for (State.QaCard c : state.qaCards) {
            if (c.askerId.equals(uid) && c.answer != null) {
                count++;
            }
        }
        o.addProperty("writeCardCount", count);
        o.addProperty("isReply", card.answer != null ? 1 : 0);
        if (card.answer != null) {
            list.add(qaJson(card.answer, card.time, me));
            o.addProperty("waitHit", waitHint(uid));
        } else {
            o.add("listAnswer", LocalServer.GSON.toJsonTree(card.answers));
        }
        return o;
    }

    /** Answers uid's open card with content, one of its answers; the answer is also a text message to uid. */
    Object sendMsgAnswer(LocalServer.Call call) {
        String me = call.member.id, uid = call.str("uid"), content = call.str("content");
        State.QaCard card = state.openCard(uid, me);
        JsonObject o = new JsonObject();
        if (state.blocked(me, uid)) {
            o.addProperty("msg", blockedMsg());
        } else if (card == null || !card.answers.contains(content)) {
            o.addProperty("msg", "There is no question to answer");
        } else {
            card.answer = content;
            state.addMessage(me, uid, 0, content);
            o.addProperty("isSucceed", 1);
            o.addProperty("content", content);
            o.addProperty("waitReplyHint", waitHint(uid));
        }
        return o;
    }

    /** Sends a gift of the catalogue to uid: its cost in diamonds is taken from the sender. */
    Object sendGiftForChat(LocalServer.Call call) {
        State.Gift gift = state.gifts.get(call.str("giftId"));
        String uid = call.str("uid");
        if (gift == null || !state.members.containsKey(uid)) {
            return LocalServer.refusal(1, "No such gift or user");
        }
        if (call.member.diamonds < gift.cost) {
            return LocalServer.answer(0, "Not enough diamonds");
        }
        state.sendGift(call.member, state.members.get(uid), gift);
        return LocalServer.ok("");
    }

    /** Pays for a private photo that uid sent me: its price in diamonds, once; the photo's URL comes back. */
    Object payPhoto(LocalServer.Call call) {
        String msgId = call.str("msgId");
        State.ChatMessage photo = null;
        for (State.ChatMessage m : state.messages) {
            if (m.id.equals(msgId) && m.type == 1 && m.senderId.equals(call.str("uid"))
                    && m.receiverId.equals(call.member.id)) {
                photo = m;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("msgId", msgId);
        if (photo == null) {
            return o;
        }
        if (photo.price > 0 && !photo.paid) {
            if (call.member.diamonds < photo.price) {
                return o;
            }
            call.member.diamonds -= photo.price;
            photo.paid = true;
        }
        o.addProperty("isSucceed", 1);
        o.addProperty("imageUrl", photo.msg);
        return o;
    }

    private JsonObject messageJson(State.ChatMessage m, boolean locked) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("uid", m.senderId);
        o.addProperty("msg", locked ? "" : m.msg);
        o.addProperty("type", m.type);
        o.addProperty("time", State.time(m.time));
        o.addProperty("voiceTime", m.voiceTime);
        return o;
    }

    private JsonObject qaJson(String text, long time, String uid) {
        JsonObject o = new JsonObject();
        o.addProperty("msg", text);
        o.addProperty("time", State.time(time));
        o.addProperty("type", 1);
        State.Member m = state.members.get(uid);
        if (m != null) {
            o.add("userBase", state.userJson(m, false));
        }
        return o;
    }

    private String waitHint(String uid) {
        State.Member m = state.members.get(uid);
        return "Waiting for " + (m != null ? m.nickName : uid) + " to reply";
    }

    private static String blockedMsg() {
        return "You can't send messages to this user";
    }
}
