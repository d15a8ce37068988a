/*
 * Carries the input for registering a member: name, mobile, avatar URL, birthday, sex and the
 * operation info of the registration, with Lombok-generated accessors.
 */
package com.brivitra.member.domain.member.service.model;

import com.brivitra.domain.shared.model.Sex;
import com.brivitra.member.domain.member.model.OperationInfo;
import lombok.Getter;
import lombok.Setter;

import java.util.Date;

/**
 * 会员注册Model
 */
@Setter
@Getter
public class CreateMember {

    private String name;

    private String mobile;

    private String headimgurl;

    private Date birthday;

    private Sex sex;

    /**
     * 注册操作信息
     */
    private OperationInfo registerOperationInfo;
}
