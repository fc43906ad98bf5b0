/*
 * Binds rows of up to three BookEntity objects to the item_books1 layout. Each cell caches a view
 * map from ViewUtil in its tag, and the entity's view mapping fills that map; an optional
 * UpdateHandler may claim a row first. Every cover gets a BookPushClickListener built from the
 * adapter and that cell's book.
 */
package com.jalnenix.edum.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.jalnenix.edum.R;
import com.jalnenix.edum.base.BaseFragment;
import com.jalnenix.edum.entity.BookEntity;

import obj.UpdateHandler;
import obj.UserListAdapterBase;
import obj.ViewHolder;

import utils.ViewUtil;

/**
 * Three-books-per-row adapter on item_books1. Tapping a cover opens BookPushFgm instead of a buy
 * or detail page.
 */
public class RecommendBookAdapter extends UserListAdapterBase<BookEntity[]>
{
    /**
     * Read by BookPushClickListener. It stays null with the one-argument constructor.
     */
    BaseFragment fragment;

    public RecommendBookAdapter(Context context){
        super(context, R.layout.item_books1);
    }

    /**
     * Used when covers must open BookPushFgm: it sets the fragment the click listener reads and
     * the handler that may take over binding.
     */
    public RecommendBookAdapter(BaseFragment fragment, Context context, UpdateHandler handler) {
        this(context);
        this.fragment = fragment;
        this.updateHandler = handler;
    }

    @Override
    public void bindView(int position, View view, ViewGroup parent, final ViewHolder holder) {

        // Exceptions are swallowed, so a null slot 0 or an array shorter than three leaves the row
        // unchanged.
        try {
            // The handler gets first say: when handleBind returns true the row counts as bound and
            // the default binding below is skipped; with no handler the default always runs.
            if(updateHandler==null ||(updateHandler!=null && !updateHandler.handleBind(position,view,parent,holder)))
            {
                // A row array such as [b6, null, null] shows one cover beside two invisible cells.
                BookEntity [] item_array = getItem(position);

                final View item_book_1 = holder.getView(R.id.item_book_1);
                final View item_book_2 = holder.getView(R.id.item_book_2);
                final View item_book_3 = holder.getView(R.id.item_book_3);

                {
                    // The view map is created once per cell and cached in the view's tag for later
                    // binds.
                    if(item_book_1.getTag()==null)
                    {
                        item_book_1.setTag(ViewUtil.createViewMap(item_book_1, BookEntity.class));
                    }
                    // The cast relies on the tag holding the map stored just above or by an
                    // earlier bind of this same cell.
                    item_array[0].getViewMapping().apply((SparseArray<Object>)item_book_1.getTag());
                    // Set on every bind so a recycled cell opens the book it now shows.
                    item_book_1.findViewById(R.id.iv_avatar).setOnClickListener(new BookPushClickListener(this,item_array[0]));
                }

                if(item_array[1]!=null)
                {
                    // Made visible again because a recycled row may have hidden this cell when it
                    // last showed a short row.
                    item_book_2.setVisibility(View.VISIBLE);
                    if(item_book_2.getTag()==null)
                    {
                        item_book_2.setTag(ViewUtil.createViewMap(item_book_2, BookEntity.class));
                    }
                    item_array[1].getViewMapping().apply((SparseArray<Object>)item_book_2.getTag());
                    item_book_2.findViewById(R.id.iv_avatar).setOnClickListener(new BookPushClickListener(this,item_array[1]));
                }
                else{
                    // INVISIBLE rather than GONE keeps the other cells in place when a row is
                    // short.
                    item_book_2.setVisibility(View.INVISIBLE);
                }

                if(item_array[2]!=null)
                {
                    item_book_3.setVisibility(View.VISIBLE);
                    if(item_book_3.getTag()== null)
                    {
                        item_book_3.setTag(ViewUtil.createViewMap(item_book_3, BookEntity.class));
                    }
                    item_array[2].getViewMapping().apply((SparseArray<Object>)item_book_3.getTag());
                    item_book_3.findViewById(R.id.iv_avatar).setOnClickListener(new BookPushClickListener(this,item_array[2]));
                }
                else
                {
                    item_book_3.setVisibility(View.INVISIBLE);
                }

            }
        } catch (Exception e) {

        }

    }

    /**
     * Nothing is prepared at inflation; all binding happens in bindView.
     */
    @Override
    public void initView(View view, ViewGroup parent, ViewHolder holder) {

    }
}
