// Stand-in for the com.brivitra.sdkpay.utils.JacksonUtils class of the 进件 SDK (no registry serves it): only the members the callers use.
package com.brivitra.sdkpay.utils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

public class JacksonUtils {

    public static String toJson(ObjectMapper objectMapper, Object value) {
        try {
            return objectMapper.writeValueAsString(value);
        } catch (JsonProcessingException e) {
            return String.valueOf(value);
        }
    }
}
