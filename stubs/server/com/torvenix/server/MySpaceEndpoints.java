/*
 * Stands in for the "my space" and settings endpoints of the app's own server: /space/myInfo, /photo/uploadImg
 * (multipart), /photo/deleteImg, /setting/uploadMyInfo, /notice/getNotoceList, /msg/getMsgNotice, /msg/delNotice,
 * /redpacket/myRedPacket, /setting/modifyPwd. Field names are those of the app's beans (MyInfoResponse,
 * UploadImgResponse/Image, DeleteImgRequest, UploadMyInfoRequest/Response, MeInformResponse, DelNoticeRequest,
 * RedWrapMyselfResponse/RedWrap, ModifyPwdRequest/Response).
 */
package com.torvenix.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Iterator;

class MySpaceEndpoints {

    private final State state;

    MySpaceEndpoints(LocalServer server) {
        state = server.getState();
        server.on("/space/myInfo", true, this::myInfo);
        server.on("/photo/uploadImg", true, this::uploadImg);
        server.on("/photo/deleteImg", true, this::deleteImg);
        server.on("/setting/uploadMyInfo", true, this::uploadMyInfo);
        server.on("/notice/getNotoceList", true, this::noticeList);
        server.on("/msg/getMsgNotice", true, this::msgNotice);
        server.on("/msg/delNotice", true, this::delNotice);
        server.on("/redpacket/myRedPacket", true, this::myRedPacket);
        server.on("/setting/modifyPwd", true, this::modifyPwd);
    }

    Object myInfo(LocalServer.Call call) {
        int visitors = 0;
        for (State.Visit v : state.visits) {
            if (v.visitedId.equals(call.member.id)) visitors++;
        }
        int unread = 0;
        for (State.Notice n : state.notices) {
            if (n.memberId.equals(call.member.id) && !n.read) unread++;
        }
        JsonObject o = new JsonObject();
        o.add("user", state.userJson(call.member, true));
        o.addProperty("vistMeNum", visitors);
        o.addProperty("unreadNoticeCount", unread);
        return o;
    }

    /** isMain 1 is the avatar, anything else an album photo; both go to the album's front. */
    Object uploadImg(LocalServer.Call call) {
        String file = call.str("file"); // the URL LocalServer stored the upload at, ending in its file name
        if (file == null) {
            return LocalServer.refusal(1, "No picture was sent");
        }
        String fileName = file.substring(file.lastIndexOf('/') + 1);
        boolean avatar = "1".equals(call.str("isMain"));
        State.Photo p = state.savePhoto(state.files.get(file.substring(state.baseUrl.length())),
                fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : ".jpg", avatar ? 1 : 2);
        if (avatar) {
            call.member.head = p;
        }
        call.member.photos.add(0, p);
        JsonObject o = new JsonObject();
        o.add("image", state.imageJson(p));
        return o;
    }

    Object deleteImg(LocalServer.Call call) {
        Iterator<State.Photo> it = call.member.photos.iterator();
        while (it.hasNext()) {
            if (it.next().id.equals(call.str("imageId"))) {
                it.remove();
                return LocalServer.ok("");
            }
        }
        return LocalServer.refusal(1, "The photo is not in your album");
    }

    /** A field that is sent changes; a missing one stays. */
    Object uploadMyInfo(LocalServer.Call call) {
        if (call.str("nickName") != null) call.member.nickName = call.str("nickName");
        if (call.str("monologue") != null) call.member.monologue = call.str("monologue");
        JsonObject o = LocalServer.ok("");
        o.add("user", state.userJson(call.member, true));
        return o;
    }

    /** The member's notices, newest first. */
    Object noticeList(LocalServer.Call call) {
        JsonArray list = new JsonArray();
        for (int i = state.notices.size() - 1; i >= 0; i--) {
            State.Notice n = state.notices.get(i);
            if (n.memberId.equals(call.member.id)) {
                JsonObject v = new JsonObject();
                v.addProperty("noticeId", n.id);
                v.addProperty("noticeType", n.type);
                v.addProperty("content", n.content);
                v.addProperty("time", State.time(n.time));
                list.add(v);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("isSuccess", 1);
        o.addProperty("msg", "");
        o.add("noticeViews", list);
        return o;
    }

    /** The member has seen the notices: none is unread any more. */
    Object msgNotice(LocalServer.Call call) {
        for (State.Notice n : state.notices) {
            if (n.memberId.equals(call.member.id)) n.read = true;
        }
        return LocalServer.ok("");
    }

    Object delNotice(LocalServer.Call call) {
        Iterator<State.Notice> it = state.notices.iterator();
        while (it.hasNext()) {
            State.Notice n = it.next();
            if (n.memberId.equals(call.member.id) && n.id == call.num("noticeId")) {
                it.remove();
                return LocalServer.ok("");
            }
        }
        return LocalServer.refusal(1, "The notice does not exist");
    }

    Object myRedPacket(LocalServer.Call call) {
        JsonArray list = new JsonArray();
        for (State.RedPacket r : state.redPackets) {
            if (r.memberId.equals(call.member.id)) {
                JsonObject v = new JsonObject();
                v.addProperty("useFlag", r.useFlag);
                list.add(v);
            }
        }
        JsonObject o = LocalServer.ok("");
        o.add("redWrapList", list);
        return o;
    }

    /** A wrong old password is answered with isSucceed 0 and the reason, which the app shows. */
    Object modifyPwd(LocalServer.Call call) {
        if (!call.member.password.equals(call.str("oldPwd"))) {
            return LocalServer.answer(0, "The old password is wrong");
        }
        call.member.password = call.str("newPwd");
        return LocalServer.ok("Password changed.");
    }
}
