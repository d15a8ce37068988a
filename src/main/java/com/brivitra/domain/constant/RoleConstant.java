/*
 * Role codes for the four agent tiers, each tier having a super administrator and an ordinary
 * administrator, plus a lookup from code to numeric role id.
 */
package com.brivitra.domain.constant;

import java.util.HashMap;
import java.util.Map;

public class RoleConstant {

    /**
     * Maps each of the eight role codes below to a Long equal to its digits, e.g. "0005"
     * (ROLE_CODE_SFH) to 5L; filled by the instance initializer of an anonymous HashMap subclass.
     */
    public static Map<String,Long> AGENT_ROLE = new HashMap<String,Long>(){
        {
            put("0001",1l);
            put("0002",2l);
            put("0003",3l);
            put("0004",4l);
            put("0005",5l);
            put("0006",6l);
            put("0007",7l);
            put("0008",8l);
        }
    };

    /**
     * 服务商-超级管理员
     */
    public static final String ROLE_CODE_SRH = "0001";

    /**
     * 服务商-普通管理员
     */
    public static final String ROLE_CODE_SRP = "0002";

    /**
     * 顶级运营商-超级管理员
     */
    public static final String ROLE_CODE_FH = "0003";

    /**
     * 顶级运营商-普通管理员
     */
    public static final String ROLE_CODE_FP = "0004";

    /**
     * 运营商-超级管理员
     */
    public static final String ROLE_CODE_SFH = "0005";

    /**
     * 运营商-普通管理员
     */
    public static final String ROLE_CODE_SFP = "0006";

    /**
     * 渠道商-超级管理员
     */
    public static final String ROLE_CODE_SRKFZG = "0007";

    /**
     * 渠道商-普通管理员
     */
    public static final String ROLE_CODE_SRKF = "0008";


}
