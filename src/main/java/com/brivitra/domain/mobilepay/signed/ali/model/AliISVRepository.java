/*
 * Spring bean that loads AliISV from InAliIsv rows through the mapper. fromId returns null when no
 * row has the key, while update and save have empty bodies.
 */
package com.brivitra.domain.mobilepay.signed.ali.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.partner.platform.dao.InAliIsvMapper;
import com.brivitra.partner.platform.model.InAliIsv;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AliISVRepository implements Repository<AliISV, AliISVId>{

	@Autowired
	private InAliIsvMapper inAliIsvMapper;
	
	@Override
	public AliISV fromId(AliISVId aliISVId) {
		InAliIsv inAliIsv = inAliIsvMapper.selectByPrimaryKey(aliISVId.getId());
		if (inAliIsv == null) {
			return null;
		}
		// Maps the record's eight fields by position onto the AliISV constructor, so this call
		// must be kept in step with that parameter order.
		AliISV aliISV = new AliISV(inAliIsv.getName(), inAliIsv.getPid(), inAliIsv.getAppid(), inAliIsv.getAliKey(), inAliIsv.getPublicKey(), inAliIsv.getThisProrata(), inAliIsv.getNewProrata(), inAliIsv.getEffectTime());
		return aliISV;
	}

	@Override
	public void update(AliISV aliISV) {

	}

	@Override
	public void save(AliISV aliISV) {

	}
}
