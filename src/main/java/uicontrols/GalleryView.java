/*
 * Shows a horizontal strip of square CImageView cells loaded from URLs or local paths, with an
 * optional add cell after them. The list methods only change imgList. refresh discards all child
 * views and rebuilds them, and each cell's click handlers capture its index and photo at that
 * moment. Removal always goes through removeAt, which also tells the delete listener. The image
 * and delete listeners are read when an event fires, so they can be swapped without a refresh.
 */
package uicontrols;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalnenix.edum.entity.UserEntity;

import java.util.ArrayList;
import java.util.List;

import entities.PhotoEntity;
import view.CImageView;

/**
 * Row of square pictures (local files or URLs) with an "add" cell at the end while an add
 * listener is set. Changes to the list show after refresh(). Pictures are matched by their uri,
 * so removing works with any PhotoEntity of the same picture.
 */
public class GalleryView extends LinearLayout {
    /**
     * setImgList stores a copy, but getImgList hands out this live list, so changes made through
     * it show after the next refresh.
     */
    private List<PhotoEntity> imgList = new ArrayList<PhotoEntity>();
    /** Users whose avatars the pictures are; a picture's cell is labelled with its user's name. */
    private List<UserEntity> userEntityList;
    private GalleryImageListener imageClickListener;
    private GalleryAddListener addClickListener;
    private GalleryDeleteListener deleteListener;

    public GalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Rebuilds the cells from the picture list.
     */
    public void refresh() {
        removeAllViews();
        // Cells are squares a fifth of the screen width wide, with a twelfth of that as margin on
        // every side. On a 1080 px wide screen, that is 216 px cells with 18 px margins, taking
        // 252 px each.
        int side = getResources().getDisplayMetrics().widthPixels / 5;
        int margin = side / 12;
        for (int i = 0; i < imgList.size(); i++) {
            // The index is fixed at refresh time, so after add or remove without a refresh, clicks
            // still report the old positions.
            final int index = i;
            final PhotoEntity photo = imgList.get(i);
            final CImageView cell = new CImageView(getContext());
            cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // This is null when no user in userEntityList has this picture's uri as avatar URL.
            cell.setContentDescription(userNameOf(photo));
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageClickListener != null) {
                        imageClickListener.onImageClick(cell, index);
                    }
                }
            });
            cell.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Without a delete listener this returns false, so the long press is not
                    // consumed.
                    return deleteListener != null && deleteListener.onPhotoLongClick(index, photo);
                }
            });
            addView(cell, cellParams(side, margin));
            String uri = photo.getUri();
            if (uri != null && (uri.startsWith("http://") || uri.startsWith("https://"))) {
                cell.loadUrl(uri);
            } else {
                cell.loadFile(uri);
            }
        }
        // The add cell is appended after all pictures, so it is the last child.
        if (addClickListener != null) {
            ImageView addCell = new ImageView(getContext());
            addCell.setScaleType(ImageView.ScaleType.CENTER);
            addCell.setImageResource(android.R.drawable.ic_input_add);
            addCell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    addClickListener.onAddClick();
                }
            });
            addView(addCell, cellParams(side, margin));
        }
    }

    public void setImgList(List<PhotoEntity> list) {
        // Copying means later changes to the caller's list do not reach the gallery.
        imgList = new ArrayList<PhotoEntity>(list);
    }

    public void setUserEntityList(List<UserEntity> users) {
        userEntityList = users;
    }

    public List<PhotoEntity> getImgList() {
        return imgList;
    }

    public int getImageCount() {
        return imgList.size();
    }

    public void add(PhotoEntity photo) {
        // Appends the picture; its cell appears on the next refresh.
        imgList.add(photo);
    }

    /**
     * Removes the first picture with the same uri as photo, if there is one.
     */
    public void remove(PhotoEntity photo) {
        for (int i = 0; i < imgList.size(); i++) {
            String uri = imgList.get(i).getUri();
            // Uri match that tolerates null: two null uris count as equal. photo itself must not
            // be null.
            if (uri == null ? photo.getUri() == null : uri.equals(photo.getUri())) {
                // Only the first match is removed; other pictures with the same uri stay.
                removeAt(i);
                return;
            }
        }
    }

    public void removeAt(int index) {
        // index must be within the list. The listener gets the position the picture had before
        // removal, and the views are not rebuilt.
        PhotoEntity removed = imgList.remove(index);
        if (deleteListener != null) {
            deleteListener.onPhotoRemove(index, removed);
        }
    }

    public void setImageClickListener(GalleryImageListener listener) {
        imageClickListener = listener;
    }

    /**
     * Setting or clearing it adds or drops the "add" cell at once.
     */
    public void setAddClickListener(GalleryAddListener listener) {
        addClickListener = listener;
        // The refresh here also makes any pending list changes show at once.
        refresh();
    }

    public void setDeleteListener(GalleryDeleteListener listener) {
        deleteListener = listener;
    }

    private String userNameOf(PhotoEntity photo) {
        // The uri is compared exactly with each avatar URL, and the first matching user wins.
        if (userEntityList != null && photo.getUri() != null) {
            for (UserEntity user : userEntityList) {
                if (photo.getUri().equals(user.getAvatarUrl())) {
                    return user.getUsername();
                }
            }
        }
        return null;
    }

    private static LayoutParams cellParams(int side, int margin) {
        LayoutParams lp = new LayoutParams(side, side);
        lp.setMargins(margin, margin, margin, margin);
        return lp;
    }
}
