/*
 * Holds an activity record: nine text fields added to what KeyValueEntity supplies, each returned
 * unchanged by a plain getter.
 */
package com.jalnenix.edum.entity;

/**
 * 活动. content, description and text1 to text7 are HTML bodies for the detail screen's web
 * views.
 */
public class ActivityEntity extends KeyValueEntity {
    /**
     * The fields are public and set without checks, so any of them, and so its getter, may be
     * null.
     */
    public String content;
    public String description;
    public String text1;
    public String text2;
    public String text3;
    public String text4;
    public String text5;
    public String text6;
    public String text7;

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    public String getText1() {
        return text1;
    }

    public String getText2() {
        return text2;
    }

    public String getText3() {
        return text3;
    }

    public String getText4() {
        return text4;
    }

    public String getText5() {
        return text5;
    }

    public String getText6() {
        return text6;
    }

    public String getText7() {
        return text7;
    }
}
