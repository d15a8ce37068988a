/*
 * Business error with code 004002, thrown when an audit record does not exist.
 */
package com.brivitra.product.domain.model;

import com.brivitra.commons.exception.BaseException;

public class ProductNoExitException extends BaseException {

  public ProductNoExitException() {
    super("004002", "审核记录不存在");
  }

}
