/*
 * Collects shared constants and lookup tables: numeric status and type codes, role code strings,
 * maps that turn a stored code into a Chinese display label, and audit-state values for two
 * payment platforms. The maps are built with double-brace initialisation, so each one is an
 * anonymous HashMap subclass filled when the class loads.
 */
package com.brivinia.agent.VO;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class Dictionary {
    public static final Long ALIPAY_PRORATA = 1L;
    public static final Integer SERVICE_MANAGER = 1;

    /**
     * The values 0 and 1 are the same keys used in MANAGER_STATUS and MANAGER_ENABLE.
     */
    public static final Integer ENABLE = 0;
    public static final Integer DISABLE = 1;

    /**
     * Agent lifecycle codes 0 to 4; AGENT_STATUS is keyed by these same constants, so a new state
     * needs an entry in both places.
     */
    public static final Integer AGENT_SAVE = 0;
    public static final Integer AGENT_WAIT_AUDIT = 1;
    public static final Integer AGENT_SUCCESS = 2;
    public static final Integer AGENT_OVER = 3;
    public static final Integer AGENT_CANCEL = 4;

    /**
     * Keys are Integer, so a lookup with a Long or Byte value finds nothing even when the number
     * matches.
     */
    public static Map<Integer, String> AGENT_LEVEL = new HashMap<Integer, String>() {{
        put(0, "渠道商");
        put(1, "运营商");
        put(2, "顶级运营商");
    }};

    public static Map<Integer, String> MANAGER_STATUS = new HashMap<Integer, String>() {{
        put(0, "启用");
        put(1, "注销");
    }};

    public static Map<Integer, String> MANAGER_ENABLE = new HashMap<Integer, String>() {{
        put(0, "启用");
        put(1, "禁用");
    }};

    /**
     * Keyed by Byte: get(0) with an int literal boxes to Integer and returns null, so lookups need
     * a byte value, as these puts use.
     */
    public static Map<Byte, String> MANAGER_SEX = new HashMap<Byte, String>() {{
        put((byte) 0, "男");
        put((byte) 1, "女");
    }};

    public static Map<Byte, String> MESSAGE_ENABLEText = new HashMap<Byte, String>() {{
        put((byte)0,"未查看");
        put((byte)1,"已查看");
    }};

    public static Map<Byte, String> PAY_TYPE = new HashMap<Byte, String>() {{
        put((byte)0, "微信");
        put((byte)1, "支付宝");
        put((byte)2, "银行卡");
        put((byte)3, "翼支付");
    }};


    public static Map<Integer, String> AGENT_STATUS = new HashMap<Integer, String>() {{
        put(AGENT_SAVE, "未启用");
        put(AGENT_WAIT_AUDIT, "待审核");
        put(AGENT_SUCCESS, "已签约");
        put(AGENT_OVER, "过期");
        put(AGENT_CANCEL, "注销");
    }};

    /**
     * Even codes map to the staff label, 0001, 0003 and 0005 to the senior label, and 0007 to the
     * supervisor label, matching the ROLE_CODE_ constants below.
     */
    public static Map<String, String> MANAGER_CODE = new HashMap<String, String>() {{
        put("0001", "高级");
        put("0002", "员工");
        put("0003", "高级");
        put("0004", "员工");
        put("0005", "高级");
        put("0006", "员工");
        put("0007", "主管");
        put("0008", "员工");
    }};

    /**
     * Each role code maps to the Long equal to its numeric value, e.g. "0007" to 7.
     */
    public static Map<String, Long> AGENT_ROLE = new HashMap<String, Long>() {{
        put("0001", 1l);
        put("0002", 2l);
        put("0003", 3l);
        put("0004", 4l);
        put("0005", 5l);
        put("0006", 6l);
        put("0007", 7l);
        put("0008", 8l);
    }};

    public static final String ROLE_CODE_SRH = "0001"; //高级
    public static final String ROLE_CODE_SRP = "0002"; //员工
    public static final String ROLE_CODE_FH = "0003"; //高级
    public static final String ROLE_CODE_FP = "0004"; //员工
    public static final String ROLE_CODE_SFH = "0005";//高级
    public static final String ROLE_CODE_SFP = "0006";//员工
    public static final String ROLE_CODE_SRKFZG = "0007"; //主管
    public static final String ROLE_CODE_SRKF = "0008";  //员工

    //错误码
    public static final String ERROR_ACCESS = "非法访问";

    //业务相关
    public static final Integer USERNAME_LENGTH = 12;
    public static final Integer PASSWORD_LENGTH = 6;

    public static final String REDIS_RONGLIAN_SFYZ_SMS = "ronglian_sfyz_sms";

    public static final Byte MANAGER_TYPE_SALES = 1;
    public static final Byte MANAGER_TYPE_CUSTOMER_SERVICE = 2;
    /**
     * BigDecimal.valueOf(0.3) goes through Double.toString, so the value is exactly 0.3 with scale
     * 1, not the long binary expansion of the double.
     */
    public static final BigDecimal WX_PAY_PRORATA = BigDecimal.valueOf(0.3);
    public static final int EARNINGS_LENGTH = 6;

    /**
     * 支付管理平台
     */
    public static final String AUDITING ="AUDITING";//审核中
    public static final String AUDIT_FAILED ="AUDIT_FAILED";//审核失败
    public static final String AUDIT_SUCCESS ="AUDIT_SUCCESS";//审核成功

    /**
     * 支付处理平台
     */
    public static final byte OPEN_SHOP_AUDIT_SUCCESS = 2;//审核通过
    public static final byte OPEN_SHOP_AUDITING= 1; //审核中
    public static final byte OPEN_SHOP_AUDIT_FILED = 3;//审核失败

}
