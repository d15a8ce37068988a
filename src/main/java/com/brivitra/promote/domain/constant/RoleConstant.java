/*
 * Maps eight four-digit role code strings to Long role ids and names each code as a String
 * constant, so a code such as "0003" read from ROLE_CODE_FH can be turned into its id 3L through
 * AGENT_ROLE.
 */
package com.brivitra.promote.domain.constant;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 角色常量
 */
public class RoleConstant {
    /**
     * 代理商角色
     */
    public static Map<String,Long> AGENT_ROLE = new HashMap<String, Long>(){
        {
            // The map is filled by an instance initializer of an anonymous HashMap subclass; each
            // key maps to the Long of its own numeric value, so "0005" gives 5L, and the keys
            // match the ROLE_CODE_ constants below.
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

    public static final String ROLE_CODE_SRH = "0001";//服务商法人或其他联系人
    public static final String ROLE_CODE_SRP = "0002";//服务商负责人
    public static final String ROLE_CODE_FH = "0003";//运营商法人或其他联系人
    public static final String ROLE_CODE_FP = "0004";//运营商负责人
    public static final String ROLE_CODE_SFH = "0005";//代理商法人或其他联系人
    public static final String ROLE_CODE_SFP = "0006";//代理商负责人
    public static final String ROLE_CODE_SRKFZG = "0007";//服务商开发主管
    public static final String ROLE_CODE_SRKF = "0008";//服务商开发
}
