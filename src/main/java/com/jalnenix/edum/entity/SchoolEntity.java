/*
 * Holds one school with a picture path, returned without a SERVER_URL prefix, and a timestamp kept
 * as text.
 */
package com.jalnenix.edum.entity;

public class SchoolEntity extends KeyValueEntity {
    public String picture;
    public String time_create;

    public String getPicture() {
        return picture;
    }

    public String getTime_create() {
        return time_create;
    }
}
