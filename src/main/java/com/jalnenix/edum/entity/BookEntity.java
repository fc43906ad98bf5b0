/*
 * Holds one book record and flattens its PictureEntity items into a list of picture strings.
 */
package com.jalnenix.edum.entity;

import com.jalnenix.edum.config.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * 图书
 *
 */
public class BookEntity extends KeyValueEntity {
    public String content;
    public String description;
    public String parameter;
    public String pic;
    public String picture;
    /**
     * This field hides KeyValueEntity.title, so getTitle and setTitle use it while the inherited
     * getValue and setValue read and write the other one.
     */
    public String title;
    public String url_buy;
    public long time_create;
    public List<PictureEntity> photoList;
    /**
     * One list instance is kept and refilled by getPhotoUrlList, so a list returned earlier
     * changes on the next call.
     */
    public List<String> photoUrlList = new ArrayList<String>();

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    public String getParameter() {
        return parameter;
    }

    public List<PictureEntity> getPhotoList() {
        return photoList;
    }

    public List<String> getPhotoUrlList() {
        List<PictureEntity> pictures = getPhotoList();
        if (pictures == null) {
            // With no photoList, null is returned rather than an empty list.
            return null;
        }
        photoUrlList.clear(); // every call lists each photo once (the detail and its photo viewer call)
        for (int i = 0; i < pictures.size(); i++) {
            try {
                PictureEntity entity = pictures.get(i);
                photoUrlList.add(entity.getPicture());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return photoUrlList;
    }

    public String getPic() {
        return pic;
    }

    public String getPicture() {
        return picture;
    }

    public String getPictureUrl() {
        return Constant.SERVER_URL + picture;
    }

    public long getTime_create() {
        return time_create;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public String getUrl_buy() {
        return url_buy;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
