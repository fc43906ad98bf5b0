/*
 * Lets a teacher pick a front image and a reverse image and submit both for certification. Taps on
 * either image and on the submit button go to one click listener. setImage stores the picked path
 * for whichever image view it is given and shows the file. The submit button is disabled for
 * teacher status "3" or "1", and uploadImages sends both files as "front" and "reverse" in one
 * update request.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.entity.UserEntity;
import com.jalnenix.edum.net.UserUpdate;

import entities.NotifyUpdateEntity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import utils.ResUtils;
import view.CButton;
import view.CImageView;
import view.CTextView;
import view.ImageLoadListener;

public class CertificationFgm extends PhotoOptionDialogFgm {

	private CImageView frontImage;
	private CImageView reverseImage;
	CTextView frontStatusText;
	CTextView reverseStatusText;

	private String frontPath;
	private String reversePath;

	private CButton submitButton;

	/**
	 * The view's id decides which path is set, and views other than the two images are ignored.
	 */
	void setImage(View view, String path) {
		switch (view.getId()) {
		case R.id.certification_front_iv:
			frontPath = path;
			frontImage.loadFile(frontPath);
			break;
		case R.id.certification_reverse_iv:
			reversePath = path;
			reverseImage.loadFile(reversePath);
			break;
		}
	}

	// 初始化标题和控件
	private void findViews() {
		setTitle(getString(R.string.title_certification));
		frontImage = findView(R.id.certification_front_iv);
		reverseImage = findView(R.id.certification_reverse_iv);
		frontStatusText = findView(R.id.certification_front_status_ctv);
		reverseStatusText = findView(R.id.certification_reverse_status_ctv);

		frontImage.setLoadImageCallback(loadImageListener);
		reverseImage.setLoadImageCallback(loadImageListener);

		frontImage.setOnClickListener(clickListener);
		reverseImage.setOnClickListener(clickListener);

		submitButton = findView(R.id.certification_submit_cbtn);
		submitButton.setOnClickListener(clickListener);

		// Status "3" disables the button, greys it and shows the done text. Status "1" disables it
		// with the in-progress text but keeps its colour. Any other status leaves it enabled.
		// getTeacher() and getStatus() must be non-null here.
		if (UserEntity.loginUser.getTeacher().getStatus().equals("3")) {
			submitButton.setEnabled(false);
			submitButton.setBackgroundColor(ResUtils.getColor(getAppContext(),
					R.color.gray_b7));
			submitButton.setText(getString(R.string.certification_have));
		} else if ((UserEntity.loginUser.getTeacher().getStatus().equals("1"))) {
			submitButton.setEnabled(false);
			submitButton.setText(getString(R.string.certification_in_progress));
		}
	}

	// 绑定参数
	private void bindViewMapping() {
		// Binds the logged-in user's view mapping to this fragment's root view once
		// "notify_create" is handled.
		UserEntity.loginUser.getViewMapping().bind(getRootView());
	}

	// ------------------------------------------------------------ net method
	// 实名认证
	final void uploadImages() {
		// Both paths must have been set, because new File(null) throws a NullPointerException.
		Map<String, File> map = new HashMap<String, File>();
		map.put("front", new File(frontPath));
		map.put("reverse", new File(reversePath));
		// The result of the upload goes to the submit callback, which holds this fragment.
		new UserUpdate(map,
				new CertificationSubmitCallback(this));
	}

	// ------------------------------------------------------------- life cycle

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setLayoutRes(R.layout.user_center_certification_fgm);

		super.onCreate(savedInstanceState);
		try {
			findViews();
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
				bindViewMapping();
				break;
			}
		} catch (Exception e) {
			handleError(e);
		}
	}
	// ----------------------------------------------------------- callback method
	private View.OnClickListener clickListener = new CertificationClickListener(this);
	/**
	 * Image load callbacks for both images share this one listener.
	 */
	private ImageLoadListener loadImageListener = new CertificationHideListener(this);

}
