/*
 * Adds a membership card id to the inherited AgentWXPublicFans fan record.
 */
package com.brivitra.merchantmodule.domain.wxPublicUserInfo.model.analyze.wx_public;

import com.brivinia.partner.platform.model.AgentWXPublicFans;
import lombok.Data;

@Data
public class WxPublicFansInfo extends AgentWXPublicFans {

    private String membershipCardId;

}
