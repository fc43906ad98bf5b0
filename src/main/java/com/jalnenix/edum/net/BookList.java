/*
 * Requests a page of books from /api/book/getList as a list of BookEntity items; unlike the
 * activity list it passes null where that passes "record".
 */
package com.jalnenix.edum.net;

import app.contract.LifecycleListener;
import com.jalnenix.edum.base.BaseNetConnection;
import com.jalnenix.edum.base.BaseNetConnection.EntityType;
import com.jalnenix.edum.entity.BookEntity;

public class BookList {
    /**
     * Adds category_id and mode to the place, school and grade filters; each pair goes out in this
     * order, and limit and page become decimal text, so 10 is sent as "10".
     */
    public BookList(String country_id, String province_id, String city_id, String district_id, String school_id, String grade_id, String category_id, String q, String mode, int limit, int page, LifecycleListener listener) {
        new BaseNetConnection<>(BookEntity.class, EntityType.List,
                null, "/api/book/getList", true, listener, new String[]{
                "country_id", country_id,
                "province_id", province_id,
                "city_id", city_id,
                "district_id", district_id,
                "school_id", school_id,
                "grade_id", grade_id,
                "category_id", category_id,
                "q", q,
                "mode", mode,
                "limit", limit + "",
                "page", page + ""
        }).execute();

    }
}
