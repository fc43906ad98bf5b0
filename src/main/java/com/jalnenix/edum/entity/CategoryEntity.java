/*
 * Holds one category record with an optional WorkEntity whose picture address can be read through
 * the category.
 */
package com.jalnenix.edum.entity;

import com.jalnenix.edum.config.Constant;


public class CategoryEntity extends KeyValueEntity {
    public String category_id;
    public String picture;
    public long time_create;
    public WorkEntity work;

    public String getCategory_id() {
        return category_id;
    }

    public String getPicture() {
        return picture;
    }

    public String getPictureUrl() {
        return Constant.SERVER_URL + picture;
    }

    public long getTime_create() {
        return time_create;
    }

    public String getWorkPictureUrl() {
        // Returns null when no work is attached, and otherwise the work's own picture address.
        return work == null ? null : work.getPictureUrl();
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setWork(WorkEntity work) {
        this.work = work;
    }
}
