/*
 * Reads and writes a merchant's authorization record for one applet product, setting its
 * timestamps in Java before each write so the mapper receives them already filled.
 */
package com.brivinia.partner.platform.service.applet;

import com.brivinia.partner.platform.dao.AgentWXAppletTokenMapper;
import com.brivinia.partner.platform.model.AgentWXAppletToken;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import java.util.Date;

/**
 * 商户小程序授权信息
 */
@Service
public class AgentWXAppletTokenService {

    @Autowired
    private AgentWXAppletTokenMapper agentWXAppletTokenMapper;

    /**
     * 商户某个小程序产品的授权信息，没有时为 null
     */
    public AgentWXAppletToken find(Long merchantId, Long productId) {
        return agentWXAppletTokenMapper.selectByMerchantIdAndProductId(merchantId, productId);
    }

    public int insertSelective(AgentWXAppletToken token) {
        // One Date instance fills both fields, so a new record starts with createTime equal to
        // updateTime, and the caller's object is changed in place.
        Date now = new Date();
        token.setCreateTime(now);
        token.setUpdateTime(now);
        return agentWXAppletTokenMapper.insertSelective(token);
    }

    public int updateByIdSelective(AgentWXAppletToken token) {
        // Only updateTime is set here; createTime on the passed object stays whatever the caller
        // put there.
        token.setUpdateTime(new Date());
        return agentWXAppletTokenMapper.updateByPrimaryKeySelective(token);
    }
}
