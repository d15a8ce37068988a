/*
 * Holds one stored api ticket for a public account, keyed by a WxPublicUserInfoId, along with its
 * expiry text and its creation and update timestamps. Callers build a new ticket with the
 * three-argument constructor and change it with editWxRefreshApiTicket.
 * WxRefreshApiTicketRepository rebuilds stored tickets with the five-argument constructor.
 */
package com.brivitra.domain.wxRefreshApiTicket.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.wxPublicUserInfo.model.WxPublicUserInfoId;

import java.util.Date;

/**
 * Defines the Java domainModel for WxRefreshApiTicket
 */
public class WxRefreshApiTicket extends Entity<WxRefreshApiTicketId> {

    //公众号id
    private WxPublicUserInfoId publicUserId;

    //apiTicket
    private String apiTicket;

    //有效时间
    private String expiresIn;

    //创建时间
    private Date createTime;

    //更新时间
    private Date updateTime;


    /**
     * Leaves the ticket, expiry and both dates null. WxRefreshApiTicketRepository.infoByPublicUser
     * reads only the public account id, so this form is enough to act as a lookup probe.
     */
    public WxRefreshApiTicket(WxPublicUserInfoId publicUserId) {
        this.publicUserId = publicUserId;
    }

    /**
     * Each timestamp gets its own new Date(), so createTime and updateTime can differ by a
     * millisecond or so.
     */
    public WxRefreshApiTicket(WxPublicUserInfoId publicUserId, String apiTicket, String expiresIn) {
        this.publicUserId = publicUserId;
        this.apiTicket = apiTicket;
        this.expiresIn = expiresIn;
        this.createTime = new Date();
        this.updateTime = new Date();
    }

    /**
     * createTime is left unchanged; only updateTime moves to now, and
     * WxRefreshApiTicketRepository.update then writes that value.
     */
    public void editWxRefreshApiTicket (WxPublicUserInfoId publicUserId, String apiTicket, String expiresIn){
        this.publicUserId=publicUserId;
        this.apiTicket=apiTicket;
        this.expiresIn=expiresIn;
        this.updateTime = new Date();
    }


    public WxPublicUserInfoId getPublicUserId() {
        return publicUserId;
    }

    public String getApiTicket() {
        return apiTicket;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    /**
     * Keeps the stored timestamps instead of stamping the current time, so loading a row leaves
     * its dates as they were.
     */
    public WxRefreshApiTicket(WxPublicUserInfoId publicUserId, String apiTicket, String expiresIn, Date createTime, Date updateTime) {
        this.publicUserId = publicUserId;
        this.apiTicket = apiTicket;
        this.expiresIn = expiresIn;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }
}
