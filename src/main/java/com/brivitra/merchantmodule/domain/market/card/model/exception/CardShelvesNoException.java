/*
 * Code 012009; message says to create a card shelf before adding it to a custom menu.
 */
package com.brivitra.merchantmodule.domain.market.card.model.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 卡券货架不存在
 */
public class CardShelvesNoException extends BaseException {

    public CardShelvesNoException() {
        super("012009", "请先创建卡券货架，然后再在自定义菜单中添加");
    }

}
