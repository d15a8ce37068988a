/*
 * Carries string references to a merchant's qualification images, one field per document or photo
 * type, with no checks on the values. Lombok's @Data adds setters, equals, hashCode and toString,
 * and @AllArgsConstructor adds a constructor taking all ten fields in declaration order; the
 * hand-written getters take the place of the ones @Data would otherwise generate.
 */
package com.brivitra.domain.mobilepay.signed.lklpoly.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.ToString;

@Data
@AllArgsConstructor
@ToString
public class QualificationPictureInfo {

    //身份证正反面
    private String imgIdCardFront;

    private String imgIdCardBehind;

    //护照
    private String imgPassport;

    //银行卡照片
    private String imgBankCard;

    //营业执照
    private String imgBusinessLicence;

    //个人照片
    private String imgPersonalPhoto;

    //门头照片
    private String imgLintel;

    //店内照
    private String imgStore;

    //收银台照片
    private String imgCashier;

    //签约协议照片
    private String imgAgreement;

    /**
     * Sets only the agreement image; every other picture field stays null until its setter is
     * called.
     */
    public QualificationPictureInfo(String imgAgreement) {
        this.imgAgreement = imgAgreement;
    }

    public String getImgIdCardFront(){
        return this.imgIdCardFront ;
    }

    public String getImgIdCardBehind(){
        return this.imgIdCardBehind ;
    }

    public String getImgPassport(){
        return this.imgPassport ;
    }

    public String getImgBankCard(){
        return this.imgBankCard ;
    }

    public String getImgBusinessLicence(){
        return this.imgBusinessLicence ;
    }

    public String getImgPersonalPhoto(){
        return this.imgPersonalPhoto ;
    }

    public String getImgLintel(){
        return this.imgLintel ;
    }

    public String getImgStore(){
        return this.imgStore ;
    }

    public String getImgCashier(){
        return this.imgCashier ;
    }

    public String getImgAgreement(){
        return this.imgAgreement ;
    }

}
