package com.torvenix.event;

import com.torvenix.modelBean.UserBase;

import java.util.List;

/**
 * The users who can be called by voice, from the inbox answer.
 */
public class VoiceChatUsersEvent {

    private List<UserBase> users;

    public VoiceChatUsersEvent(List<UserBase> users) {
        this.users = users;
    }

    public List<UserBase> getUsers() {
        return users;
    }
}
