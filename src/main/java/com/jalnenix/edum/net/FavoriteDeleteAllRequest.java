/*
 * Deletes several favorites in one request, sending each id under an indexed key.
 */
package com.jalnenix.edum.net;

import app.contract.LifecycleListener;
import com.jalnenix.edum.base.BaseNetConnection;

import java.util.ArrayList;
import java.util.List;

public class FavoriteDeleteAllRequest {
	public FavoriteDeleteAllRequest(List<String> ids, LifecycleListener listener) {
		List<String> params = new ArrayList<>();
		for (int i = 0, size = ids.size(); i < size; i++) {
			// Ids ["7","9"] become id[0]=7 and id[1]=9, and an empty list sends no parameters.
			params.add("id[" + i + "]");
			params.add(ids.get(i));
		}
		new BaseNetConnection<>("/api/favorite/deleteAll", true, listener
				, params.toArray(new String[params.size()])).execute();
	}
}
