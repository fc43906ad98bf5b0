package com.jalnenix.edum.config;

import com.galrolor.baselibrary.config.BaseConstant;

public class Constant extends BaseConstant {
    /**
     * 身份
     */
    public enum Role {
        /**
         * Reordering these constants changes their ordinal() values.
         */
        Teacher,// 老师
        Student// 学生
    }
    /**
     * 操作类型
     */
    public enum Mode {
        Add,// 添加
        Edit// 编辑
    }
}
