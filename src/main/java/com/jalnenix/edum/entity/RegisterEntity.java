/*
 * Carries registration inputs as public fields: mobile, vcode, pass, name and a numeric role.
 */
package com.jalnenix.edum.entity;

import obj.CBaseEntity;

/**
 * 注册相关信息
 *
 */
public class RegisterEntity extends CBaseEntity {
    public String mobile;
    public String vcode;
    public String pass;
    public String name;
    public int role;

}
