/*
 * Base record with an id and a title exposed through the HasId and HasValue contracts: the key
 * maps to id and the value to title.
 */
package com.jalnenix.edum.entity;

import app.contract.HasId;
import app.contract.HasValue;

import java.util.List;

import obj.CBaseEntity;

public class KeyValueEntity extends CBaseEntity implements HasId, HasValue {
    public String id;
    public String title;

    public List getChildList() {
        return null;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return id;
    }

    public Object getObject() {
        return null;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return title;
    }

    public void setKey(Object key) {
        // A key that is not a String throws ClassCastException and a null key is stored as null;
        // setValue treats title the same way.
        this.id = (String) key;
    }

    public void setObject(Object object) {
    }

    public void setValue(Object value) {
        this.title = (String) value;
    }
}
