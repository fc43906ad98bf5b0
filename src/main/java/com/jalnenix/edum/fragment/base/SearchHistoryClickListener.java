/*
 * Runs a search again with the text of the clicked history entry. The search fragment is reached
 * through the adapter's fragment field.
 */
package com.jalnenix.edum.fragment.base;

import android.view.View;

import com.jalnenix.edum.entity.SearchHistoryEntity;

class SearchHistoryClickListener implements View.OnClickListener {
	final SearchHistoryAdapter adapter;
	final SearchHistoryEntity entity;

	SearchHistoryClickListener(SearchHistoryAdapter adapter, SearchHistoryEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		adapter.fragment.performSearch(entity.getText());
	}
}
