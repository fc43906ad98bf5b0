/*
 * Holds one comment with its author's name, avatar and type, plus nested CommentEntity items under
 * rcList.
 */
package com.jalnenix.edum.entity;

import com.jalnenix.edum.config.Constant;

import java.util.List;

import obj.CBaseEntity;

import utils.DateUtils;

public class CommentEntity extends CBaseEntity {
    public String id;
    public String content;
    public String username;
    public String avatar;
    public String type;
    public String user_id;
    /**
     * The items are of this same class, so each nested comment can carry its own rcList.
     */
    public List<CommentEntity> rcList;
    public long time_create;

    public String getAvatarUrl() {
        // Prefixes SERVER_URL to the stored avatar path; a null avatar yields the prefix followed
        // by "null".
        return Constant.SERVER_URL + avatar;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public List<CommentEntity> getRcList() {
        return rcList;
    }

    /**
     * time_create is in seconds, multiplied by 1000 for milliseconds; "HH" is the 24-hour clock.
     */
    public String getShortTime() {
        return DateUtils.format("HH:mm", time_create * 1000);
    }

    public long getTime_create() {
        return time_create;
    }

    public String getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public boolean isStudent() {
        // True only for the type string "1"; a null type throws NullPointerException.
        return type.equals("1");
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
