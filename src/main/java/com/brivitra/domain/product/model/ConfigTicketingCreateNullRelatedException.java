/*
 * A business exception with code 017020 and a fixed message saying that adding related data
 * failed.
 */
package com.brivitra.domain.product.model;

import com.brivitra.commons.exception.BaseException;

public class ConfigTicketingCreateNullRelatedException extends BaseException{

    public ConfigTicketingCreateNullRelatedException(){
        super("017020", "关联数据发生错误，增加失败");
    }

}
