/*
 * Business exception for an Alipay payment record that does not exist, carrying error code 016001.
 */
package com.brivitra.domain.aliisv.exception;

import com.brivitra.commons.exception.BaseException;

public class ALiIsvNotExistException extends BaseException {

  public ALiIsvNotExistException(){
    super("016001", "支付宝支付不存在");
  }
}
