package com.brivinia.merchant.service;

import com.brivitra.commons.exception.BaseException;

/**
 * 商户功能业务接口
 *
 */
public interface ProductService {

	/**
	 * 产品开通申请
	 * @param merchantId 商户ID
	 * @param productId 产品ID
	 * @throws BaseException
	 */
	void productApply(Long merchantId, Long productId) throws BaseException;
}
