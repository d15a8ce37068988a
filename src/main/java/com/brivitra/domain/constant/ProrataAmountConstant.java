package com.brivitra.domain.constant;

/**
 * Description: 分润返现计算常量
 */
public class ProrataAmountConstant {

    /**
     * 分润返现文件同步数量
     */
    public static final Integer PRORATA_SYNC_NUMBER = 1000;

    /**
     * 分润返现文件类型-支付宝
     */
    public static final Integer PRORATA_ALI_TYPE = 1;

    /**
     * 分润返现文件类型-微信
     */
    public static final Integer PRORATA_WX_TYPE = 2;

    /**
     * 分润返现文件来源-解析-支付宝
     */
    public static final Integer PRORATA_FILE_ALIPAY_TYPE = 1;

    /**
     * 分润返现文件来源-解析-口碑
     */
    public static final Integer PRORATA_FILE_KOUBEI_TYPE = 2;

    /**
     * 分润返现文件来源-微信
     */
    public static final Integer PRORATA_FILE_WX_TYPE = 3;

    /**
     * 分润返现文件操作类型-插入
     */
    public static final Integer PRORATA_FILE_INSERT_OPERATION_TYPE= 1;

    /**
     * 分润返现文件操作类型-替换
     */
    public static final Integer PRORATA_FILE_REPLACE_OPERATION_TYPE= 2;

    /**
     * 计算定时完成指针key
     */
    public static final String PRORATA_CALCULATE_TASK = "prorata_calculate_task";

    /**
     * redis分润lockkey
     */
    public static final String PRORATA_QUERY_LOCK = "prorata_query_lock";
    /**
     * lock过期时间
     */
    public static final Long PRORATA_QUERY_LOCAL_LIFE = 1L;

}
