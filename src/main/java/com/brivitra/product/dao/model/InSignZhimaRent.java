/*
 * Lombok @Data row for the Zhima rent signing table. It holds a merchant id, a byte sign status,
 * the category and company details, the use scenes, three sets of contact name, phone and mail,
 * and the sign, create and update times.
 */
package com.brivitra.product.dao.model;

import java.util.Date;

import lombok.Data;

/**
 * 芝麻租赁签约（表 in_sign_zhima_rent）
 */
@Data
public class InSignZhimaRent {

    private Long id;

    private Long merchantId;

    private Byte signStatus;

    private String mcc;

    private String mccName;

    private String companyAlias;

    private String companyLogo;

    private String useScenesType;

    private String useScenesOther;

    private String conflictSolveName;

    private String conflictSolvePhone;

    private String conflictSolveMail;

    private String serviceSolveName;

    private String serviceSolvePhone;

    private String serviceSolveMail;

    private String dataSolveName;

    private String dataSolvePhone;

    private String dataSolveMail;

    private Date signTime;

    private Date createTime;

    private Date updateTime;
}
