/*
 * Requests a page of activities from /api/activity/getList as a list of ActivityEntity items,
 * filtered by place, school, grade and search text.
 */
package com.jalnenix.edum.net;

import app.contract.LifecycleListener;
import com.jalnenix.edum.base.BaseNetConnection;
import com.jalnenix.edum.base.BaseNetConnection.EntityType;
import com.jalnenix.edum.entity.ActivityEntity;

public class ActivityList {
    /**
     * Arguments go out as name/value pairs in this order; limit and page become decimal text, so
     * limit 20 and page 3 are sent as "20" and "3".
     */
    public ActivityList(String country_id, String province_id, String city_id, String district_id, String school_id, String grade_id, String q, int limit, int page, LifecycleListener listener) {
        new BaseNetConnection<>(ActivityEntity.class, EntityType.List,
                "record", "/api/activity/getList", true, listener, new String[]{
                "country_id", country_id,
                "province_id", province_id,
                "city_id", city_id,
                "district_id", district_id,
                "school_id", school_id,
                "grade_id", grade_id,
                "q", q,
                "limit", limit + "",
                "page", page + ""
        }).execute();
    }
}
