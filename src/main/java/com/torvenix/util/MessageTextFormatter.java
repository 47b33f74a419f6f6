package com.torvenix.util;

/**
 * Cleans the text a user typed before it is sent: line breaks become "\n", blanks at both ends
 * are removed and more than one empty line in a row is cut to one.
 */
public class MessageTextFormatter {

    private static MessageTextFormatter instance;

    public static synchronized MessageTextFormatter getInstance() {
        if (instance == null) {
            instance = new MessageTextFormatter();
        }
        return instance;
    }

    public String format(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("\r\n", "\n").replace('\r', '\n').trim().replaceAll("\n{3,}", "\n\n");
    }
}
