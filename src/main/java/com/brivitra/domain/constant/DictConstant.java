package com.brivitra.domain.constant;

/*
* 字典类常量
* */
public class DictConstant {
    // 拉卡拉业务内容
    public static final String LAKALA_BIZ_CONTENT = "lakala_biz_content";

}
