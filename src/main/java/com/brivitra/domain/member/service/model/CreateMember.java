/*
 * Holds a member registration request as a mutable bean whose getters and setters Lombok
 * generates. The caller fills in the profile fields and operation info, and registration writes
 * back the id and the registration time.
 */
package com.brivitra.domain.member.service.model;

import com.brivitra.domain.member.model.MemberId;
import com.brivitra.domain.member.model.OperationInfo;
import com.brivitra.domain.shared.model.Sex;
import lombok.Getter;
import lombok.Setter;

import java.util.Date;

/**
 * 会员注册Model
 */
@Setter
@Getter
public class CreateMember {

    /**
     * 注册后回填的会员id
     */
    private MemberId id;

    private String name;

    private String mobile;

    private String headimgurl;

    private Date birthday;

    private Sex sex;

    /**
     * 注册操作信息
     */
    private OperationInfo registerOperationInfo;

    /**
     * 注册后回填的注册时间
     */
    private Date registerTime;
}
