/*
 * Holds one AgentAliIsv row: a Long id plus strings named pid, appid, aliKey, publicKey, signType
 * and wesocketId, with plain accessors and no checks.
 */
package com.brivinia.partner.platform.model;

public class AgentAliIsv {
    private Long id;

    /**
     * A String with accessors getPid and setPid, unlike the Long pId behind getpId in Agent, so
     * its JavaBeans property is pid.
     */
    private String pid;

    private String appid;

    /**
     * This and publicKey are stored and returned exactly as given; nothing here checks their
     * format.
     */
    private String aliKey;

    private String publicKey;

    private String signType;

    private String wesocketId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAliKey() {
        return aliKey;
    }

    public void setAliKey(String aliKey) {
        this.aliKey = aliKey;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public String getWesocketId() {
        return wesocketId;
    }

    public void setWesocketId(String wesocketId) {
        this.wesocketId = wesocketId;
    }
}
