/*
 * Holds one submitted work as read from the server: its author, school, the activity or homework
 * it belongs to, counters, and a creation time in seconds. Plain getters return raw fields.
 * Derived getters build display text: counters go through string resources, the picture path is
 * prefixed with the server address, and the creation time is scaled to milliseconds before being
 * formatted as a date. Whether a work counts as homework is decided from the id strings, but the
 * detail text reads the nested homework or activity object, so the object for the chosen branch
 * must be present.
 */
package com.jalnenix.edum.entity;

import com.jalnenix.edum.MeiYuApplication;
import com.jalnenix.edum.R;
import com.jalnenix.edum.config.Constant;

import utils.DateUtils;

public class WorkEntity extends KeyValueEntity {
    public String user_id;
    public UserEntity user;
    public String username;
    public SchoolEntity school;
    public String type;
    public String homework_id;
    public ActivityEntity activity;
    public WorkEntity homework;
    public String activity_id;
    public String content;
    public String description;
    public String picture;
    public String province;
    public String city;
    public String district;
    public String grade;
    public String favorited;// "1" when favorited, otherwise "0"
    public int up_total;
    public int hits_total;
    public int vote_total;
    public int comments_total;// 评论的总和
    public long time_create;
    public String url;

    /**
     * Returns false when activity_id is empty or is the literal string "null"; any other value,
     * such as "12", counts as a link to an activity.
     */
    public boolean canVote() {
        return !(activity_id.isEmpty() || activity_id.equals("") || activity_id.equals("null"));
    }

    public String getActivity_id() {
        return activity_id;
    }


    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public WorkEntity getHomework() {
        return homework;
    }

    public ActivityEntity getActivity() {
        return activity;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getDescription() {
        return description;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public SchoolEntity getSchool() {
        return school;
    }

    public String getType() {
        return type;
    }

    public String getDistrict() {
        return district;
    }

    public String getGrade() {
        return grade;
    }

    public int getUp_total() {
        return up_total;
    }

    public int getComments_total() {
        return comments_total;
    }

    /**
     * Fills the work_discuss_total resource with comments_total converted to text, so a count of 5
     * is passed as "5".
     */
    public String getDiscussTotalString() {
        return getContext().getString(R.string.work_discuss_total, comments_total + "");
    }

    public String getCreatorName() {
        return getContext().getString(R.string.work_creator_name, getUsername());
    }

    public int getVote_total() {
        return vote_total;
    }

    public String getContent() {
        return content;
    }

    /**
     * Joins Constant.SERVER_URL and the relative picture path by plain concatenation, with no
     * separator inserted between them.
     */
    public String getPictureUrl() {
        return Constant.SERVER_URL + picture;
    }

    public String getFavorited() {
        return favorited;
    }

    // time_create is stored in seconds
    public long getTime_create() {
        // The stored seconds are scaled to milliseconds, so a stored 1600000000 is returned as
        // 1600000000000.
        return time_create * 1000l;
    }

    public String getPicture() {
        return picture;
    }

    public int getHits_total() {
        return hits_total;
    }

    /**
     * Uses the same rule as canVote, applied to homework_id: an empty id or the text "null" means
     * the work is not homework.
     */
    public boolean isHomeWork() {
        return !(homework_id.isEmpty() || homework_id.equals("") || homework_id.equals("null"));
    }

    /**
     * Returns true only when neither an activity object nor a homework object is attached; it
     * checks the nested objects, not the id strings that isHomeWork uses.
     */
    public boolean isHomeWorkOrActivity() {

        return activity == null && homework == null;
    }

    public String getHomework_id() {

        return homework_id;
    }

    public void setHomework_id(String homework_id) {
        this.homework_id = homework_id;
    }

    public String getHomeWorkStr() {

        // Needs homework to be set, because getHomework returns the field with no fallback.
        return getHomework().getTitle();
    }

    public String getActivityStr() {

        // Appends a fixed label, after two spaces, to the activity title.
        return getActivity().getTitle() + "  参赛作品";
    }

    public String getWorkDetailStr() {

        // Chooses the branch from homework_id and then reads the matching nested object, so a work
        // with a homework id needs homework set, and any other work needs activity set.
        return isHomeWork() ? getHomeWorkStr() : getActivityStr();
    }

    public String getSchoolName() {
        return getSchool().getTitle();
    }

    /**
     * Stores the flag as "1" or "0", so isFavorite, which compares against "1", reads back exactly
     * what was set here.
     */
    public void setFavorite(boolean active) {
        if (active) {
            favorited = "1";
        } else {
            favorited = "0";
        }
    }

    public boolean isFavorite() {
        return favorited.equals("1");
    }

    public String getUserAvatarUrl() {
        return getUser().getAvatarUrl();
    }

    public String getVoteTotalString() {
        // Unlike the other counter strings, this passes vote_total as an int and takes the string
        // from the application instance rather than from getContext.
        return MeiYuApplication.getInstance().getString(R.string.work_vote_total, getVote_total());
    }

    public String getHitsTotalString() {
        return getContext().getString(R.string.work_hits_total, hits_total + "");
    }

    public String getUrl() {
        return url;
    }

    public UserEntity getUser() {
        return user;
    }

    public String getUsername() {
        return username;
    }

    public String getCreateTime() {
        // Formats the millisecond value from getTime_create as a year-month-day date.
        return DateUtils.format("yyyy-MM-dd",getTime_create());
    }

}
