/*
 * Geocodes an address by sending a GET request to the Baidu geocoder with JSON output, returning
 * the raw response body on success.
 */
package com.brivinia.agent.common;

import java.net.URLEncoder;

public class GPSAddressUtil {
    private final static String AK = "YOUR_BAIDU_AK";
    private final static String BAIDU_URI = "http://api.map.baidu.com/geocoder/v2/";
    public static String getGPSAddress(String address,String type) throws Exception{
        String  baseUrl = BAIDU_URI+"?output=json&ak="+AK;
        // Only the address is URL-encoded as UTF-8; type is added as given, so it must already be
        // safe to place in a URL.
        String url = baseUrl+"&address="+ URLEncoder.encode(address, "UTF-8") +"&ret_coordtype="+type;
        HttpMinimalUtils.RequestResult requestResult = HttpMinimalUtils.get(url);

        // Only status 200 returns the body; any other status, including other 2xx codes, throws a
        // plain Exception.
        if (requestResult.status == 200) {
            return requestResult.content;
        } else {
            throw new Exception("请求异常");
        }
    }

}
