/*
 * Holds one book-store entry: the inherited id and title plus a picture path, which getPicUrl
 * prefixes with SERVER_URL.
 */
package com.jalnenix.edum.entity;

import com.jalnenix.edum.config.Constant;


/**
 * 书城
 *
 */
public class BookGateEntity extends KeyValueEntity {
    public String picture;// 图片

    public String getPicUrl() {
        return Constant.SERVER_URL + picture;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
