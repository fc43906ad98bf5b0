package com.jalnenix.edum.entity;

public class TargetEntity extends KeyValueEntity {
    public String picture;

    public String getPictureUrl() {
        return "http://media.example" + picture;
    }
}
