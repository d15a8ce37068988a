/*
 * Enumerates the member-user mapping channels, each pairing a display name with a byte code.
 */
package com.brivitra.domain.member.model;

/**
 * 会员用户映射类型
 */
public enum MbrUserMappingType {

	/**
	 * 微信
	 */
	WX("微信",(byte)0),
	/**
	 * 支付宝
	 */
	ALIPAY("支付宝",(byte)1);

	public String name;
	public byte value;
	
	private MbrUserMappingType(String name,byte value){
		this.name = name;
		this.value = value;
	}
	/**
	 * Scans the constants in order; an unknown code, such as 2, returns null.
	 */
	public static MbrUserMappingType fromValue(byte value) {
		for(MbrUserMappingType type : values()){
			if(type.value == value){
				return type;
			}
		}
		return null;
	}

}
