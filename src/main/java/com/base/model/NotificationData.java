/*
 * Mutable data holder with no checks: title, content and buttons stay null and type stays 0 until
 * they are set.
 */
package com.base.model;

import java.util.ArrayList;

/**
 * Content of a NotificationDialog: title, HTML content, type (1 = information) and the button
 * labels.
 */
public class NotificationData {

    private String title;
    private String content;
    private int type;
    private ArrayList<String> buttons;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<String> getButtons() {
        return buttons;
    }

    /**
     * The list is stored by reference, so later changes to the caller's list show up here.
     */
    public void setButtons(ArrayList<String> buttons) {
        this.buttons = buttons;
    }
}
