/*
 * Reads values from a configuration table keyed by item code, using the mapper's example-criteria
 * query. Each lookup builds a criteria object, selects every matching row and returns the value of
 * the first row, or null when nothing matches. Nothing is cached, so every call goes through the
 * mapper to the table.
 */
package com.brivitra.domain.payment.service.config;

import com.brivitra.partner.platform.dao.CsCsscodeConfMapper;
import com.brivitra.partner.platform.model.InCsCsscodeConf;
import com.brivitra.partner.platform.model.InCsCsscodeConfExample;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CsCssconfig {

	private static final Logger log = LoggerFactory.getLogger(CsCssconfig.class);

	@Autowired
	CsCsscodeConfMapper csCsscodeConfMapper;

	/**
	 * Queries the fixed item code BLUESEA and returns the first row's value, or null when no row
	 * is found.
	 */
	public String getItemValue(String itemCode) {

		InCsCsscodeConfExample example = new InCsCsscodeConfExample();
		example.createCriteria().andItemCodeEqualTo("BLUESEA");

		List<InCsCsscodeConf> inCsCsscodeConfs = csCsscodeConfMapper.selectByExample(example);

		if (inCsCsscodeConfs != null && inCsCsscodeConfs.size() > 0) {
			InCsCsscodeConf inCsCsscodeConf = inCsCsscodeConfs.get(0);
			return inCsCsscodeConf.getItemValue();
		}
		return null;
	}

	public String getItemValuePublic(String itemCode) {
		log.info("获取电信标识入参====" + itemCode);
		String label = "好码齐";
		InCsCsscodeConfExample example = new InCsCsscodeConfExample();
		example.createCriteria().andItemCodeEqualTo(itemCode);

		List<InCsCsscodeConf> inCsCsscodeConfs = csCsscodeConfMapper.selectByExample(example);

		// When several rows share the code, only the first one the mapper returns is used. With no
		// match the method returns null, not the initial label.
		if (inCsCsscodeConfs != null && inCsCsscodeConfs.size() > 0) {
			InCsCsscodeConf inCsCsscodeConf = inCsCsscodeConfs.get(0);
			label = inCsCsscodeConf.getItemValue();
			log.info("返回电信产品标识====="+label);
			return label;
		}
		return null;
	}

	/**
	 * Same lookup as getItemValuePublic but without logging. It returns the first matching row's
	 * value, or null when the list is null or empty.
	 */
	public String getItemValueByCode(String itemCode) {

		InCsCsscodeConfExample example = new InCsCsscodeConfExample();
		example.createCriteria().andItemCodeEqualTo(itemCode);

		List<InCsCsscodeConf> inCsCsscodeConfs = csCsscodeConfMapper.selectByExample(example);

		if (inCsCsscodeConfs != null && inCsCsscodeConfs.size() > 0) {
			InCsCsscodeConf inCsCsscodeConf = inCsCsscodeConfs.get(0);
			return inCsCsscodeConf.getItemValue();
		}
		return null;
	}

}
