package com.brivinia.merchant.VO.code;

/**
 * 微信卡券 参数签名用于前端使用
 */
public class CardHtmlSignaDto {
    /**
     * Both parts are plain references with no JsonInclude rule. By default a null one is still
     * written as null.
     */
    private ChooseAddCard chooseAddCard;

    private ConfigCard configCard;

    public ChooseAddCard getChooseAddCard() {
        return chooseAddCard;
    }

    public void setChooseAddCard(ChooseAddCard chooseAddCard) {
        this.chooseAddCard = chooseAddCard;
    }

    public ConfigCard getConfigCard() {
        return configCard;
    }

    public void setConfigCard(ConfigCard configCard) {
        this.configCard = configCard;
    }
}
