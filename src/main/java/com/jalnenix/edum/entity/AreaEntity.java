package com.jalnenix.edum.entity;

/**
 * 地区信息
 *
 */
public class AreaEntity extends KeyValueEntity {

}
