/*
 * Queue message filled by RedisSMSInterfaceImpl and UserApplication and serialized to JSON: the
 * flag as type, the phone number as rec_num, the CodeMsg JSON as sms_param and the push parameters
 * as message.
 */
package com.brivitra.publicmodule.message.impl;

/**
 * 放入短信队列的消息
 */
public class MobileMsg {

    private Integer type;

    private String rec_num;

    private String sms_param;

    private String[] message;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getRec_num() {
        return rec_num;
    }

    public void setRec_num(String rec_num) {
        this.rec_num = rec_num;
    }

    public String getSms_param() {
        return sms_param;
    }

    public void setSms_param(String sms_param) {
        this.sms_param = sms_param;
    }

    public String[] getMessage() {
        return message;
    }

    public void setMessage(String[] message) {
        this.message = message;
    }
}
