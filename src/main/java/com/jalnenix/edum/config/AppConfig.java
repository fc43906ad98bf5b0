/*
 * Caches four pieces of shared lookup data in static volatile fields and starts a request to fill
 * three of them. Each load method constructs a request with a callback from this package, and that
 * callback's onEnterWith writes the response data into the matching field. categoryList is filled
 * only through setCategoryList.
 */
package com.jalnenix.edum.config;

import com.jalnenix.edum.entity.CategoryEntity;
import com.jalnenix.edum.entity.CategoryListEntity;
import com.jalnenix.edum.entity.KeyValueEntity;
import com.jalnenix.edum.net.GradeListRequest;
import com.jalnenix.edum.net.ProvinceList;
import com.jalnenix.edum.net.ThreadCategoryList;

import app.contract.HasValue;

import java.util.List;

import obj.CHashMap;

public class AppConfig {
    public static volatile CHashMap<String, HasValue> keyValueMap = null;
    public static volatile CHashMap<String, CategoryEntity> categoryMap = null;
    public static volatile List<KeyValueEntity> keyValueList = null;
    public static volatile List<CategoryListEntity> categoryList = null;

    public static void setCategoryList(List<CategoryListEntity> categoryList) {
        AppConfig.categoryList = categoryList;
    }

    public static void loadKeyValueList() {
        // The null check and the request are separate steps, so calls made before the first
        // response arrives still see null and each construct another request.
        if (keyValueList == null) {
            new GradeListRequest(new KeyValueListCallback());
        }
    }

    public static void loadCategoryMap() {
        if (categoryMap == null) {
            new ThreadCategoryList(new CategoryMapCallback());
        }
    }

    public static void loadKeyValueMap() {
        if (keyValueMap == null) {
            new ProvinceList(new KeyValueMapCallback());
        }
    }

}
