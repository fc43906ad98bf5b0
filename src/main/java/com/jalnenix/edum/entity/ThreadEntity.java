/*
 * Holds one post with its counters, device and type flags, favourite state, author and photos, and
 * derives display strings from them. Author getters read through user, and photo getters read
 * through photoList, whose items are PhotoEntity.
 */
package com.jalnenix.edum.entity;

import com.jalnenix.edum.R;

import java.util.ArrayList;
import java.util.List;

import utils.DateUtils;

/**
 * 圈子信息实体类
 *
 */
public class ThreadEntity extends KeyValueEntity {
    public int comments_total;
    public int up_total;
    public int hits_total;
    public String device;// 1 web
    public String content;
    public String type;
    public String picture;
    public String favorited;//是否收藏 1 yes

    public UserEntity user;// 用户
    public List<PhotoEntity> photoList;
    public long time_create;

    public String getAvatarUrl() {
        return user.getAvatarUrl();
    }

    public int getComments_total() {
        return comments_total;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return DateUtils.format("MM-dd HH:mm", time_create * 1000);
    }

    public String getDevice() {
        return device;
    }

    public String getDiscussTotalString() {
        // Fills the discuss_total string resource with comments_total as text, using the context
        // returned by getContext.
        return getContext().getString(R.string.discuss_total, "" + comments_total);
    }

    public String getFavorited() {
        return favorited;
    }

    public int getHits_total() {
        return hits_total;
    }

    public List<String> getPhotoListString() {
        List<String> listStrings = new ArrayList<String>();
        // Needs a non-null photoList; each entry contributes its getPictureUrl, which for
        // PhotoEntity is the stored path.
        for (int i = 0; i < photoList.size(); i++) {
            listStrings.add(photoList.get(i).getPictureUrl());
        }
        return listStrings;
    }

    public String getPhoto1() {
        // Returns an empty string when there is no first photo; getPhoto2 and getPhoto3 do the
        // same for the second and third photos.
        return photoList != null && photoList.size() > 0 ? photoList.get(0).getPictureUrl() : "";
    }

    public String getPhoto2() {
        return photoList != null && photoList.size() > 1 ? photoList.get(1).getPictureUrl() : "";
    }

    public String getPhoto3() {
        return photoList != null && photoList.size() > 2 ? photoList.get(2).getPictureUrl() : "";
    }

    public List<PhotoEntity> getPhotoList() {
        return photoList;
    }

    public String getPictureUrl() {
        return picture;
    }

    public long getTime_create() {
        return time_create;
    }

    public String getType() {
        return type;
    }

    public int getUp_total() {
        return up_total;
    }

    public UserEntity getUser() {
        return user;
    }

    public String getUsername() {
        return user.getUsername();
    }

    public boolean hasPhoto1() {
        // Tests for exactly one photo: with two photos only hasPhoto2 is true, and with four or
        // more none of the three is true.
        return photoList != null && photoList.size() == 1;
    }

    public boolean hasPhoto2() {
        return photoList != null && photoList.size() == 2;
    }

    public boolean hasPhoto3() {
        return photoList != null && photoList.size() == 3;
    }

    public boolean isFavorite() {
        // True only for "1"; a null favorited throws NullPointerException, as do a null device in
        // isPc and a null type in isStudent.
        return favorited.equals("1");
    }

    public boolean isPc() {
        return device.equals("1");
    }

    public boolean isStudent() {
        return type.equals("1");
    }

    /**
     * Writes "1" or "0", so isFavorite reflects the latest call.
     */
    public void setFavorite(boolean yes) {
        if (yes) {
            favorited = "1";
        } else {
            favorited = "0";
        }
    }

}
