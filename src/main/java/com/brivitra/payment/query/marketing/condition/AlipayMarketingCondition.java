/*
 * Carries the three string inputs that the query passes to the campaign constructor.
 */
package com.brivitra.payment.query.marketing.condition;

import lombok.Data;

@Data
public class AlipayMarketingCondition {
    private String bindMobile;
    private String campId;
    private String appId;
}
