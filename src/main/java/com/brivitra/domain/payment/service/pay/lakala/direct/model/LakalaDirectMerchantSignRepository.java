/*
 * Resolves a merchant's signing record for one pay channel so the payment transaction can read its
 * mchId. fromMerchantId filters the stored sign rows by merchant id and channel id through the
 * injected AgentSignLaCaraMapper and requires exactly one match. On success it logs the mchId. Any
 * other count throws, so the method never returns null.
 */
package com.brivitra.domain.payment.service.pay.lakala.direct.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.payment.lakala.model.LakalaDirectMerchantSignId;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivinia.partner.platform.dao.AgentSignLaCaraMapper;
import com.brivinia.partner.platform.model.AgentSignLaCara;
import com.brivinia.partner.platform.model.AgentSignLaCaraCriteria;

import java.util.List;

import org.jdom.IllegalDataException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("lakalaDirectMerchantSignRepository")
public class LakalaDirectMerchantSignRepository implements Repository<LakalaDirectMerchantSign, LakalaDirectMerchantSignId>{
    
    private static final Logger log = LoggerFactory.getLogger(LakalaDirectMerchantSignRepository.class);

	@Autowired
	private AgentSignLaCaraMapper agentSignLaCaraMapper;
	
	@Override
	public LakalaDirectMerchantSign fromId(LakalaDirectMerchantSignId id) {
		return null;
	}

	@Override
	public void update(LakalaDirectMerchantSign entity) {
		
	}

	@Override
	public void save(LakalaDirectMerchantSign entity) {
		
	}

	/**
	 * Both arguments are dereferenced at once, so they must be non-null. The channel id is cast to
	 * int to fit the criteria method.
	 */
	public LakalaDirectMerchantSign fromMerchantId(MerchantId merchantId, PayChannelId payChannelId) {
		
		AgentSignLaCaraCriteria agentSignLaCaraCriteria = new AgentSignLaCaraCriteria();
		agentSignLaCaraCriteria.createCriteria()
		                        .andMerchantIdEqualTo(merchantId.getId())
		                        .andPayChannelIdEqualTo((int) payChannelId.getId());
		List<AgentSignLaCara> agentSignLaCaras = agentSignLaCaraMapper.selectByExample(agentSignLaCaraCriteria);
		// Exactly one row is required. Zero rows and two or more rows both fall to the else
		// branch; for example, a merchant with two rows for the same channel is rejected rather
		// than given the first.
		if(agentSignLaCaras.size() == 1){
			AgentSignLaCara agentSignLaCara = agentSignLaCaras.get(0);
			String mchId = agentSignLaCara.getMchId();
			log.info("拉卡拉支付签约信息。。。mchId=" + mchId);
			LakalaDirectMerchantSign lakalaDirectMerchantSign = new LakalaDirectMerchantSign(mchId, agentSignLaCara.getPayChannelId());
			return lakalaDirectMerchantSign;
		}else{
		    log.info("拉卡拉支付签约信息...ERROR");
			// IllegalDataException from org.jdom is unchecked, so it passes out of execute and
			// snyc without being declared.
			throw new IllegalDataException("签约信息异常，请联系管理员");
		}
	}
	
}
