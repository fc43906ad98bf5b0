/*
 * Routes taps on home screen entries. Most open a new fragment. The three question shortcuts open
 * a news filter tagged "10", "11" or "12", and the content and activity entries broadcast to
 * IndexFgm instead of pushing a screen. Any exception goes to handleError.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.R;

import view.CFragment;

class HomeClickListener implements View.OnClickListener {

    final HomeFgm fragment;

    HomeClickListener(HomeFgm fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try{
            switch (view.getId()){
                case R.id.home_qa_business_layout:
                    NewsFilterFgm newsFilterFgm = new NewsFilterFgm();
                    // The tag is set before showFragment so the filter screen opens already
                    // filtered.
                    newsFilterFgm.setFilterTag("10");
                    fragment.showFragment(newsFilterFgm);
                    break;
                case R.id.home_qa_check_layout:
                    newsFilterFgm = new NewsFilterFgm();
                    newsFilterFgm.setFilterTag("11");
                    fragment.showFragment(newsFilterFgm);
                    break;
                case R.id.home_qa_invoice_layout:
                    newsFilterFgm = new NewsFilterFgm();
                    newsFilterFgm.setFilterTag("12");
                    fragment.showFragment(newsFilterFgm);
                    break;
                // These two push no screen; the named broadcast asks IndexFgm to change page.
                case R.id.home_content_layout: CFragment.broadcastByName(IndexFgm.class, "notify_communtiy_page");break;
                case R.id.home_activity_layout: CFragment.broadcastByName(IndexFgm.class, "notify_activity_page");break;
                case R.id.home_search_layout:fragment.showFragment(new HomeSearchFgm());break;
                case R.id.home_activity_all_button: fragment.showFragment(new BlogListFgm());break;
                case R.id.home_work_all_button: fragment.showFragment(new WorkListFgm());break;
                // The featured works entry opens the rating filter with default settings.
                case R.id.home_work_featured_layout:
                    WorkRatingFilterFgm filterFgm = new WorkRatingFilterFgm();
                    fragment.showFragment(filterFgm);
                    break;
                case R.id.home_book_all_button:
                    BookFilterFgm bookFilterFgm = new BookFilterFgm();
                    fragment.showFragment(bookFilterFgm);
                    break;
                // Same book filter as the all button, but set to open on its last tab.
                case R.id.home_book_featured_layout:
                    bookFilterFgm = new BookFilterFgm();
                    bookFilterFgm.setOpenLastTab(true);
                    fragment.showFragment(bookFilterFgm);
                    break;
                case R.id.home_message_view:
                    fragment.showFragment(new MessageFilterFgm());
                    break;
                case R.id.home_scan_layout:
                    fragment.showFragment(new ScanFgm());
                    break;
            }
        }catch (Exception ex){fragment.handleError(ex);}
    }
}
