/*
 * Opens a PhotoViewFgm when a book photo is tapped, giving it the book's full photo URL list and
 * the Url type.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

import com.galrolor.baselibrary.view.OnItemClickListener;

class BookPhotoItemClickListener implements OnItemClickListener {
    BookPhotoItemClickListener(BookDetailFgm fragment)
    {
        this.fragment = fragment;
    }

    final BookDetailFgm fragment;

    @Override
    public void onItemClick(View view, int index) {
        // The tapped index is not passed on, so the viewer gets the whole list.
        PhotoViewFgm fgm = new PhotoViewFgm();
        fgm.setPhotoList(fragment.book.getPhotoUrlList());
        fgm.setType(PhotoViewFgm.Type.Url);
        fragment.showFragment(fgm);
    }
}
