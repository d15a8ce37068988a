/*
 * Lombok data holder for the appId and key used in a lookup.
 */
package com.brivitra.merchantmodule.extendapplication.query.condition;

import lombok.Data;

/**
 * 按appId和key查开放应用
 */
@Data
public class OpenApplicationCondition {
    private String appId;
    private String key;
}
