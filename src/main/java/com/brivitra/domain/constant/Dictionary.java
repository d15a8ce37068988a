/*
 * Holds lookup codes and display labels for agents, managers, roles, payment types and shop
 * audits, both as constants and as label maps keyed by those codes. The maps are public, non-final
 * HashMap subclasses filled by instance initializers, so callers can modify them.
 */
package com.brivitra.domain.constant;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 字典层常量
 */
public class Dictionary {

    /**
     * 支付宝收益默认值
     */
    public static final Long ALIPAY_PRORATA = 1L;

    /**
     * 服务经理
     */
    public static final Integer SERVICE_MANAGER = 1;

    /**
     * 启用
     */
    public static final Integer ENABLE = 0;
    /**
     * 禁用
     */
    public static final Integer DISABLE = 1;

    //以下为代理商提交审核字段
    /**
     * 未提交审核
     */
    public static final Integer AGENT_SAVE = 0;
    /**
     * 提交审核
     */
    public static final Integer AGENT_WAIT_AUDIT = 1;
    /**
     * 审核通过
     */
    public static final Integer AGENT_SUCCESS = 2;
    /**
     * 协议过期
     */
    public static final Integer AGENT_OVER = 3;
    /**
     * 注销
     */
    public static final Integer AGENT_CANCEL = 4;

    /**
     * Maps agent level codes to labels: 0 channel agent, 1 operator, 2 top operator.
     */
    public static Map<Integer, String> AGENT_LEVEL = new HashMap<Integer, String>() {{
        put(0, "渠道商");
        put(1, "运营商");
        put(2, "顶级运营商");
    }};




    public static Map<Integer, String> MANAGER_STATUS = new HashMap<Integer, String>() {
        {
            put(0, "启用");
            put(1, "注销");
        }
    };

    //高级管理员状态
    public static Map<Integer, String> MANAGER_ENABLE = new HashMap<Integer, String>() {
        {
            put(0, "启用");
            put(1, "禁用");
        }
    };
    //高级管理员性别
    public static Map<Byte, String> MANAGER_SEX = new HashMap<Byte, String>() {
        {
            put((byte)0, "男");
            put((byte)1, "女");
        }
    };

    /**
     * Keys built with new Byte are still found by get((byte)0), because Byte equality is by value.
     */
    public static Map<Byte, String> MESSAGE_ENABLEText = new HashMap<Byte, String>() {
        {
            put(new Byte("0"), "未查看");
            put(new Byte("1"), "已查看");
        }
    };

    //支付方式
    public static Map<Byte, String> PAY_TYPE = new HashMap<Byte, String>() {
        {
            // These codes match the first four Show.PayEntry values; codes 4 and 5 have no label
            // here, so get returns null for them.
            put((byte)0, "微信");
            put((byte)1, "支付宝");
            put((byte)2, "银行卡");
            put((byte)3, "翼支付");
        }
    };
    /**
     * Keyed by the AGENT_* constants above; for example, AGENT_STATUS.get(AGENT_OVER) looks up 3
     * and returns the label for expired.
     */
    public static Map<Integer, String> AGENT_STATUS = new HashMap<Integer, String>() {
        {
            put(AGENT_SAVE, "未启用");
            put(AGENT_WAIT_AUDIT, "待审核");
            put(AGENT_SUCCESS, "已签约");
            put(AGENT_OVER, "过期");
            put(AGENT_CANCEL, "注销");
        }
    };

    /**
     * Maps the eight ROLE_CODE values to a rank label: 0001, 0003 and 0005 map to senior, 0007 to
     * supervisor, and the rest to staff.
     */
    public static Map<String, String> MANAGER_CODE = new HashMap<String, String>() {
        {
            put("0001", "高级");
            put("0002", "员工");
            put("0003", "高级");
            put("0004", "员工");
            put("0005", "高级");
            put("0006", "员工");
            put("0007", "主管");
            put("0008", "员工");
        }
    };

    /**
     * The same eight codes mapped to role ids 1 to 8; for example, "0007" maps to 7L.
     */
    public static Map<String, Long> AGENT_ROLE = new HashMap<String, Long>() {
        {
            put("0001", 1L);
            put("0002", 2L);
            put("0003", 3L);
            put("0004", 4L);
            put("0005", 5L);
            put("0006", 6L);
            put("0007", 7L);
            put("0008", 8L);
        }
    };

    /**
     * 角色code常量定义
     */
    public static final String ROLE_CODE_SRH = "0001";
    public static final String ROLE_CODE_SRP = "0002";
    public static final String ROLE_CODE_FH = "0003";
    public static final String ROLE_CODE_FP = "0004";
    public static final String ROLE_CODE_SFH = "0005";
    public static final String ROLE_CODE_SFP = "0006";
    public static final String ROLE_CODE_SRKFZG = "0007";
    public static final String ROLE_CODE_SRKF = "0008";

    public static final String ERROR_ACCESS = "非法访问";

    public static final Integer USERNAME_LENGTH = 12;

    public static final Integer PASSWORD_LENGTH = 6;

    public static final String REDIS_RONGLIAN_SFYZ_SMS = "ronglian_sfyz_sms";

    public final static Byte MANAGER_TYPE_SALES = 1;// 业务经理code对应表里是1

    public final static Byte MANAGER_TYPE_CUSTOMER_SERVICE = 2;// 客服专员code对应表里是2

    /**
     * valueOf(double) goes through Double.toString, so this is exactly 0.3 with scale 1.
     */
    public final static BigDecimal WX_PAY_PRORATA = BigDecimal.valueOf(0.3);

    public final static int EARNINGS_LENGTH  = 6;

    //开店审核状态
    public final static String AUDITING = "AUDITING";
    /**
     * String audit states for shop opening; the byte codes below match them as 1 auditing, 2
     * success and 3 failed.
     */
    public final static String AUDIT_FAILED = "AUDIT_FAILED";
    public final static String AUDIT_SUCCESS = "AUDIT_SUCCESS";

    //开店审核状态值
    public final static byte OPEN_SHOP_AUDIT_SUCCESS = 2;

    public static final byte OPEN_SHOP_AUDITING = 1;
    public static final byte OPEN_SHOP_AUDIT_FILED = 3;
}
