/*
 * Holds one picture record with its paths, counters, status fields and timestamps, each behind a
 * plain getter and setter. Counters such as comments_total, hits_total and up_total are kept as
 * strings, while both timestamps are long and user_id is an int.
 */
package com.jalnenix.edum.entity;

/**
 * 照片
 *
 */
public class PictureEntity extends KeyValueEntity {
    /**
     * This id hides KeyValueEntity.id, so getId and setId use this field while the inherited
     * getKey and setKey use the other one.
     */
    public String id;
    public String comments_total;
    public String content;
    public String hits_total;
    public String picture;// 图片
    public String picture_200;//缩略图片
    public String sort;
    public String status;
    public String target;
    public String top;
    public String type;
    public String up_total;
    /**
     * title also hides the inherited field: getTitle and setTitle see this one, and getValue and
     * setValue see the other.
     */
    public String title;
    public long time_update;
    public long time_create;
    public int user_id;

    public String getComments_total() {
        return comments_total;
    }

    public String getContent() {
        return content;
    }

    public String getHits_total() {
        return hits_total;
    }

    /**
     * Overrides KeyValueEntity.getId, so HasId callers get this class's id.
     */
    public String getId() {
        return id;
    }

    public String getPicture() {
        return picture;
    }

    public String getPicture_200() {
        return picture_200;
    }

    public String getSort() {
        return sort;
    }

    public String getStatus() {
        return status;
    }

    public String getTarget() {
        return target;
    }

    public long getTime_create() {
        return time_create;
    }

    public long getTime_update() {
        return time_update;
    }

    public String getTitle() {
        return title;
    }

    public String getTop() {
        return top;
    }

    public String getType() {
        return type;
    }

    public String getUp_total() {
        return up_total;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setComments_total(String comments_total) {
        this.comments_total = comments_total;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHits_total(String hits_total) {
        this.hits_total = hits_total;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPicture_200(String picture_200) {
        this.picture_200 = picture_200;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTime_create(long time_create) {
        this.time_create = time_create;
    }

    public void setTime_update(long time_update) {
        this.time_update = time_update;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUp_total(String up_total) {
        this.up_total = up_total;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
