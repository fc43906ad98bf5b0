package com.jalnenix.edum.fragment.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalnenix.edum.entity.SearchHistoryEntity;

import obj.UserListAdapterBase;
import obj.ViewHolder;

class SearchHistoryAdapter extends UserListAdapterBase<SearchHistoryEntity> {
	final BaseSearchFgm fragment;

	SearchHistoryAdapter(BaseSearchFgm fragment, Context context, int resId) {
		super(context, resId);
		this.fragment = fragment;
	}

	@Override
	public void initView(View row, ViewGroup group, ViewHolder holder) {
	}

	@Override
	public void bindView(int index, View row, ViewGroup group, ViewHolder holder) {
		try {
			// The item comes from fragment.historyAdapter, not this instance, so index only lines up
			// while that field refers to this adapter.
			SearchHistoryEntity entity = fragment.historyAdapter.getItem(index);
			entity.getViewMapping().apply(holder.getViewMap(SearchHistoryEntity.class));
			// A fresh listener is set on every bind, so a recycled row always searches its current
			// entry.
			row.setOnClickListener(new SearchHistoryClickListener(this, entity));
		} catch (Exception e) {
			fragment.handleError(e);
		}
	}
}
