/*
 * Certificate validity period held as three Strings set once through the constructor, with getters
 * and no setters.
 */
package com.brivitra.domain.mobilepay.signed.wx.model;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 证件有效期：开始、结束，是否长期
 */
@Getter
@AllArgsConstructor
public class Term {

    private String startTime;

    private String endTime;

    private String isLong;
}
