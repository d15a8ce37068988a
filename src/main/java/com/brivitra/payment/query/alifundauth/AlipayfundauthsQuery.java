/*
 * Resolves Alipay fund-authorization data through the injected mapper. It fetches freeze details
 * by order id, and it reconciles a merchant operation number with an external trade number. Both
 * reconciling overloads accept either identifier. When both are given they must match, and a
 * BaseException is thrown when neither is given or the lookup fails.
 */
package com.brivitra.payment.query.alifundauth;

import com.brivitra.commons.exception.BaseException;
import com.brivitra.payment.query.alifundauth.dal.mapper.AliPayFundAuthMapper;
import com.brivitra.payment.query.alifundauth.dto.FreezeInfoDTO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AlipayfundauthsQuery {

	@Autowired
	private AliPayFundAuthMapper aliPayFundAuthMapper;

	/**
	 * A null id is rejected before any query runs, but a missing row is passed back as whatever
	 * the mapper returns.
	 */
	public FreezeInfoDTO freezeInfo(Long orderId) {
		if (orderId == null) {
			throw new BaseException("080000", "查询数据有误");
		}
		FreezeInfoDTO freezeInfoDTO = aliPayFundAuthMapper.infoByOrderId(orderId);
		return freezeInfoDTO;
	}
	/**
	 * A value counts as blank only when it is null or empty, so whitespace counts as present. If
	 * only the operation number is given, it is returned without a lookup. If only the trade
	 * number is given, the freeze table is searched first and the unfreeze table is the fallback.
	 */
	public String findOutOperationNumWithOutTradeNo(String outOperationNum, String outTradeNo){
		if(outOperationNum != null && !"".equals(outOperationNum)) {
			if(outTradeNo != null && !"".equals(outTradeNo)) {
				String outOperationNumFromDB = aliPayFundAuthMapper.findByOutTradeNoInFreeze(outTradeNo);
				if(outOperationNumFromDB == null) {
					outOperationNumFromDB = aliPayFundAuthMapper.findByOutTradeNoInUnfreeze(outTradeNo);
				}
				// A record that is not found yields null, which fails this match, so the error
				// reports no association rather than not-found.
				if(outOperationNum.equals(outOperationNumFromDB)) {
					return outOperationNum;
				}else {
					throw new BaseException("300", "商户授权操作流水号与外部订单号非关联");
				}
			}else {
				return outOperationNum;
			}
		}else {
			if(outTradeNo != null && !"".equals(outTradeNo)) {
				String outOperationNumFromDB = aliPayFundAuthMapper.findByOutTradeNoInFreeze(outTradeNo);
				if(outOperationNumFromDB == null) {
					outOperationNumFromDB = aliPayFundAuthMapper.findByOutTradeNoInUnfreeze(outTradeNo);
				}
				if(outOperationNumFromDB == null) {
					throw new BaseException("301", "订单不存在");
				}
				return outOperationNumFromDB;
			}else {
				throw new BaseException("300", "商户授权操作流水号与外部订单号中必须传一个");
			}
		}
	}
	
	/**
	 * The rules match the two-argument form, except that operationType picks one table: "0" means
	 * freeze and "1" means unfreeze. Any other value, null included, throws an error, and there is
	 * no fallback between the tables.
	 */
	public String findOutOperationNumWithOutTradeNo(String outOperationNum, String outTradeNo, String operationType){
		if(outOperationNum != null && !"".equals(outOperationNum)) {
			if(outTradeNo != null && !"".equals(outTradeNo)) {
				String outOperationNumFromDB;
				if("0".equals(operationType)) {
					outOperationNumFromDB = aliPayFundAuthMapper.findByOutTradeNoInFreeze(outTradeNo);
				}else if("1".equals(operationType)) {
					outOperationNumFromDB = aliPayFundAuthMapper.findByOutTradeNoInUnfreeze(outTradeNo);
				}else {
					throw new BaseException("301", "查询操作类型有误");
				}
				if(outOperationNum.equals(outOperationNumFromDB)) {
					return outOperationNum;
				}else {
					throw new BaseException("300", "商户授权操作流水号与外部订单号非关联");
				}
			}else {
				// On this path operationType is never checked.
				return outOperationNum;
			}
		}else {
			if(outTradeNo != null && !"".equals(outTradeNo)) {
				String outOperationNumFromDB;
				if("0".equals(operationType)) {
					outOperationNumFromDB = aliPayFundAuthMapper.findByOutTradeNoInFreeze(outTradeNo);
				}else if("1".equals(operationType)) {
					outOperationNumFromDB = aliPayFundAuthMapper.findByOutTradeNoInUnfreeze(outTradeNo);
				}else {
					throw new BaseException("301", "查询操作类型有误");
				}
				if(outOperationNumFromDB == null) {
					throw new BaseException("301", "订单不存在");
				}
				return outOperationNumFromDB;
			}else {
				throw new BaseException("300", "商户授权操作流水号与外部订单号中必须传一个");
			}
		}
	}
}
