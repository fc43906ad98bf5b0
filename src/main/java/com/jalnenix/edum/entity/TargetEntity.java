/*
 * Holds the id, title and picture of a message target, and resolves the picture against
 * SERVER_URL.
 */
package com.jalnenix.edum.entity;

import com.jalnenix.edum.config.Constant;

public class TargetEntity extends KeyValueEntity {
    public String picture;

    public String getPictureUrl() {
        return Constant.SERVER_URL + picture;
    }
}
