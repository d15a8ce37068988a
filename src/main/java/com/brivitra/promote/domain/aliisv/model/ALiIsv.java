/*
 * Entity holding an Alipay ISV payment configuration: identifiers, key material, a current and a
 * pending rate, and the time the pending rate applies.
 */
package com.brivitra.promote.domain.aliisv.model;

import com.brivitra.dddbase.Entity;

import java.util.Date;

/**
 * Description: aliisv 实体
 */
public class ALiIsv extends Entity<ALiIsvId> {

    private String name;

    private String pid;

    private String appid;

    private String aliKey;

    private String publicKey;

    private Double thisProrata;

    private Double newProrata;

    private Date effectTime;

    /**
     * Changes only the pending rate and its effect time; thisProrata and the identifiers keep
     * their loaded values.
     */
    public void updateInfo( Double newProrata, Date effectTime) {

        this.newProrata = newProrata;
        this.effectTime = effectTime;

    }


    public String getName() {
        return name;
    }

    public String getPid() {
        return pid;
    }

    public String getAppid() {
        return appid;
    }

    public String getAliKey() {
        return aliKey;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public Double getThisProrata() {
        return thisProrata;
    }

    public Double getNewProrata() {
        return newProrata;
    }

    public Date getEffectTime() {
        return effectTime;
    }

    /**
     * The constructor sets no id; the repository assigns one after loading or inserting.
     */
    public ALiIsv(String name, String pid, String appid, String aliKey, String publicKey, Double thisProrata, Double newProrata, Date effectTime) {
        this.name = name;
        this.pid = pid;
        this.appid = appid;
        this.aliKey = aliKey;
        this.publicKey = publicKey;
        this.thisProrata = thisProrata;
        this.newProrata = newProrata;
        this.effectTime = effectTime;
    }
}
