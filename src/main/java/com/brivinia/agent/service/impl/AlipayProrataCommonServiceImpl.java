/*
 * Reads and updates the Alipay profit-share setting, which is a single row keyed by
 * Dictionary.ALIPAY_PRORATA. info returns that row or throws MyException if it is absent. edit
 * requires a new rate and an effect time and writes only those two onto the row. In both methods
 * MyException is rethrown without printing, while other exceptions are printed and rethrown.
 */
package com.brivinia.agent.service.impl;

import com.brivinia.agent.VO.AgentProrataALiPayCommon;
import com.brivinia.agent.VO.Dictionary;
import com.brivinia.agent.common.MyException;
import com.brivinia.agent.service.AlipayProrataCommonService;
import com.brivinia.partner.platform.dao.AgentProrataAlipayMapper;
import com.brivinia.partner.platform.model.AgentProrataAlipay;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 分润说明逻辑实现
 */
@Service
public class AlipayProrataCommonServiceImpl implements AlipayProrataCommonService {

	@Autowired
	protected AgentProrataAlipayMapper agentProrataAlipayMapper;

	@Override
	public AgentProrataAlipay info() throws MyException, Exception {
		try {
			AgentProrataAlipay apap = agentProrataAlipayMapper.selectByPrimaryKey( Dictionary.ALIPAY_PRORATA );
			if (apap == null) {
				throw new MyException( "非法访问" );
			}
			return apap;
		} catch (MyException e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	public void edit( AgentProrataALiPayCommon vo ) throws MyException, Exception {
		try {
			// A fresh object is used so that only the id, newProrata and effectTime from vo reach
			// the selective update. Other fields in vo are not passed on.
			AgentProrataALiPayCommon apap = new AgentProrataALiPayCommon();
			if (vo.getEffectTime() == null || vo.getNewProrata() == null) {
				throw new MyException( "参数缺失" );
			}
			apap.setId( Dictionary.ALIPAY_PRORATA );
			apap.setNewProrata( vo.getNewProrata() );
			apap.setEffectTime( vo.getEffectTime() );
			// The update's row count is not checked, so a missing settings row does not raise an
			// error here.
			agentProrataAlipayMapper.updateByPrimaryKeySelective( apap );
		} catch (MyException e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}

}
