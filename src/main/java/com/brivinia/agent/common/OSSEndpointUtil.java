/*
 * Rewrites a string containing a region name into that region's internal endpoint name by plain
 * substring replacement, driven by a fixed lookup table.
 */
package com.brivinia.agent.common;

import java.util.HashMap;
import java.util.Map;

public class OSSEndpointUtil {
    static Map<String, String> REGION_TO_VPCENDPOINT = new HashMap<String, String>() {{
        put("oss-cn-hangzhou", "vpc100-oss-cn-hangzhou");
        put("oss-cn-shanghai", "vpc100-oss-cn-shanghai");
        put("oss-cn-qingdao", "vpc100-oss-cn-qingdao");
        put("oss-cn-beijing", "vpc100-oss-cn-beijing");
        put("oss-cn-shenzhen", "vpc100-oss-cn-shenzhen");
        put("oss-us-west-1", "vpc100-oss-us-west-1");
        put("oss-us-east-1", "oss-us-east-1-internal");
        put("oss-ap-southeast-1", "vpc100-oss-ap-southeast-1");
        put("oss-ap-southeast-2", "vpc100-oss-ap-southeast-2");
        put("oss-ap-northeast-1", "oss-ap-northeast-1-internal");
        put("oss-eu-central-1", "oss-eu-central-1-internal");
        put("oss-me-east-1", "oss-me-east-1-internal");
    }};


    /**
     * Only the first matching entry, in HashMap iteration order, is applied. The !contains(value)
     * check makes repeated calls harmless: "oss-cn-hangzhou.x" becomes "vpc100-oss-cn-hangzhou.x",
     * and a second call returns that unchanged instead of prefixing "vpc100-" again. A null str
     * throws NullPointerException.
     */
    public static String regionReplaceToVPCEndpoint(String str){
        for (Map.Entry<String, String> entry : REGION_TO_VPCENDPOINT.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if(str.contains(key) && !str.contains(value)){
                return str.replace(key,value);
            }
        }
        return str;

    }





}
