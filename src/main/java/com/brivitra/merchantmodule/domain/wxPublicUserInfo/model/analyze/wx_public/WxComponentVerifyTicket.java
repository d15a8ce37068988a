/*
 * Target for JAXB unmarshalling of an XML message whose root element is named xml, holding the app
 * id, a seconds timestamp, the info type and the decrypted verify ticket.
 */
package com.brivitra.merchantmodule.domain.wxPublicUserInfo.model.analyze.wx_public;

import lombok.Data;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Field access binds the capitalized field names straight to matching XML elements; property
 * access would use decapitalized names such as appId instead.
 */
@Data
@XmlRootElement(name = "xml")
@XmlAccessorType(XmlAccessType.FIELD)
public class WxComponentVerifyTicket {

    /**开放平台的appId*/
    private String AppId;
    /**时间戳 如1403610513*/
    private Long CreateTime;
    /**公众平台推送component_verify_ticket协议固定
     * ticket字段 为ComponentVerifyTicket*/
    private String InfoType;
    /** 对公众平台发送给公众平台开放平台的ticket进行解密后的ticket**/
    private String ComponentVerifyTicket;
}
