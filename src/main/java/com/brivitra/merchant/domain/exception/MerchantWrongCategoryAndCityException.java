/*
 * Rejects a merchant change whose province, city or business category fails validation, using code
 * 003006.
 */
package com.brivitra.merchant.domain.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 商户的省市或者经营类目错误
 */
public class MerchantWrongCategoryAndCityException extends BaseException {

    public MerchantWrongCategoryAndCityException(){
        super("003006","省市或者经营类目校验不通过，修改失败");
    }

}
