/*
 * Shows the honor badges of the user passed through setUser, under an honor title. The header is
 * made visible and clickable. onCreate loads the layout and runs initViews, which needs the user
 * to be set already; a null user raises an exception that handleError receives. The header, the
 * rule text and the root layout all share one click listener that holds this fragment. Each badge
 * section is shown only when its data qualifies. After setup the fragment posts "notify_create",
 * which onUpdate passes to the base class and does nothing more with.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.jalnenix.edum.R;
import com.jalnenix.edum.base.BaseFragment;
import com.jalnenix.edum.entity.UserEntity;

import entities.NotifyUpdateEntity;

import view.CLinearLayout;
import view.CTextView;

public class MyHonorFgm extends BaseFragment {
    private CTextView dayCountText, monthCountText, weekCountText, homeworkStarText,ruleText;
    private CLinearLayout dayLayout,weekLayout,monthLayout,homeworkLayout;
    private UserEntity user;
    LinearLayout rootLayout;

    //events
    private View.OnClickListener clickListener = new MyHonorClickListener(this);

    /**
     * init views
     */
    private void initViews() {
        setTitle(getString(R.string.honor_tip));
        rootLayout = findView(R.id.rootLayout);
        dayLayout = findView(R.id.dayLayout);
        weekLayout = findView(R.id.weekLayout);
        // The header is shown and tied to the shared listener, so a tap on it goes to the same
        // handler as the rule text and root layout.
        headerView.setVisibility(View.VISIBLE);
        headerView.setOnClickListener(clickListener);
        monthLayout = findView(R.id.monthLayout);
        homeworkLayout = findView(R.id.homeworkLayout);
        dayCountText = findView(R.id.dayCountText);
        weekCountText = findView(R.id.weekCountText);
        monthCountText = findView(R.id.monthCountText);
        homeworkStarText = findView(R.id.homeworkStarText);
        ruleText = findView(R.id.ruleText);
        ruleText.setOnClickListener(clickListener);
        rootLayout.setOnClickListener(clickListener);
        // A true homework-star flag reveals the homework section and hides homeworkStarText. A
        // false flag leaves both as the layout defines them.
        if(user.isHomework_star()){
            homeworkLayout.setVisibility(View.VISIBLE);
            homeworkStarText.setVisibility(View.GONE);
        }
        // A count qualifies only if it is non-null, non-empty and not exactly the string "0". A
        // week count of "2" shows the week section with "*2", and "0" keeps it as laid out. The
        // same test applies to the day, week and month counts.
        if(user.getStar_day_count() != null && !user.getStar_day_count().isEmpty() && !user.getStar_day_count().equals("0")){
            dayLayout.setVisibility(View.VISIBLE);
            dayCountText.setText("*"+user.getStar_day_count());
        }
        if(user.getStar_week_count() != null && !user.getStar_week_count().isEmpty() && !user.getStar_week_count().equals("0")){
            weekLayout.setVisibility(View.VISIBLE);
            weekCountText.setText("*"+user.getStar_week_count());
        }
        if(user.getStar_month_count() != null && !user.getStar_month_count().isEmpty() && !user.getStar_month_count().equals("0")){
            monthLayout.setVisibility(View.VISIBLE);
            monthCountText.setText("*"+user.getStar_month_count());
        }
    }

    /**
     * This must be called before the fragment's onCreate, because initViews reads the user right
     * away.
     */
    public void setUser(UserEntity user) {
        this.user = user;
    }

    @Override
    protected void onUpdate(NotifyUpdateEntity notifyUpdateEntity) {
        try {
            super.onUpdate(notifyUpdateEntity);
            switch (notifyUpdateEntity.getNotifyTag()) {
                case "notify_create":

                    break;
            }
        } catch (Exception ex) {
            handleError(ex);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayoutRes(R.layout.ly_my_honor);
        super.onCreate(savedInstanceState);

        try {
            initViews();
            postSignal("notify_create");
        } catch (Exception ex) {
            handleError(ex);
        }
    }
}
