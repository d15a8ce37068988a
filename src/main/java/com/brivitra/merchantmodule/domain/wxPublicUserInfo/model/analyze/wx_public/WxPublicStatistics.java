/*
 * Four boxed counters for new users, page reads, shares and cancelled users; each stays null until
 * set.
 */
package com.brivitra.merchantmodule.domain.wxPublicUserInfo.model.analyze.wx_public;

import lombok.Data;

@Data
public class WxPublicStatistics {

    private Integer newUser;

    private Integer intPageReadCount;

    private Integer shareCount;

    private Integer cancleUser;
}
