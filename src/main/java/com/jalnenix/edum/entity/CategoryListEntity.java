/*
 * Extends CategoryEntity with a list of child categories and redeclares the parent's fields under
 * the same names.
 */
package com.jalnenix.edum.entity;

import com.jalnenix.edum.config.Constant;

import java.util.List;

public class CategoryListEntity extends CategoryEntity {
    /**
     * These four fields hide CategoryEntity's, so the overridden getters and setters here read and
     * write these copies and leave the parent's copies untouched.
     */
    public String category_id;
    public String picture;
    public long time_create;
    public WorkEntity work;
    public List<CategoryEntity> categoryEntityList;

    /**
     * Children are reached only here; the inherited getChildList still returns null.
     */
    public List<CategoryEntity> getCategoryEntityList() {
        return categoryEntityList;
    }

    @Override
    public String getCategory_id() {
        return category_id;
    }

    @Override
    public String getPicture() {
        return picture;
    }

    @Override
    public String getPictureUrl() {
        return Constant.SERVER_URL + picture;
    }

    @Override
    public long getTime_create() {
        return time_create;
    }

    @Override
    public String getWorkPictureUrl() {
        return work == null ? null : work.getPictureUrl();
    }

    public void setCategoryEntityList(List<CategoryEntity> categoryEntityList) {
        this.categoryEntityList = categoryEntityList;
    }

    @Override
    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    @Override
    public void setWork(WorkEntity work) {
        this.work = work;
    }
}
