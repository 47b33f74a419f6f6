package com.torvenix.event;

import com.torvenix.modelBean.db.DBHeadMenu;

/**
 * A head menu was clicked. Built with the type after the menu was deleted from the database, or
 * with the clicked menu itself for the types that the head-menu bar acts on.
 */
public class HeadMenuClickEvent {

    private int type;
    private DBHeadMenu menu;

    public HeadMenuClickEvent(int type) {
        this.type = type;
    }

    public HeadMenuClickEvent(DBHeadMenu menu) {
        this.menu = menu;
        this.type = menu.getTypeInt();
    }

    public int getType() {
        return type;
    }

    /** The clicked menu, or null when the event was built from a type. */
    public DBHeadMenu getMenu() {
        return menu;
    }
}
