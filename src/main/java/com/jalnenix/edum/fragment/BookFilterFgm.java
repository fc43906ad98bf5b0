/*
 * Hosts three book lists in a pager with matching tab buttons, and loads the second and third
 * lists only when their tabs are selected. setupPager gives each list its settings (category "21",
 * category "18", sort order "3") and turns auto-load off for the last two. A delayed
 * "notify_create" then clicks the first or last tab. selectTab keeps the pager page, the tab
 * highlight and the lazy-load flags in step.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.base.BaseFragment;

import entities.NotifyUpdateEntity;

import obj.CFragmentPagerAdapter;

import view.CButton;
import view.CViewPager;

public class BookFilterFgm extends BaseFragment {

	private CButton tabOne;
	private CButton tabTwo;
	private CButton tabThree;
	private CViewPager pager;

	private CFragmentPagerAdapter pagerAdapter;
	private BookListFgm allBooksFragment = new BookListFgm();
	private BookListFgm newBooksFragment = new BookListFgm();
	private BookListFgm hotBooksFragment = new BookListFgm();

	/**
	 * Each flag stays true until its tab's list has been refreshed, and selectTab clears it at
	 * that point.
	 */
	private boolean secondUnloaded = true;
	private boolean thirdUnloaded = true;

	// 初始化控件
	private void findViews() {
		backIcon.setVisibility(View.VISIBLE);
		backIcon.setImageResource(R.drawable.base_back_btn);
		backIcon.setOnClickListener(clickListener);

		tabOne = findView(R.id.book_top_filter_tab_one_cbtn);
		tabTwo = findView(R.id.book_top_filter_tab_two_cbtn);
		tabThree = findView(R.id.book_top_filter_tab_three_cbtn);

		tabOne.setOnClickListener(clickListener);
		tabTwo.setOnClickListener(clickListener);
		tabThree.setOnClickListener(clickListener);

		pager = findView(R.id.common_vp);
	}

	// 配置pager
	private void setupPager() {
		pagerAdapter = new CFragmentPagerAdapter(getChildFragmentManager());
		// Only the first list keeps autoLoad on, so it loads from its own onCreate, while the
		// other two wait for refresh from selectTab.
		allBooksFragment.setCategoryId("21");
		pagerAdapter.addFragment(allBooksFragment);

		newBooksFragment.setCategoryId("18");
		newBooksFragment.setAutoLoad(false);
		pagerAdapter.addFragment(newBooksFragment);

		hotBooksFragment.setAutoLoad(false);
		hotBooksFragment.setSortOrder("3");
		pagerAdapter.addFragment(hotBooksFragment);

		pager.setAdapter(pagerAdapter);
		pager.addOnPageChangeListener(new BookFilterPageChangeListener(this));
	}

	/**
	 * id is the page index from 0 to 2. Any other value still moves the pager, but no tab is
	 * highlighted.
	 */
	void selectTab(int id) {
		resetTabs();
		pager.setCurrentItem(id);
		switch (id) {
		case 0:
			tabOne.setSelected(true);
			break;
		case 1:
			if (secondUnloaded) {
				secondUnloaded = false;
				newBooksFragment.refresh();
			}
			tabTwo.setSelected(true);
			// Visiting the second tab sets the third flag back to true. For example, going to tab
			// 2, then 1, then 2 refreshes the hot list twice.
			thirdUnloaded = true;
			break;
		case 2:
			if (thirdUnloaded) {
				thirdUnloaded = false;
				hotBooksFragment.refresh();
			}
			tabThree.setSelected(true);
			break;
		}

	}

	private void resetTabs() {
		// The tabs are null until findViews runs, and in that case nothing is cleared.
		if (tabThree != null && tabOne != null && tabTwo != null) {
			tabOne.setSelected(false);
			tabTwo.setSelected(false);
			tabThree.setSelected(false);
		}
	}

	// -------------------------------------------------------------- life cycle

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setLayoutRes(R.layout.book_top_filter_fgm);

		super.onCreate(savedInstanceState);
		try {
			findViews();
			setupPager();
			// 500 ms on, the pager has laid out and created its list pages, which the tabs load
			postUpdateDelayed("notify_create", null, 500);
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
				// setOpenLastTab must be called before this delayed signal fires. performClick
				// goes through the tab's click listener.
				if (openLastTab) {
					tabThree.performClick();
				} else {
					tabOne.performClick();
				}
				break;
			}
		} catch (Exception e) {
			handleError(e);
		}
	}

	// ------------------------------------------------------------ call back
	// event

	private View.OnClickListener clickListener = new BookFilterClickListener(this);
	/**
	 * The default of false opens the first tab.
	 */
	private boolean openLastTab = false;

	public void setOpenLastTab(boolean openLastTab) {
		this.openLastTab = openLastTab;
	}

}
