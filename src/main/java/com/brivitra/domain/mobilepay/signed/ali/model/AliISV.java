/*
 * Holds one Alipay rebate account: name, PID, app id, private and public key, two commission
 * ratios and an effective date. The constructor sets all eight fields once, and afterwards they
 * are only read, so an instance is fixed. AliISVRepository.fromId builds instances from InAliIsv
 * records.
 */
package com.brivitra.domain.mobilepay.signed.ali.model;

import com.brivitra.dddbase.Entity;

import java.util.Date;

/**
 * 【聚合订单】支付宝返佣账户
 *
 */
public class AliISV extends Entity<AliISVId> {

	private String name;
	private String pid;
	private String appid;
	private String aliKey;
	private String publicKey;
    /**
     * These are boxed Doubles, so a ratio can be null, and callers that unbox it must check first.
     */
    private Double thisProrata;
    private Double newProrata;
    private Date effectTime;
    
    /**
     * The five String parameters sit side by side, so swapping name, pid, appid, aliKey or
     * publicKey still compiles; AliISVRepository passes them in this order.
     */
    public AliISV(String name, String pid, String appid, String aliKey, String publicKey, Double thisProrata, Double newProrata, Date effectTime) {
		this.name = name;
		this.pid = pid;
		this.appid = appid;
		this.aliKey = aliKey;
		this.publicKey = publicKey;
		this.thisProrata = thisProrata;
		this.newProrata = newProrata;
		this.effectTime = effectTime;
	}

	/**
     * 获取主营业务名称
     *
     * @return 主营业务名称
     */
    public String getName() {
        return name;
    }

    /**
     * 获取2088开头支付宝帐号
     *
     * @return PID - 2088开头支付宝帐号
     */
    public String getPid() {
        return pid;
    }

    /**
     * 获取支付宝分配给服务商(ISV)开发者的id
     *
     * @return appID - 支付宝分配给应用的id
     */
    public String getAppid() {
        return appid;
    }

    /**
     * 获取支付宝私钥
     *
     * @return alikey - 支付宝私钥
     */
    public String getAliKey() {
        return aliKey;
    }

    /**
     * 获取支付宝公钥
     *
     * @return publicKey - 支付宝公钥
     */
    public String getPublicKey() {
        return publicKey;
    }

    /**
     * 获取支付宝分佣比例
     *
     * @return 支付宝分佣比例
     */
    public Double getThisProrata() {
        return thisProrata;
    }

    /**
     * 获取支付宝返佣比例
     *
     * @return 返佣比例
     */
    public Double getNewProrata() {
        return newProrata;
    }

    /**
     * 获取生效时间
     *
     * @return 生效时间
     */
    public Date getEffectTime() {
        return effectTime;
    }

}
