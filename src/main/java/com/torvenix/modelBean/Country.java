package com.torvenix.modelBean;

/**
 * 国家
 * id is an int here, unlike the String user ids.
 */
public class Country {

    private int id; // 国家ID
    private String name; // 国家名称
    private String imageUrl; // 国旗图片地址

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }
}
