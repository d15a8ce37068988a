/*
 * Drives a merchant's Alipay app authorization. getAliPayToken builds a signed authorization URL
 * whose sign is authSign's HMAC of the merchant id and a timestamp. updateAppAuthCode exchanges an
 * app_auth_code for a token, stores it on the merchant and in a refresh-token row, then sets the
 * Alipay merchant row to status 5, and to opened when a shop id comes back. merchantApplyState and
 * refAppAuthTokenState re-check rows at status 6 against Alipay and move them to 5 or keep them at
 * 6. Each Alipay call uses the ISV config that Dictionary.AliIsv returns for the row's aliIsvId.
 */
package com.brivinia.merchant.service.impl;

import com.alipay.api.AlipayApiException;
import com.alipay.api.response.AlipayOpenAuthTokenAppResponse;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.domain.mobilepay.signed.ali.model.PayStatus;
import com.brivinia.agent.VO.AgentAliIsvCommon;
import com.brivitra.domain.payment.model.Dictionary;
import com.brivitra.merchant.domain.model.Merchant;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.domain.model.MerchantRepository;
import com.brivitra.privileges.olddao.dto.MerchantUserCommon;
import com.brivitra.privileges.user.server.UserService;
import com.brivinia.merchant.common.DateUtils;
import com.brivinia.merchant.dao.AgentAliPayMerchantCommonMapper;
import com.brivinia.merchant.dao.AgentAliRefreshTokenCommonMapper;
import com.brivinia.merchant.sal.AlipayInterface;
import com.brivinia.merchant.service.AliPayApplyService;
import com.brivinia.merchant.service.exception.IllegalOperationException;
import com.brivinia.merchant.service.exception.OtherException;
import com.brivinia.partner.platform.dao.AgentAliPayMerchantMapper;
import com.brivinia.partner.platform.dao.AgentAliRefreshTokenMapper;
import com.brivinia.partner.platform.dao.AgentMerchantMapper;
import com.brivinia.partner.platform.dao.AgentMerchantUserMapper;
import com.brivinia.partner.platform.dao.AgentPayMerchantChannelMapper;
import com.brivinia.partner.platform.model.AgentAliPayMerchant;
import com.brivinia.partner.platform.model.AgentAliPayMerchantCriteria;
import com.brivinia.partner.platform.model.AgentAliRefreshToken;
import com.brivinia.partner.platform.model.AgentMerchant;
import com.brivinia.partner.platform.model.AgentMerchantUser;
import com.brivinia.partner.platform.model.AgentPayMerchantChannel;

import java.net.URLEncoder;
import java.util.Date;
import java.util.List;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.codec.digest.HmacAlgorithms;
import org.apache.commons.codec.digest.HmacUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AliPayApplyServiceImpl implements AliPayApplyService {

    @Autowired
    private AgentMerchantMapper merchantMapper;
    @Autowired
    private AgentPayMerchantChannelMapper agentPayMerchantChannelMapper;
    @Autowired
    private AlipayInterface alipayInterface;
    @Autowired
    private UserService userService;
    @Autowired
    private AgentAliPayMerchantMapper agentAliPayMerchantMapper;
    @Autowired
    private AgentAliPayMerchantCommonMapper agentAliPayMerchantCommonMapper;
    @Autowired
    private AgentAliRefreshTokenMapper agentAliRefreshTokenMapper;
    @Autowired
    private AgentAliRefreshTokenCommonMapper agentAliRefreshTokenCommonMapper;
    @Autowired
    private MerchantRepository merchantsRepository;
    @Autowired
    private AgentMerchantUserMapper agentMerchantUserMapper;

    /**
     * openauthT and openauthW are fixed text pieces that getAliPayToken splices around the ISV app
     * id when building the URL; both come from configProperties.
     */
    @Value("#{configProperties['alipay.openauth.T']}")
    private String openauthT;

    @Value("#{configProperties['alipay.openauth.W']}")
    private String openauthW;

    /**
     * The trailing colon gives an empty default when the property is absent. The value is
     * URL-encoded before it is placed in the authorization URL.
     */
    @Value("${alipay.openauth.returnURL:}")
    private String openauthReturnURL;

    /**
     * Key for the HMAC-SHA256 in authSign. Changing it changes every sign produced, so a sign made
     * under the old key will not match one recomputed under the new key.
     */
    @Value("${alipay.openauth.signKey}")
    private String openauthSignKey;

    /**
     * Builds the authorization URL for the user's merchant in this order: the configured prefix,
     * the ISV app id, the configured middle part, the URL-encoded return URL with the merchant id
     * appended unencoded, then the times and sign parameters. Any exception is printed and
     * rethrown wrapped in a RuntimeException.
     */
    @Override
    public String getAliPayToken(Long id) {
    	String str = null;
    	try {
    		MerchantUserCommon myInfo = this.userService.getMyInfo(id);
			 AgentAliPayMerchant agentAliPayMerchant = agentAliPayMerchantCommonMapper.selectByMerchantId(myInfo.getMerchantId());
			 AgentAliIsvCommon agentAliIsvCommon = Dictionary.AliIsv.get(agentAliPayMerchant.getAliIsvId());
			 // The same millisecond value goes into both the times parameter and the signed text,
			 // so the sign always matches the times value sent beside it.
			 long times = System.currentTimeMillis();
			 str = this.openauthT + agentAliIsvCommon.getAppid() + this.openauthW + URLEncoder.encode(this.openauthReturnURL,"UTF-8") + myInfo.getMerchantId() + "&times=" + times + "&sign=" + authSign(myInfo.getMerchantId(), times);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
    	return str;
    }

	/**
	 * Returns the lowercase hex HMAC-SHA256 of "merchantId&times" under openauthSignKey. For
	 * merchant 42 at times 1234 the signed text is "42&1234"; changing either value gives a
	 * different sign.
	 */
	@Override
	public String authSign(Long merchantId, long times) {
		return new HmacUtils(HmacAlgorithms.HMAC_SHA_256, openauthSignKey).hmacHex(merchantId + "&" + times);
	}

	/**
	 * Runs in one Spring transaction. It exchanges app_id and app_auth_code for a token using the
	 * merchant's ISV config, then stores the token, then the refresh token, then queries the shop
	 * to set the Alipay row's state. A null or empty token stops the method before any write, with
	 * Alipay's sub-message as the error text.
	 */
	@Override
	@Transactional
	public void updateAppAuthCode(Long merchantId, String app_id, String app_auth_code) throws Exception {
		 AgentAliPayMerchant agentAliPayMerchant = agentAliPayMerchantCommonMapper.selectByMerchantId(merchantId);
		 AgentAliIsvCommon agentAliIsvCommon = Dictionary.AliIsv.get(agentAliPayMerchant.getAliIsvId());
		 AlipayOpenAuthTokenAppResponse response = alipayInterface.getAuth(app_id, app_auth_code,agentAliIsvCommon);
		 if(response.getAppAuthToken()==null||response.getAppAuthToken().isEmpty()) {
			 throw new OtherException(response.getSubMsg());
		 }
		 //更新商户信息表
		 this.saveToken(response.getAppAuthToken(), merchantId, response.getUserId());
		 this.saveAliRefreshToken(merchantId, response);
		 this.queryAuthenticationState(response.getAppAuthToken(), merchantId,agentAliIsvCommon);
	}

	/**
	 * Writes the token and Alipay user id into the merchant aggregate, then persists it twice: a
	 * normal repository update, then updateMerchantAliTokenAndUserIdAcceptSelf with the same
	 * aggregate. Both calls come after saveToToken, so both see the new values.
	 */
	private void saveToken(String appAuthToken,Long merchantId,String aliUserId) {
		 //商户信息一致性
		 Merchant merchant = merchantsRepository.fromId(new MerchantId(merchantId));
		 merchant.saveToToken(appAuthToken, aliUserId);
		 merchantsRepository.update(merchant);
		 merchantsRepository.updateMerchantAliTokenAndUserIdAcceptSelf(merchant);
	}

	/**
	 * Upserts the merchant's refresh-token row, then also updates by Alipay user id. expiresIn is
	 * parsed as an integer and treated as seconds, then cut to whole days by integer division:
	 * "2592000" gives 2592000/60/60/24 = 30 days, and any value under 86400 gives 0. That day
	 * count is passed to DateUtils.getNextDay together with the current time.
	 */
	private void saveAliRefreshToken(Long merchantId,AlipayOpenAuthTokenAppResponse response) {
		//更新商户支付宝刷新令牌
		 AgentAliRefreshToken param = agentAliRefreshTokenCommonMapper.selectByMerchantId(merchantId);
		 if(param==null) {
			 param = new AgentAliRefreshToken();
			 param.setMerchantId(merchantId);
			 param.setExpiresTime(DateUtils.getNextDay(new Date(), Integer.parseInt(response.getExpiresIn())/60/60/24));
			 param.setRefreshToken(response.getAppRefreshToken());
			 agentAliRefreshTokenMapper.insertSelective(param);
		 }else {
			 param.setRefreshToken(response.getAppRefreshToken());
			 param.setExpiresTime(DateUtils.getNextDay(new Date(), Integer.parseInt(response.getExpiresIn())/60/60/24));
			 agentAliRefreshTokenMapper.updateByPrimaryKeySelective(param);
		}
		 //按支付宝用户更新刷新令牌
		 agentAliRefreshTokenCommonMapper.updateRefreshTokenByAliUserId(DateUtils.getNextDay(new Date(), Integer.parseInt(response.getExpiresIn())/60/60/24), response.getAppRefreshToken(), response.getUserId(), merchantId);
	}

	/**
	 * Re-reads the merchant's Alipay row and sets status 5 unconditionally. payStatus becomes
	 * OPENED only when Alipay returns a shop id for the new token; otherwise it keeps its stored
	 * value.
	 */
	private void queryAuthenticationState(String appAuthToken,Long merchantId,AgentAliIsvCommon agentAliIsvCommon) throws AlipayApiException {
		 AgentAliPayMerchant param = agentAliPayMerchantCommonMapper.selectByMerchantId(merchantId);
		 String shopId = alipayInterface.getShopId(appAuthToken,agentAliIsvCommon);
		 if(shopId != null){
			 param.setPayStatus(PayStatus.OPENED.getCode());
		 }
		 param.setStatus((byte)5);
		 agentAliPayMerchantMapper.updateByPrimaryKeySelective(param);
	}

	/**
	 * Returns the merchant's Alipay row, first revalidating it when its status is 6. The row is
	 * read a second time so the caller sees the status and shop id that refAppAuthTokenState may
	 * have just written. With no row the result is null, and exceptions are printed and rethrown
	 * unchanged.
	 */
	@Override
	public AgentAliPayMerchant merchantApplyState(AgentAliPayMerchant param) throws Exception {
		// This placeholder is never returned, because the query result replaces it before any
		// return.
		AgentAliPayMerchant agentAliPayMerchant = new AgentAliPayMerchant();
		try {
			agentAliPayMerchant = agentAliPayMerchantCommonMapper.selectByMerchantId(param.getMerchantId());
			if(!(agentAliPayMerchant == null)){
				if(agentAliPayMerchant.getStatus() == (byte)6){
					refAppAuthTokenState(agentAliPayMerchant.getMerchantId());
				}
			}
			agentAliPayMerchant = agentAliPayMerchantCommonMapper.selectByMerchantId(param.getMerchantId());
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return agentAliPayMerchant;
	}

	/**
	 * Inserts the Alipay merchant row and a pay-channel row with isSigned 1 and payChannelId 4 in
	 * one transaction. Any exception is wrapped in a RuntimeException, which Spring's default rule
	 * rolls back, so neither insert survives a failure. The return value is only the first
	 * insert's row count.
	 */
	@Override
	@Transactional
	public int insertMerchantIdAndId(AgentAliPayMerchant param) {
		int num = 0;
		try {
			num = agentAliPayMerchantMapper.insertSelective(param);
			AgentPayMerchantChannel agentPayMerchantChannel = new AgentPayMerchantChannel();
			agentPayMerchantChannel.setIsSigned((byte)1);
			agentPayMerchantChannel.setMerchantId(param.getMerchantId());
			agentPayMerchantChannel.setPayChannelId(4);
			agentPayMerchantChannelMapper.insertSelective(agentPayMerchantChannel);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return num;
	}

	/**
	 * Asks Alipay whether the merchant's stored app auth token is valid. An exact "valid" sets
	 * status 5 and stores the shop id when one comes back; any other state sets status 6. The
	 * result is written back to the Alipay row.
	 */
	public void refAppAuthTokenState(Long merchantId) throws Exception {
		try {
			AgentAliPayMerchant agentAliPayMerchant = agentAliPayMerchantCommonMapper.selectByMerchantId(merchantId);
			AgentMerchant agentMerchant = merchantMapper.selectByPrimaryKey(merchantId);
			AgentAliIsvCommon agentAliIsv = Dictionary.AliIsv.get(agentAliPayMerchant.getAliIsvId());
			String state =  alipayInterface.refAppAuthTokenState(agentMerchant.getAppAuthToken(),agentAliIsv);
			if(state.equals("valid")){
				String shopId = alipayInterface.getShopId(agentMerchant.getAppAuthToken(),agentAliIsv);
				if(shopId != null){
					agentAliPayMerchant.setShopId(shopId);
				}
				
				agentAliPayMerchant.setStatus((byte)5);
			}else{
				agentAliPayMerchant.setStatus((byte)6);
			}
			agentAliPayMerchantMapper.updateByPrimaryKeySelective(agentAliPayMerchant);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Back-fills shop ids for each status-5 Alipay row whose shop id is null or empty, using each
	 * merchant's stored token. The return value sums the update counts, so rows where Alipay
	 * returns no shop id are not counted. An exception from any call ends the loop partway
	 * through.
	 */
	@Override
	public int initShopId() throws AlipayApiException {
		List<AgentAliPayMerchant> param = agentAliPayMerchantCommonMapper.selectByStatus(5);
		int num = 0;
		for(AgentAliPayMerchant info : param){
			if(info.getShopId() == null || "".equals(info.getShopId())){
				AgentAliIsvCommon isvCommon = Dictionary.AliIsv.get(info.getAliIsvId());
				AgentMerchant merchant = merchantMapper.selectByPrimaryKey(info.getMerchantId());
				String shopId = alipayInterface.getShopId(merchant.getAppAuthToken(), isvCommon);
				if(shopId != null){
					info.setShopId(shopId);
					num += agentAliPayMerchantMapper.updateByPrimaryKeySelective(info);
				}
			}
		}
		return num;
	}

	/**
	 * Sets payStatus to OPENED for one Alipay row. The row must belong to the given merchant and
	 * be at status 5; otherwise the method throws IllegalOperationException.
	 */
	@Override
	public void openAlipay(Long merchantId, Long id) throws BaseException {
		 AgentAliPayMerchant agentAliPayMerchant =agentAliPayMerchantMapper.selectByPrimaryKey(id);
	        if (!agentAliPayMerchant.getMerchantId().equals(merchantId) || !agentAliPayMerchant.getStatus().equals((byte) 5)) {
	            throw new IllegalOperationException();
	        }
	        // The update repeats the id, merchant and status-5 conditions. If the row's status
	        // changed after the read above, zero rows are updated and no error is raised.
	        AgentAliPayMerchantCriteria agentAliPayMerchantCriteria = new AgentAliPayMerchantCriteria();
	        agentAliPayMerchantCriteria.createCriteria().andIdEqualTo(id).andMerchantIdEqualTo(merchantId).andStatusEqualTo((byte) 5);
	        // The fresh object carries only id and payStatus, so the selective update changes no
	        // other column.
	        AgentAliPayMerchant newagentAliPayMerchant = new AgentAliPayMerchant();
	        newagentAliPayMerchant.setId(id);
	        newagentAliPayMerchant.setPayStatus(PayStatus.OPENED.getCode());
	        agentAliPayMerchantMapper.updateByExampleSelective(newagentAliPayMerchant, agentAliPayMerchantCriteria);
	}

	/**
	 * Compares the MD5 hex of the given password with the stored password of the agent merchant
	 * user with this id. The comparison is case-sensitive, so the stored value must be lowercase
	 * hex as md5Hex produces. A mismatch throws BaseException with code 00002.
	 */
	@Override
	public void passwordCheck(Long id, String password) throws BaseException {
		String encodePassWord = DigestUtils.md5Hex(password);
        AgentMerchantUser user = agentMerchantUserMapper.selectByPrimaryKey(id);
        if (!encodePassWord.equals(user.getPassword())) {
            throw new BaseException("00002", "验证失败");
        }
	}


}
