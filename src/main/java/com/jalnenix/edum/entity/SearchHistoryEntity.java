/*
 * Stores search texts under a tag through EntityStore and reads them back per tag; the TAG
 * constants name the tags.
 */
package com.jalnenix.edum.entity;

import annotations.DatabaseAnnotation.IDatabaseAnnotation;

import app.db.EntityStore;

import java.util.List;

import obj.CBaseEntity;

/**
 * 保存用户搜索记录
 *
 */
public class SearchHistoryEntity extends CBaseEntity {
    public static final String TAG_TOPIC = "topic";
    public static final String TAG_BLOG = "blog";
    public static final String TAG_ACTIVITY = "activity";
    public static final String TAG_NEWS = "news";
    public static final String TAG_WORK = "work";
    public static final String TAG_BOOK = "book";

    /**
     * tag and text are annotated as VARCHAR columns with maxLength 50 and 255, and create_time as
     * a DATE column.
     */
    @IDatabaseAnnotation(type = " VARCHAR(%s) ", maxLength = 50)
    public String tag;
    @IDatabaseAnnotation(type = " VARCHAR(%s) ", maxLength = 255)
    public String text;
    @IDatabaseAnnotation(type = " DATE ", maxLength = 13)
    public long create_time = 0l;

    /**
     * A null tag becomes the text "null" through String.valueOf, and rows come back in descending
     * create_time order.
     */
    public static List<SearchHistoryEntity> getHistory(String tag) {
        // quotes are doubled so the tag stays inside the SQL string literal
        String escapedTag = String.valueOf(tag).replace("'", "''");
        return EntityStore.queryAll(SearchHistoryEntity.class, String.format("tag='%s'", escapedTag), "create_time desc");
    }

    public String getTag() {
        return tag;
    }

    public String getText() {
        return text;
    }

}
