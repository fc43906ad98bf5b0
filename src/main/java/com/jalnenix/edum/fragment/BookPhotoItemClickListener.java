package com.jalnenix.edum.fragment;

import android.view.View;

import com.galrolor.baselibrary.view.OnItemClickListener;

class BookPhotoItemClickListener implements OnItemClickListener {
    BookPhotoItemClickListener(BookDetailFgm m_res)
    {
        this.m_res = m_res;
    }

    final BookDetailFgm m_res;

    @Override
    public void onItemClick(View view, int index) {
        // The tapped index is not passed on. The viewer always receives the book's full list of
        // photo URLs.
        PhotoViewFgm fgm = new PhotoViewFgm();
        fgm.setPhotoList(m_res.book.getPhotoUrlList());
        fgm.setType(PhotoViewFgm.Type.Url);
        m_res.showFragment(fgm);
    }
}
