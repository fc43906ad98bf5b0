/*
 * Holds a user profile with nested area, school, grade and teacher entities, and derives display
 * strings from them. The static token and loginUser hold a single value for the whole process, not
 * one per instance. Many derived getters read through nested entities or compare string codes, so
 * they throw NullPointerException when the field they reach is null.
 */
package com.jalnenix.edum.entity;

import android.text.TextUtils;

import annotations.DatabaseAnnotation.IDatabaseAnnotation;

import com.jalnenix.edum.R;
import com.jalnenix.edum.config.Constant;

import app.contract.HasId;

import obj.CBaseEntity;

/**
 * 用户信息
 *
 */
public class UserEntity extends CBaseEntity implements HasId {
    public static String token = null;
    public static UserEntity loginUser = null;
    public String id;
    public String avatar;
    public String front;
    public String reverse;
    public int type;
    public String intro;
    public String birthday;
    public String gender;
    public String signature;
    public String credit;
    public String truename;
    public String username;
    public String regdate;
    public String status;
    public String star_day_count;
    public String star_week_count;
    public String star_month_count;
    public String homework_star;
    /**
     * acct and pwd are the fields that carry column annotations, each a VARCHAR with maxLength
     * 255.
     */
    @IDatabaseAnnotation(type = " VARCHAR(%s) ", maxLength = 255)
    public String acct;
    @IDatabaseAnnotation(type = " VARCHAR(%s) ", maxLength = 255)
    public String pwd;

    public AreaEntity province;
    public AreaEntity city;
    public AreaEntity district;
    public UserEntity teacher;
    public SchoolEntity school;
    public KeyValueEntity grade;

    public String getAcct() {
        return acct;
    }

    public String getAreaString() {
        // Joins the three area titles with no separator, so province, city and district must all
        // be non-null.
        return province.getTitle()
                + city.getTitle() + district.getTitle();
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAvatarUrl() {
        return Constant.SERVER_URL + avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public AreaEntity getCity() {
        return city;
    }

    public String getCredit() {
        return credit;
    }

    public AreaEntity getDistrict() {
        return district;
    }

    public String getFront() {
        return front;
    }

    /**
     * Any gender code other than "1" or "2" gives an empty string; a null gender throws
     * NullPointerException.
     */
    public String getGendarString() {
        if (gender.equals("1")) {//1:男 2:女
            return getContext().getString(R.string.male);
        } else if (gender.equals("2")) {
            return getContext().getString(R.string.female);
        }
        return "";
    }

    public String getGender() {
        return gender;
    }

    public KeyValueEntity getGrade() {
        return grade;
    }

    public String getGradeName() {
        return getGrade().getTitle();
    }

    public String getHomework_star() {
        return homework_star;
    }

    public String getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public AreaEntity getProvince() {
        return province;
    }

    public String getPwd() {
        return pwd;
    }

    public String getRegdate() {
        return regdate;
    }

    public String getReverse() {
        return reverse;
    }

    public SchoolEntity getSchool() {
        return school;
    }

    public String getSchoolName() {
        return getSchool().getTitle();
    }

    public String getSchoolnameGradeName() {
        // Joins the two names with one space: school "A" and grade "B" give "A B". Both school and
        // grade must be set.
        return getSchoolName() + " " + getGradeName();
    }

    public String getSignature() {
        return signature;
    }

    public String getStar_day_count() {
        return star_day_count;
    }

    public String getStar_month_count() {
        return star_month_count;
    }

    public String getStar_week_count() {
        return star_week_count;
    }

    public String getStatus() {
        return status;
    }

    public UserEntity getTeacher() {
        return teacher;
    }

    public String getTeacherFront() {
        // Reads the teacher's front path directly and prefixes SERVER_URL, so teacher must be set;
        // getTeacherReverse works the same way.
        return Constant.SERVER_URL + teacher.front;
    }

    public String getTeacherReverse() {
        return Constant.SERVER_URL + teacher.reverse;
    }

    public String getTeacherStatusString() {
        // Status "3" maps to the certified text and "1" to the pending text; any other status
        // gives an empty string.
        if (getTeacher().getStatus().equals("3")) {
            return getContext().getString(R.string.teacher_status_certified);
        } else if (getTeacher().getStatus().equals("1")) {
            return getContext().getString(R.string.teacher_status_pending);
        }
        return "";
    }

    public String getTruename() {
        return truename;
    }

    public int getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    public String getUsernameSchoolname() {
        return username + " " + getSchoolName();
    }

    public boolean isProfileComplete() {
        // Only truename is checked: the profile counts as complete once truename is non-null and
        // non-empty.
        return !TextUtils.isEmpty(truename);
    }

    public boolean isHomework_star() {
        // True only for the code "2"; a null homework_star throws NullPointerException.
        return homework_star.equals("2");
    }

    public boolean isMale() {
        return gender.equals("1");
    }

    public boolean isStudent() {
        // type 1 is a student and type 2 a teacher; any other value makes both isStudent and
        // isTeacher false.
        return type == 1;
    }

    public boolean isTeacher() {
        return type == 2;
    }

    public void setAcct(String acct) {
        this.acct = acct;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

}
