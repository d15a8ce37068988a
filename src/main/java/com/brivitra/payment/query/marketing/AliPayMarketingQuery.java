/*
 * Runs a marketing campaign request built from one app id, bound mobile and campaign id, then
 * copies the displayName and prizeAmount values of the JSON string it returns into a DTO.
 */
package com.brivitra.payment.query.marketing;

import com.brivitra.domain.payment.service.pay.marketing.model.AlipayMarketingCampaign;
import com.brivitra.payment.query.marketing.condition.AlipayMarketingCondition;
import com.brivitra.payment.query.marketing.dto.AlipayMarketingDTO;

import net.sf.json.JSONObject;

import org.springframework.stereotype.Component;

@Component
public class AliPayMarketingQuery {
    public AlipayMarketingDTO receiveRedPackage(AlipayMarketingCondition alipayMarketingCommand) throws Exception {
        AlipayMarketingDTO alipayMarketingDTO=new AlipayMarketingDTO();
        AlipayMarketingCampaign  alipayMarketingCampaign =new AlipayMarketingCampaign(alipayMarketingCommand.getAppId(),alipayMarketingCommand.getBindMobile(),alipayMarketingCommand.getCampId());
        String result=alipayMarketingCampaign.execute();
        // A null or empty result yields a DTO with every field unset; otherwise the string must
        // parse as a JSON object holding both keys.
        if(result!=null&&!result.isEmpty()){
            JSONObject jsonResult=JSONObject.fromObject(result);
            alipayMarketingDTO.setDisplayName(jsonResult.getString("displayName"));
            alipayMarketingDTO.setPrizeAmount(jsonResult.getString("prizeAmount"));
        }
        return alipayMarketingDTO;
    }
}
