/*
 * Store user entity: a member of a store and a merchant, with profile fields, an enable/disable
 * status, a sex, a user type, and creation and update times. Its many overloaded constructors fall
 * into three kinds. Constructors for new users stamp createTime now, constructors that take a
 * StoreUserId for edits stamp updateTime now, and full constructors rebuilding a stored user take
 * the times as arguments. Several overloads share the same parameter types in different orders, so
 * the position of Status, MerchantId and the Date arguments decides which one runs. The nested
 * enums map each coded field to the byte that StoreUserRepository stores, and their lookup methods
 * throw for unknown codes.
 */
package com.brivitra.domain.identityaccess.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.domain.model.StoreId;

import java.util.Date;
import java.util.Objects;

import org.apache.commons.lang3.Validate;

public class StoreUser extends Entity<StoreUserId> {

    /**
     * 门店
     */
    private StoreId storeId;
    /**
     * 状态
     */
    private Status status;
    /**
     * 商户
     */
    private MerchantId merchantId;
    /**
     * 真实姓名
     */
    private String realname;
    /**
     * 手机号
     */
    private String mobilePhone;
    /**
     * 性别
     */
    private Sex sex;
    /**
     * 用户类型
     */
    private UserType userType;
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 更新时间
     */
    private Date updateTime;
    /**
     * 用户头像
     */
    private String portrait;

    /**
     * 启用店员
     * @param realname          真实姓名
     * @param mobilePhone       手机号
     * @param sex               性别
     * @param portrait          头像
     */
    public void enableStoreUser(String realname,String mobilePhone,Sex sex,String portrait){
        // Changes the profile fields and stamps updateTime. status is left unchanged.
        this.realname = realname;
        this.mobilePhone = mobilePhone;
        this.sex = sex;
        this.portrait = portrait;
        this.updateTime = new Date();
    }

    /**
     * 编辑门店用户
     * @param storeUserId
     * @param portrait
     */
    public StoreUser(StoreUserId storeUserId,String portrait) {
        // Builds a sparse entity holding only the id, the portrait and a fresh updateTime. Every
        // other field stays null, so StoreUserRepository.commonConversion sets no store, merchant,
        // sex, type or status on a row built from it.
        this.setId(storeUserId);
        this.portrait = portrait;
        this.updateTime = new Date();
    }

    /**
     * 创建店员
     * @param storeId
     * @param merchantId
     * @param status
     * @param realname
     * @param mobilePhone
     * @param sex
     * @param userType
     */
    public StoreUser(StoreId storeId, MerchantId merchantId,Status status, String realname, String mobilePhone, Sex sex, UserType userType) {

        // A user created here has no id, portrait or updateTime. The portrait-taking overload with
        // the same leading argument order also stamps updateTime.
        this.storeId = storeId;
        this.merchantId = merchantId;
        this.status = status;
        this.realname = realname;
        this.mobilePhone = mobilePhone;
        this.sex = sex;
        this.userType = userType;
        this.createTime = new Date();
    }

    /**
     * 店员初始化
     * @param storeId
     * @param status
     * @param merchantId
     * @param realname
     * @param mobilePhone
     * @param sex
     * @param userType
     * @param portrait
     */
    public StoreUser(StoreId storeId, Status status, MerchantId merchantId, String realname, String mobilePhone, Sex sex,UserType userType,String portrait) {
        // Takes Status before MerchantId, the reverse of the overload with the same eight
        // parameter types. Swapping those two arguments at a call site therefore selects that
        // other constructor, which also stamps updateTime, whereas this one leaves it null.
        this.storeId = storeId;
        this.merchantId = merchantId;
        this.status = status;
        this.realname = realname;
        this.mobilePhone = mobilePhone;
        this.sex = sex;
        this.userType = userType;
        this.createTime = new Date();
        this.portrait = portrait;
    }

    /**
     * 编辑门店用户
     * @param id
     * @param storeId
     * @param merchantId
     * @param status
     * @param realname
     * @param mobilePhone
     * @param sex
     * @param userType
     */
    public StoreUser(StoreUserId id, StoreId storeId, MerchantId merchantId, Status status,String realname, String mobilePhone, Sex sex, UserType userType) {
        // Builds an edit snapshot: createTime and portrait stay null and only updateTime is
        // stamped, so the object is not a full copy of the stored user.
        this.setId(id);
        this.storeId = storeId;
        this.merchantId = merchantId;
        this.status = status;
        this.realname = realname;
        this.mobilePhone = mobilePhone;
        this.sex = sex;
        this.userType = userType;
        this.updateTime = new Date();
    }

    /**
     * @param id
     * @param storeId
     * @param merchantId
     * @param realname
     * @param mobilePhone
     * @param status
     * @param sex
     * @param userType
     * @param createTime
     * @param portrait
     */
    public StoreUser(StoreUserId id,StoreId storeId, MerchantId merchantId, String realname, String mobilePhone, Status status, Sex sex, UserType userType,Date createTime,String portrait) {
        // Keeps the passed createTime and always stamps updateTime with the current moment. Here
        // realname and mobilePhone come before Status, which separates this overload from the one
        // taking Status right after StoreId.
        this.setId(id);
        this.storeId = storeId;
        this.merchantId = merchantId;
        this.realname = realname;
        this.mobilePhone = mobilePhone;
        this.status = status;
        this.sex = sex;
        this.userType = userType;
        this.createTime = createTime;
        this. updateTime = new Date();
        this.portrait = portrait;
    }
    /**
     * @param id
     * @param storeId
     * @param status
     * @param merchantId
     * @param realname
     * @param mobilePhone
     * @param sex
     * @param userType
     * @param createTime
     * @param updateTime
     * @param portrait
     */
    public StoreUser(StoreUserId id, StoreId storeId, Status status, MerchantId merchantId, String realname, String mobilePhone, Sex sex, UserType userType,Date createTime,Date updateTime,String portrait) {
        // This is the only constructor that takes an id together with both timestamps, so a stored
        // row can be rebuilt without changing either time. StoreUserRepository.fromId uses it.
        this.setId(id);
        this.storeId = storeId;
        this.status = status;
        this.merchantId = merchantId;
        this.realname = realname;
        this.mobilePhone = mobilePhone;
        this.sex = sex;
        this.userType = userType;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.portrait = portrait;
    }

    /**
     * 店员初始化
     * @param storeId           门店
     * @param merchantId        商户
     * @param status            状态
     * @param realname          真实姓名
     * @param mobilePhone       手机号
     * @param sex               性别
     * @param userType          用户类型
     * @param portrait          照片
     */
    public StoreUser(StoreId storeId, MerchantId merchantId,Status status, String realname, String mobilePhone, Sex sex, UserType userType,String portrait) {
        // Stamps both createTime and updateTime with the current moment. The id stays unset until
        // the repository's save sets it from the inserted row.
        this.storeId = storeId;
        this.status = status;
        this.merchantId = merchantId;
        this.realname = realname;
        this.mobilePhone = mobilePhone;
        this.sex = sex;
        this.userType = userType;
        this.createTime = new Date();
        this.updateTime = new Date();
        this.portrait = portrait;
    }

    /**
     * 编辑门店用户
     * @param storeUserId
     * @param storeId
     * @param merchantId
     * @param status
     * @param realname
     * @param mobilePhone
     * @param sex
     * @param userType
     * @param portrait
     */
    public StoreUser(StoreUserId storeUserId, StoreId storeId, MerchantId merchantId, Status status, String realname, String mobilePhone, Sex sex, UserType userType,String portrait) {
        // Builds a new object with the same fields as editStoreUser, but createTime is left null,
        // so a row built from it does not carry the original creation time.
        this.setId(storeUserId);
        this.storeId = storeId;
        this.status = status;
        this.merchantId = merchantId;
        this.realname = realname;
        this.mobilePhone = mobilePhone;
        this.sex = sex;
        this.updateTime = new Date();
        this.portrait = portrait;
        this.userType = userType;
    }

    /**
     * 覆盖店员的全部信息
     * @param storeUserId
     * @param storeId
     * @param status
     * @param merchantId
     * @param realname
     * @param mobilePhone
     * @param sex
     * @param userType
     * @param createTime
     * @param portrait
     */
    public void StoreUser(StoreUserId storeUserId,StoreId storeId, Status status, MerchantId merchantId,String realname, String mobilePhone, Sex sex, UserType userType,Date createTime,String portrait) {
        // Being declared void, this is an instance method called on an existing object, not a
        // constructor. It overwrites every field, including the id, keeps the passed createTime
        // and stamps updateTime with the current moment.
        this.setId(storeUserId);
        this.storeId = storeId;
        this.status = status;
        this.merchantId = merchantId;
        this.realname = realname;
        this.mobilePhone = mobilePhone;
        this.sex = sex;
        this.userType = userType;
        this.createTime = createTime;
        this.updateTime = new Date();
        this.portrait = portrait;
    }

    /**
     * Sets Status.ENABLE, whose stored code is 0, and refreshes updateTime.
     */
    public  void enableStoreUser(){
        status = Status.ENABLE;
        updateTime = new Date();
    }

    /**
     * Sets Status.DISABLE, whose stored code is 1, and refreshes updateTime.
     */
    public void disabledStore() {
        status = Status.DISABLE;
        updateTime = new Date();
    }

    /**
     * 编辑店员信息
     * @param storeUserId
     * @param storeId
     * @param merchantId
     * @param status
     * @param realname
     * @param mobilePhone
     * @param sex
     * @param type
     * @param portrait
     */
    public void editStoreUser(StoreUserId storeUserId,StoreId storeId,MerchantId merchantId,Status status,String realname,String mobilePhone,Sex sex,UserType type,String portrait) {
        // Replaces every field except createTime, including the id, and stamps updateTime. Passing
        // nulls clears the matching fields.
        this.setId(storeUserId);
        this.storeId = storeId;
        this.status = status;
        this.merchantId = merchantId;
        this.realname = realname;
        this.mobilePhone = mobilePhone;
        this.sex = sex;
        this.userType = type;
        this.updateTime = new Date();
        this.portrait = portrait;
    }

    /**
     * Makes the same assignments as the void StoreUser method above, but on a new object.
     * updateTime is always the current moment, whatever the stored value was.
     */
    public StoreUser(StoreUserId storeUserId, StoreId storeId, Status status, MerchantId merchantId, String realname, String mobilePhone, Sex sex, UserType userType, Date createTime, String portrait) {
        this.setId(storeUserId);
        this.storeId = storeId;
        this.status = status;
        this.merchantId = merchantId;
        this.realname = realname;
        this.mobilePhone = mobilePhone;
        this.sex = sex;
        this.userType = userType;
        this.createTime = createTime;
        this.updateTime = new Date();
        this.portrait = portrait;
    }


    /**
     * The codes are MALE = 0 and WOMAN = 1. These are the bytes StoreUserRepository writes to and
     * reads from the sex column.
     */
    public enum Sex {
        MALE("男", (byte)0),

        WOMAN("女", (byte)1);

        public final String name;

        public final Byte value;

        Sex(String name, Byte value) {
            this.name = name;
            this.value = value;
        }

        /**
         * Searches the constants one by one, comparing boxed values with Objects.equals. A null
         * code fails in Validate.notNull with a NullPointerException, and a code with no constant,
         * such as 2, throws IllegalArgumentException.
         */
        public static Sex getSex(Byte currentSex) {
            Validate.notNull(currentSex);

            for (Sex sex : Sex.values()) {
                if (Objects.equals(sex.value, currentSex)) {
                    return sex;
                }
            }
            throw new IllegalArgumentException("性别为空");
        }

    }

    /**
     * The codes are ENABLE = 0 and DISABLE = 1. The repository stores this byte in the enable
     * column.
     */
    public enum Status {

        ENABLE("启用", (byte)0),

        DISABLE("注销", (byte)1);

        public final String name;

        public final Byte value;

        Status(String name, Byte value) {
            this.name = name;
            this.value = value;
        }

        /**
         * The parameter is a primitive byte, so Validate.notNull always receives a boxed non-null
         * value, and a null stored value fails earlier, at the caller's byteValue() call. The ==
         * unboxes the Byte and compares it numerically, so getStatus((byte) 1) returns DISABLE and
         * getStatus((byte) 7) throws IllegalArgumentException.
         */
        public static Status getStatus(byte currentStatus) {
            Validate.notNull(currentStatus);

            for (Status status1 : Status.values()) {
                if (status1.value == currentStatus) {
                    return status1;
                }
            }
            throw new IllegalArgumentException("状态为空");
        }


    }

    /**
     * The codes are CLERK = 1 and SERVICE = 2. No constant has 0, so getType((byte) 0) throws
     * IllegalArgumentException.
     */
    public enum UserType {
        CLERK("店长", (byte)1),

        SERVICE("店员", (byte)2);

        public final String name;

        public final Byte value;

        UserType(String name, Byte value) {
            this.name = name;
            this.value = value;
        }

        public static UserType getType(Byte type) {
            Validate.notNull(type);

            for (UserType userType : UserType.values()) {
                if (Objects.equals(userType.value, type)) {
                    return userType;
                }
            }
            throw new IllegalArgumentException("类型为空");
        }
    }

    public StoreId getStoreId() {
        return storeId;
    }

    public Status getStatus() {
        return status;
    }

    public MerchantId getMerchantId() {
        return merchantId;
    }

    public String getRealname() {
        return realname;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public Sex getSex() {
        return sex;
    }

    public UserType getUserType() {
        return userType;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public String getPortrait() {
        return portrait;
    }

    /**
     * Rebuilds a user with both timestamps but no id, so the id has to be set afterwards.
     */
    public StoreUser(StoreId storeId, Status status, MerchantId merchantId, String realname, String mobilePhone, Sex sex, UserType userType, Date createTime, Date updateTime, String portrait) {
        this.storeId = storeId;
        this.status = status;
        this.merchantId = merchantId;
        this.realname = realname;
        this.mobilePhone = mobilePhone;
        this.sex = sex;
        this.userType = userType;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.portrait = portrait;
    }

    public StoreUser() {
    }
}
