/*
 * Holds one message with its sender and its target. getAvatarUrl and getUsername read through
 * sender, while getPictureUrl, getThreadTarget and getWorkTarget read through target, so each
 * needs that entity to be non-null.
 */
package com.jalnenix.edum.entity;

import android.text.TextUtils;

import utils.DateUtils;

/**
 * 消息
 *
 */
public class MessageEntity extends KeyValueEntity {
    public String content;
    public long time_create;
    public String url;
    public String target_id;
    public String create_by;
    public String sender_id;
    public String target_type;
    public String readed;
    public UserEntity sender;
    public TargetEntity target;

    public String getAvatarUrl() {
        return sender.getAvatarUrl();
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        // time_create holds seconds and is multiplied by 1000 for milliseconds, so 60 becomes
        // 60000 before being formatted as month-day hour:minute.
        return DateUtils.format("MM-dd HH:mm", time_create * 1000);
    }

    public String getCreate_by() {
        return create_by;
    }

    public String getPictureUrl() {
        return target.getPictureUrl();
    }

    public String getReaded() {
        return readed;
    }

    public String getSender_id() {
        return sender_id;
    }

    public String getTarget_id() {
        return target_id;
    }

    public String getTarget_type() {
        return target_type;
    }

    public ThreadEntity getThreadTarget() {
        // Builds a new ThreadEntity that holds only the target's id; every other field keeps its
        // default value, and getWorkTarget does the same for a WorkEntity.
        ThreadEntity entity = new ThreadEntity();
        entity.id = target.getId();
        return entity;
    }

    public long getTime_create() {
        return time_create;
    }

    public String getUrl() {
        return url;
    }

    public String getUsername() {
        return sender.getUsername();
    }

    public WorkEntity getWorkTarget() {
        WorkEntity workEntity = new WorkEntity();
        workEntity.id = target.getId();
        return workEntity;
    }

    public boolean isUrl() {
        // True when url is neither null nor empty.
        return !(TextUtils.isEmpty(url));
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public void setTarget_type(String target_type) {
        this.target_type = target_type;
    }
}
