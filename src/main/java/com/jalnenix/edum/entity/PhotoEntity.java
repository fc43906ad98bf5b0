/*
 * Holds one photo path; getPictureUrl returns it as stored, with no SERVER_URL prefix.
 */
package com.jalnenix.edum.entity;

/**
 * 图片
 *
 */
public class PhotoEntity extends KeyValueEntity {
    public String picture;// 图片

    public String getPicture() {
        return picture;
    }

    public String getPictureUrl() {
        return picture;
    }
}
