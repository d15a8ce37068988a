/*
 * Passes a product application straight to ProductApplication.audit with the supplied user id and
 * product id; this class adds no checks of its own, and BaseException from that call propagates.
 */
package com.brivinia.merchant.service.impl;

import com.brivitra.commons.exception.BaseException;
import com.brivitra.merchantmodule.product.application.ProductApplication;
import com.brivinia.merchant.service.ProductService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ProductServiceImpl implements ProductService {

	@Autowired
	private ProductApplication productApplication;

	/**
	 * 申请开通产品(调用方传登录用户ID):写入产品审核记录
	 */
	@Override
	public void productApply(Long merchantId, Long productId) throws BaseException {
		productApplication.audit(merchantId, productId);
	}
}
