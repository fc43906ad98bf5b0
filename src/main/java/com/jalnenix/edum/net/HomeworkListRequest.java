/*
 * Fetches one page of homework filtered by place, school, grade and user, parsing each item as
 * CategoryEntity.
 */
package com.jalnenix.edum.net;

import app.contract.LifecycleListener;
import com.jalnenix.edum.base.BaseNetConnection;
import com.jalnenix.edum.base.BaseNetConnection.EntityType;
import com.jalnenix.edum.entity.CategoryEntity;

public class HomeworkListRequest {
	public HomeworkListRequest(String countryId, String provinceId, String cityId, String districtId, String schoolId, String gradeId, String userId, int limit, int page, LifecycleListener listener) {
		// All seven ids go to the connection as given, null included, and limit and page are
		// turned into strings such as "20".
		new BaseNetConnection<>(CategoryEntity.class, EntityType.List, null, "/api/homework/getList", false, listener
				, "country_id", countryId, "province_id", provinceId, "city_id", cityId, "district_id", districtId, "school_id", schoolId, "grade_id", gradeId, "user_id", userId, "limit", limit + "", "page", page + "").execute();
	}
}
