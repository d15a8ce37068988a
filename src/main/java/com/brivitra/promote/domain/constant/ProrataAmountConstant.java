/*
 * Shared constants for prorata processing. It holds a pull batch limit, two payment channel codes,
 * three bill file type codes gathered into TYPE_LIST, and the names and lifetime of a calculation
 * queue lock.
 */
package com.brivitra.promote.domain.constant;

import java.util.ArrayList;
import java.util.List;

public class ProrataAmountConstant {

    /**
     * 拉取招福数据数量限制
     */
    public final static Integer PRORATA_SYNC_NUMBER = 1000;

    /**
     * 支付宝
     */
    public final static Integer PRORATA_ALI_TYPE = 1;

    /**
     * 微信
     */
    public final static Integer PRORATA_WX_TYPE = 2;

    /**
     * 支付宝账单文件
     */
    public final static Integer PRORATA_FILE_ALIPAY_TYPE = 1;

    /**
     * 口碑账单文件
     */
    public final static Integer PRORATA_FILE_KOUBEI_TYPE = 2;

    /**
     * 微信账单文件
     */
    public final static Integer PRORATA_FILE_WX_TYPE = 3;

    /**
     * 结算文件类型
     */
    public final static List<Integer> TYPE_LIST = new ArrayList<>();

    static {
        // The static block fills TYPE_LIST once at class init, giving [1, 2, 3]. These codes
        // overlap the channel codes 1 and 2, so the two sets mean different things despite sharing
        // numbers.
        TYPE_LIST.add(PRORATA_FILE_ALIPAY_TYPE);
        TYPE_LIST.add(PRORATA_FILE_KOUBEI_TYPE);
        TYPE_LIST.add(PRORATA_FILE_WX_TYPE);
    }

    /** 收益计算队列名称 */
    public final static String PRORATA_CALCULATE_TASK = "prorata_calculate_task";

    /** 收益计算队列锁 */
    public final static String PRORATA_QUERY_LOCK = "prorata_query_lock";

    /** 收益计算队列锁周期 */
    public final static Long PRORATA_QUERY_LOCAL_LIFE = 1L;

}
