/*
 * Hosts favorite threads and favorite works in a two-page pager with tab buttons and an option
 * text in the title bar. The works list starts with auto-load off and is reloaded the first time
 * its tab is chosen. selectTab moves the pager, redraws the other list if the option text was
 * showing, sets the tab highlight and then hides that text.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.base.BaseFragment;

import entities.NotifyUpdateEntity;

import obj.CFragmentPagerAdapter;

import view.CButton;
import view.CTextView;
import view.CViewPager;

public class FavoriteFilterFgm extends BaseFragment {

	private CButton tabOne;// 话题
	private CButton tabTwo;// 作品
	CViewPager pager;

	private CFragmentPagerAdapter pagerAdapter;
	FavoriteThreadListFgm threadListFragment = new FavoriteThreadListFgm();
	FavoriteWorkListFgm workListFragment = new FavoriteWorkListFgm();

	/**
	 * Only the works tab uses this flag, and once it is cleared nothing sets it again.
	 */
	private boolean firstUnloaded = true;// 是否第一次显示，用于延迟加载

	// 获取上方按钮
	private void findViews() {
		pager = findView(R.id.common_vp);
		rightText.setText(getString(R.string.title_option));
		rightText.setOnClickListener(clickListener);

		tabOne = findView(R.id.favorite_filter_tab_one_cbtn);
		tabOne.setOnClickListener(clickListener);
		tabTwo = findView(R.id.favorite_filter_tab_two_cbtn);
		tabTwo.setOnClickListener(clickListener);

		// This click happens inside findViews, before setupPager has given the pager its adapter.
		tabOne.performClick();
	}

	/**
	 * Returns the same title-bar text that selectTab hides, for use by code outside this class.
	 */
	public CTextView getOptionText() {
		return rightText;
	}

	// 初始化pager
	private void setupPager() {
		pagerAdapter = new CFragmentPagerAdapter(getChildFragmentManager());

		// Both lists get this fragment as their filter before being added to the pager.
		threadListFragment.setFilter(this);
		pagerAdapter.addFragment(threadListFragment);

		workListFragment.setFilter(this);
		workListFragment.setAutoLoad(false);
		pagerAdapter.addFragment(workListFragment);

		pager.setAdapter(pagerAdapter);

		pager.addOnPageChangeListener(new FavoriteFilterPageListener(this));
	}

	// 改变选项卡点击状态
	void selectTab(int id) {
		resetTabs();
		pager.setCurrentItem(id);
		switch (id) {
		case 0:
			// The visibility check runs before rightText is hidden at the end. For example,
			// switching from tab 1 to tab 0 while the text shows redraws the works list.
			if (rightText.getVisibility() == View.VISIBLE)
				workListFragment.redrawList();

			tabOne.setSelected(true);
			break;
		case 1:
			if (firstUnloaded) {
				firstUnloaded = false;
				workListFragment.reload();
			}
			if (rightText.getVisibility() == View.VISIBLE)
				threadListFragment.redrawList();

			tabTwo.setSelected(true);
			break;
		}
		// The text is hidden on every call, whatever the id.
		rightText.setVisibility(View.GONE);

	}

	private void resetTabs() {
		tabOne.setSelected(false);
		tabTwo.setSelected(false);
	}

	// ------------------------------------------------------------- life cycle

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setLayoutRes(R.layout.favorite_top_filter_fgm);

		super.onCreate(savedInstanceState);
		try {
			findViews();
			setupPager();
			postSignal("notify_create");
		} catch (Exception e) {
			handleError(e);
		}
	}

	@Override
	protected void onUpdate(NotifyUpdateEntity signal) {
		try {
			super.onUpdate(signal);
			switch (signal.getNotifyTag()) {
			case "notify_create":
				// No action is taken for this signal here.
				break;
			}
		} catch (Exception e) {
			handleError(e);
		}
	}

	// ------------------------------------------------------------ call back
	// event
	private View.OnClickListener clickListener = new FavoriteFilterClickListener(this);
}
