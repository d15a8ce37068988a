/*
 * Holds one ISV detail record: its own id, the IsvId of the ISV it belongs to, a pid string and a
 * public key string. All four are set and read through plain accessors with no checks.
 */
package com.brivitra.domain.isv.model;

import com.brivitra.dddbase.Entity;

public class AliIsvDetail extends Entity<AliIsvDetailId>{

    private AliIsvDetailId id;
    private IsvId isvId;
    private String           pid;
    private String publicKey;

    /**
     * Overrides the Entity id accessors and keeps the id in this class's own field.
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
