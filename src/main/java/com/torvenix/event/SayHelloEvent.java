package com.torvenix.event;

/**
 * The user greeted userId; position is that user's row in the list that opened the profile
 * (-1 when unknown).
 */
public class SayHelloEvent {

    private boolean sayHello;
    private String userId;
    private int position;

    public SayHelloEvent(boolean sayHello, String userId, int position) {
        this.sayHello = sayHello;
        this.userId = userId;
        this.position = position;
    }

    public boolean isSayHello() {
        return sayHello;
    }

    public String getUserId() {
        return userId;
    }

    public int getPosition() {
        return position;
    }
}
