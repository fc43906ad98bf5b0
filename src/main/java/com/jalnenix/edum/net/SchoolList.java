/*
 * Requests a page of schools from /api/school/getList as a map of SchoolEntity; the two
 * constructors build the same request and differ only in whether a search pair is sent.
 */
package com.jalnenix.edum.net;

import app.contract.LifecycleListener;
import com.jalnenix.edum.base.BaseNetConnection;
import com.jalnenix.edum.base.BaseNetConnection.EntityType;
import com.jalnenix.edum.entity.SchoolEntity;

public class SchoolList {

    /**
     * Sends the three category filters after the place filters; limit and page become decimal
     * text, so 20 and 2 go out as "20" and "2". No q pair is sent at all.
     */
    public SchoolList(String country_id, String province_id, String city_id, String district_id, String category_id_type, String category_id_grade, String category_id_by, int limit, int page, LifecycleListener listener) {
        new BaseNetConnection<>(SchoolEntity.class, EntityType.Map, null, "/api/school/getList", false, listener, new String[]{
                "country_id", country_id,
                "province_id", province_id,
                "city_id", city_id,
                "district_id", district_id,
                "category_id_type", category_id_type,
                "category_id_grade", category_id_grade,
                "category_id_by", category_id_by,
                "limit", limit + "",
                "page", page + ""
        }).execute();
    }

    /**
     * Builds the same request as the other constructor plus a trailing "q" pair; q comes after
     * page here, whereas ActivityList and BookList send q before limit.
     */
    public SchoolList(String country_id, String province_id, String city_id, String district_id, String category_id_type, String category_id_grade, String category_id_by, int limit, int page, String q, LifecycleListener listener) {
        new BaseNetConnection<>(SchoolEntity.class, EntityType.Map, null, "/api/school/getList", false, listener, new String[]{
                "country_id", country_id,
                "province_id", province_id,
                "city_id", city_id,
                "district_id", district_id,
                "category_id_type", category_id_type,
                "category_id_grade", category_id_grade,
                "category_id_by", category_id_by,
                "limit", limit + "",
                "page", page + "",
                "q", q
        }).execute();
    }
}
