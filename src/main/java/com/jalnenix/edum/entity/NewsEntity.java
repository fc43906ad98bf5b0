/*
 * Holds one news item with a description, a cover picture and a list of PictureEntity photos that
 * getPhotoUrlList flattens into strings.
 */
package com.jalnenix.edum.entity;

import com.jalnenix.edum.config.Constant;

import java.util.ArrayList;
import java.util.List;

import utils.DateUtils;

/**
 * 新闻
 *
 */
public class NewsEntity extends KeyValueEntity {
    public String content;
    public String description;// 描述
    public List<PictureEntity> photoList;
    /**
     * Kept as one instance and refilled on each getPhotoUrlList call, so a list returned earlier
     * changes with later calls.
     */
    public List<String> photoUrlList = new ArrayList<String>();
    public String picture;
    public long time_create;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        // Converts seconds to milliseconds before formatting as month-day hour:minute.
        return DateUtils.format("MM-dd HH:mm", time_create * 1000);
    }

    public String getDescription() {
        return description;
    }

    public List<PictureEntity> getPhotoList() {
        return photoList;
    }

    /**
     * Requires photoList to be set. Each item's raw picture value is listed once, not a prefixed URL.
     */
    public List<String> getPhotoUrlList() {
        List<PictureEntity> pictures = getPhotoList();
        photoUrlList.clear(); // every call lists each photo once
        for (int i = 0; i < pictures.size(); i++) {
            try {
                PictureEntity entity = pictures.get(i);
                photoUrlList.add(entity.getPicture());
            } catch (Exception e) {
                // An entry that throws, such as a null one, is logged and skipped, and the
                // remaining entries keep their order.
                e.printStackTrace();
            }
        }
        return photoUrlList;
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

    public void setPhotoList(List<PictureEntity> photoList) {
        this.photoList = photoList;
    }

}
