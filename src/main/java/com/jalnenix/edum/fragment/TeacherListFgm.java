/*
 * Shows the teachers of one school in a pull-to-refresh list. onCreate sets up the title bar and
 * the list, then posts "notify_create". The onUpdate handler answers that tag by sending the
 * SchoolTeacherList request. Results come back through TeacherListRequestCallback, and list
 * loading and clicks go to helper classes that each hold this fragment.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.base.BaseFragment;
import com.jalnenix.edum.entity.SchoolEntity;
import com.jalnenix.edum.entity.UserEntity;
import com.jalnenix.edum.net.SchoolTeacherList;

import entities.NotifyUpdateEntity;

import obj.CAdapter;
import obj.CHashMap;

import uicontrols.xlist.XListView;

public class TeacherListFgm extends BaseFragment{

	XListView listView;
	CAdapter<UserEntity> adapter;
	
	/**
	 * Presized for 30 entries.
	 */
	CHashMap<String, UserEntity> userMap=new CHashMap<>(30);
	private SchoolEntity school;
	
	private View.OnClickListener clickListener=new TeacherListClickListener(this);
	
	private void initViews(){
		setTitle(getString(R.string.school_teacher));
		listView = findView(R.id.list);
		
		// Only pull-to-refresh is offered. The request in loadUsers takes no page arguments, so
		// there is nothing further to load.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		
		// The right-hand text shares the fragment's single click listener.
		rightText.setText(getString(R.string.phone));
		rightText.setVisibility(View.VISIBLE);
		rightText.setOnClickListener(clickListener);
	}
	
	private void setupAdapter(){
		adapter=new TeacherListAdapter(this, getAppContext(), R.layout.a_listview_item_user);
		
		//加载事件
		listView.setXListViewListener(new TeacherListScrollListener(this));
		
		listView.setAdapter(adapter);
	}
	
	private void loadUsers(){
		TeacherListRequestCallback callback = new TeacherListRequestCallback(this);
		// setSchool must have been called before "notify_create" is handled, or school.getId()
		// fails. The empty string is passed as given.
		new SchoolTeacherList(school.getId(), "", callback);
	}
	
	public void setSchool(SchoolEntity school){
		this.school=school;
	}
	
	@Override
	protected void onUpdate(NotifyUpdateEntity eu) {
		try {
			super.onUpdate(eu);
			switch (eu.getNotifyTag()) {
			case "notify_create":
				loadUsers();
				break;
			default:
				break;
			}
		} catch (Exception e) {
			handleError(e);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout resource is set before super.onCreate so the base class has it when it runs.
		setLayoutRes(R.layout.m_common_list);
		super.onCreate(savedInstanceState);
		
		try {
			initViews();
			setupAdapter();
			
			postSignal("notify_create");
			
		} catch (Exception e) {
			handleError(e);
		}
	}
	
}
