/*
 * Shows books three to a row in item_books rows, each row item being a BookEntity array whose
 * slots fill the three book sub-views. Binding applies each book's view mapping to a view map
 * cached on its sub-view's tag. It also wires the buy button and avatar to BookBuyClickListener
 * and BookDetailClickListener, which open fragments through the stored fragment. An UpdateHandler
 * can take over a row's binding.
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

public class BookAdapter extends UserListAdapterBase<BookEntity[]>
{
    /**
     * Used by the click listeners to show fragments; the context-only constructor leaves it null,
     * so clicks then only log an exception.
     */
    BaseFragment fragment;

    public BookAdapter(Context context){
        super(context, R.layout.item_books);
    }

    public BookAdapter(BaseFragment fragment, Context context, UpdateHandler handler) {
        this(context);
        this.fragment = fragment;
        this.updateHandler = handler;
    }

    @Override
    public void bindView(int position, View view, ViewGroup parent, final ViewHolder holder) {

        try {
            if(updateHandler==null ||(updateHandler!=null && !updateHandler.handleBind(position,view,parent,holder)))
            {
                // Must hold at least three slots; slot 0 is always bound, while slots 1 and 2 may
                // be null, e.g. {a, b, null} for a last row of two books.
                BookEntity [] item_array = getItem(position);


                final View item_book_1 = holder.getView(R.id.item_book_1);
                final View item_book_2 = holder.getView(R.id.item_book_2);
                final View item_book_3 = holder.getView(R.id.item_book_3);

                // the buy buttons get their own ids so the holder can cache them
                if(holder.getView(100) == null)
                {
                    View view_buy = item_book_1.findViewById(R.id.iv_buy);
                    view_buy.setId(100);
                    holder.putView(100,view_buy);
                }
                if(holder.getView(200) == null)
                {
                    View view_buy = item_book_2.findViewById(R.id.iv_buy);
                    view_buy.setId(200);
                    holder.putView(200,view_buy);
                }
                if(holder.getView(300) == null)
                {
                    View view_buy = item_book_3.findViewById(R.id.iv_buy);
                    view_buy.setId(300);
                    holder.putView(300,view_buy);
                }

                {
                    // The view map is built once per sub-view and kept in its tag, so a recycled
                    // row reuses it.
                    if(item_book_1.getTag()==null)
                    {
                        item_book_1.setTag(ViewUtil.createViewMap(item_book_1, BookEntity.class));
                    }
                    item_array[0].getViewMapping().apply((SparseArray<Object>)item_book_1.getTag());
                    // Listeners are recreated on every bind so a recycled row opens the book it
                    // now shows, not the previous one.
                    holder.getView(100).setOnClickListener(new BookBuyClickListener(this,item_array[0]));
                    item_book_1.findViewById(R.id.iv_avatar).setOnClickListener(new BookDetailClickListener(this,item_array[0]));
                }

                if(item_array[1]!=null)
                {
                    // Reset to VISIBLE because a recycled row may have had this slot hidden.
                    item_book_2.setVisibility(View.VISIBLE);
                    if(item_book_2.getTag()==null)
                    {
                        item_book_2.setTag(ViewUtil.createViewMap(item_book_2, BookEntity.class));
                    }
                    item_array[1].getViewMapping().apply((SparseArray<Object>)item_book_2.getTag());

                    holder.getView(200).setOnClickListener(new BookBuyClickListener(this,item_array[1]));
                    item_book_2.findViewById(R.id.iv_avatar).setOnClickListener(new BookDetailClickListener(this,item_array[1]));
                }
                else{
                    // INVISIBLE keeps the empty slot's space in the row.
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

                    holder.getView(300).setOnClickListener(new BookBuyClickListener(this,item_array[2]));
                    item_book_3.findViewById(R.id.iv_avatar).setOnClickListener(new BookDetailClickListener(this,item_array[2]));
                }
                else
                {
                    item_book_3.setVisibility(View.INVISIBLE);
                }

            }
        } catch (Exception e) {

        }

    }

    @Override
    public void initView(View view, ViewGroup parent, ViewHolder holder) {

    }
}
