/*
 * Holds one advertisement record as string fields on top of the inherited id and title, with
 * getters that build a full picture address and a link flag.
 */
package com.jalnenix.edum.entity;

import com.jalnenix.edum.config.Constant;


public class AdvertisementEntity extends KeyValueEntity {
    public String content;
    public String picture;
    public String href;// 广告参与的点击链接
    public String time_create;
    public String type;
    public String target_type;
    public String target_id;

    public String getContent() {
        return content;
    }

    public String getHref() {
        return href;
    }

    public String getPicture() {
        return picture;
    }

    public String getPictureUrl() {
        // Joins SERVER_URL and the stored path; a null picture yields the prefix followed by the
        // text "null".
        return Constant.SERVER_URL + picture;
    }

    public String getTarget_id() {
        return target_id;
    }

    public String getTarget_type() {
        return target_type;
    }

    public String getTime_create() {
        return time_create;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * True only when type is exactly "url"; a null type throws NullPointerException.
     */
    public boolean isUrl() {
        return type.equals("url");
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public void setTarget_type(String target_type) {
        this.target_type = target_type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
