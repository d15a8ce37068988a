/*
 * Acts as a database liveness check. It runs the mapper's current-date query, discards the result
 * and returns true; on any exception it logs the failure and returns false instead of throwing.
 */
package com.brivinia.merchant.service.impl;

import com.brivinia.merchant.dao.DetectingSysMapper;
import com.brivinia.merchant.service.DetectingSysService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DetectingSysServiceImpl implements DetectingSysService {
	private static final Logger log = LoggerFactory.getLogger(DetectingSysServiceImpl.class);

	@Autowired
	private DetectingSysMapper detectingSysMapper;

	@Override
	public Boolean getNowDate() {
		try {
			detectingSysMapper.getNowDate();
			return true;
		} catch (Exception e) {
			log.error("数据库连接检测失败", e);
			return false;
		}
	}

}
