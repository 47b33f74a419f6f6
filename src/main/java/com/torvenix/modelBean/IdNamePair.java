package com.torvenix.modelBean;

/**
 * id 和 名称 (标签 礼物选择列表)
 * A local list item, never sent; check starts false.
 */
public class IdNamePair {

    private String id; // ID
    private String name; // 名称
    private boolean check; // 是否选中

    public boolean isCheck() {
        return check;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
