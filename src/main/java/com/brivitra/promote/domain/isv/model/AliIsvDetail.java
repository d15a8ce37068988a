/*
 * Mutable entity for an ISV detail record, holding its own AliIsvDetailId, the IsvId it belongs
 * to, a pid and a public key string, each set and read through plain accessors with no checks.
 */
package com.brivitra.promote.domain.isv.model;

import com.brivitra.dddbase.Entity;

/**
 * 支付宝isv详情
 **/

public class AliIsvDetail extends Entity<AliIsvDetailId> {
    /**
     * 主要字段
     */
    private AliIsvDetailId id;
    private IsvId isvId;
    private String pid;
    private String publicKey;


    /**
     * Overrides the Entity accessors so that the id comes from this class's own field.
     */
    @Override
    public AliIsvDetailId getId() {
        return id;
    }

    public IsvId getIsvId() {
        return isvId;
    }

    public String getPid() {
        return pid;
    }

    public String getPublicKey() {
        return publicKey;
    }

    @Override
    public void setId(AliIsvDetailId id) {
        this.id = id;
    }

    public void setIsvId(IsvId isvId) {
        this.isvId = isvId;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }
}
