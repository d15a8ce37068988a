/*
 * Card exception, code 012009, telling the user to create a card shelf before adding it to the
 * custom menu.
 */
package com.brivitra.domain.market.card.model.exception;

import com.brivitra.commons.exception.BaseException;

public class CardShelvesNoException extends BaseException {
    public CardShelvesNoException() {
        super("012009","请先创建卡券货架，然后再在自定义菜单中添加");
    }
}
