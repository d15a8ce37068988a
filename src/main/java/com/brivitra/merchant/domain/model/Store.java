/*
 * Models a merchant's store as an entity keyed by StoreId, carrying location, contact, QR code and
 * external store identifiers plus a nested enabled or written-off status. Constructors come in two
 * families: those taking a StoreId and timestamps rebuild a stored row (StoreRepository.transform
 * uses the 19-argument one), while those without an id stamp createTime and updateTime with the
 * current time for a store not yet saved, whose id StoreRepository.save sets afterwards.
 * editStore, writeoffStore, enabledStore and initStore change fields in place; all except
 * initStore also refresh updateTime, and none touches createTime or merchantId.
 */
package com.brivitra.merchant.domain.model;

import com.brivitra.dddbase.Entity;

import java.util.Date;

public class Store extends Entity<StoreId> {

    private MerchantId merchantId;//商户id

    private QrcodeId qrcodeId;//二维码id

    private String storeName;//门店名称

    private String storeNo;//门店编号

    /**
     * Inside this class the name Status resolves to the nested Store.Status enum, not the
     * top-level one; StoreRepository stores it as the byte code 0 or 1 in the enable column.
     */
    private Status status;//状态（启用、注销）

    private String address;//详细地址

    private Date createTime;//创建时间

    private Date updateTime;//更新时间

    private Integer province; // 门店省份

    private Integer city; //门店城市

    private String goodsDescription; // 所属行业

    private String phone; //门店联系电话

    private String storeLogo; // 门店logo

    private String shopId;//门店ID

    /**
     * Looked up on its own by StoreRepository.fromApiStoreId and together with the merchant id by
     * fromStoreId.
     */
    private String apiStoreId;//服务商门店ID

    private String longitude;//经度

    private String latitude;//纬度

    private String addrNote;//附近地标

    /**
     * Sets only the external store id; unlike the other mutators it leaves updateTime unchanged.
     */
    public void initStore(String apiStoreId) {
        this.apiStoreId = apiStoreId;
    }

    /**
     * Rebuilds a stored store with every field except the coordinates and landmark, which stay
     * null.
     */
    public Store(StoreId storeId, MerchantId merchantId, QrcodeId qrcodeId, String storeName,
                 String storeNo, Status status, String address, Date createTime,
                 Date updateTime, Integer province, Integer city, String goodsDescription,
                 String phone, String storeLogo, String shopId, String apiStoreId) {
        this.setId(storeId);
        this.storeNo = storeNo;
        this.storeName = storeName;
        this.status = status;
        this.address = address;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.province = province;
        this.city = city;
        this.goodsDescription = goodsDescription;
        this.phone = phone;
        this.storeLogo = storeLogo;
        this.shopId = shopId;
        this.merchantId = merchantId;
        this.qrcodeId = qrcodeId;
        this.apiStoreId = apiStoreId;
    }

    /**
     * Rebuilds a stored store with every field; StoreRepository.transform calls this one for each
     * row it reads.
     */
    public Store(StoreId storeId, MerchantId merchantId, QrcodeId qrcodeId, String storeName,
                 String storeNo, Status status, String address, Date createTime,
                 Date updateTime, Integer province, Integer city, String goodsDescription,
                 String phone, String storeLogo, String shopId, String apiStoreId,
                 String longitude, String latitude, String addrNote) {
        this.setId(storeId);
        this.storeNo = storeNo;
        this.storeName = storeName;
        this.status = status;
        this.address = address;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.province = province;
        this.city = city;
        this.goodsDescription = goodsDescription;
        this.phone = phone;
        this.storeLogo = storeLogo;
        this.shopId = shopId;
        this.merchantId = merchantId;
        this.qrcodeId = qrcodeId;
        this.apiStoreId = apiStoreId;
        this.longitude = longitude;
        this.latitude = latitude;
        this.addrNote = addrNote;
    }

    /**
     * Creates an unsaved store with no id; both timestamps are the current time, and qrcodeId and
     * shopId stay null until later calls set them.
     */
    public Store(MerchantId merchantId, String storeNo, String storeName, Status status,
                 String address, Integer province, Integer city, String goodsDescription,
                 String phone, String storeLogo, String apiStoreId) {
        this.merchantId = merchantId;
        this.storeNo = storeNo;
        this.storeName = storeName;
        this.status = status;
        this.address = address;
        this.province = province;
        this.city = city;
        this.goodsDescription = goodsDescription;
        this.phone = phone;
        this.storeLogo = storeLogo;
        this.apiStoreId = apiStoreId;
        this.createTime = new Date();
        this.updateTime = new Date();
    }

    /**
     * Same as the creation constructor above, with coordinates and a nearby landmark added.
     */
    public Store(MerchantId merchantId, String storeNo, String storeName, Status status,
                 String address, Integer province, Integer city, String goodsDescription,
                 String phone, String storeLogo, String apiStoreId, String longitude, String latitude,
                 String addrNote) {
        this.merchantId = merchantId;
        this.storeNo = storeNo;
        this.storeName = storeName;
        this.status = status;
        this.address = address;
        this.province = province;
        this.city = city;
        this.goodsDescription = goodsDescription;
        this.phone = phone;
        this.storeLogo = storeLogo;
        this.apiStoreId = apiStoreId;
        this.longitude = longitude;
        this.latitude = latitude;
        this.addrNote = addrNote;
        this.createTime = new Date();
        this.updateTime = new Date();
    }

    /**
     * Shortest creation path: status is always ENABLED, and goodsDescription, storeLogo and
     * qrcodeId are left null.
     */
    public Store(MerchantId merchantId, String storeName, String storeNo, String address,
                 Integer province, Integer city, String phone, String apiStoreId) {
        this.merchantId = merchantId;
        this.storeName = storeName;
        this.storeNo = storeNo;
        this.address = address;
        this.province = province;
        this.city = city;
        this.phone = phone;
        this.apiStoreId = apiStoreId;
        this.status = Status.ENABLED;
        this.createTime = new Date();
        this.updateTime = new Date();
    }

    /**
     * Overwrites every listed field, nulls included, while keeping id, merchantId, shopId,
     * apiStoreId and createTime. Because StoreRepository.update uses the MyBatis Generator
     * selective update, a null passed here clears the field in memory but leaves the stored column
     * as it was.
     */
    public void editStore(String storeName, String storeNo, Status status,
                          String address, Integer province, Integer city, String goodsDescription,
                          String phone, String storeLogo, QrcodeId qrcodeId, String longitude, String latitude,
                          String addrNote) {
        this.storeName = storeName;
        this.storeNo = storeNo;
        this.status = status;
        this.address = address;
        this.province = province;
        this.city = city;
        this.goodsDescription = goodsDescription;
        this.phone = phone;
        this.storeLogo = storeLogo;
        this.qrcodeId = qrcodeId;
        this.longitude = longitude;
        this.latitude = latitude;
        this.addrNote = addrNote;
        this.updateTime = new Date();
    }

    /**
     * Partial edit of name, address, region and phone; status, storeNo and the QR code keep their
     * current values.
     */
    public void editStore(String storeName,String address, Integer province, Integer city, String phone) {
        this.storeName = storeName;
        this.address = address;
        this.province = province;
        this.city = city;
        this.phone = phone;
        this.updateTime = new Date();
    }

    /**
     * Carries only id, merchant and names; status and both timestamps stay null, so a selective
     * update built from it writes just these columns.
     */
    public Store(StoreId storeId, MerchantId merchantId, String storeName, String storeNo) {
        this.setId(storeId);
        this.merchantId = merchantId;
        this.storeName = storeName;
        this.storeNo = storeNo;
    }

    /**
     * Like the constructor above, but without storeNo.
     */
    public Store(StoreId storeId, MerchantId merchantId, String storeName) {
        this.setId(storeId);
        this.merchantId = merchantId;
        this.storeName = storeName;
    }

    /**
     * Carries only the id, shopId and a fresh updateTime, so a selective update through
     * StoreRepository.update writes just those two columns.
     */
    public Store(StoreId storeId, String shopId) {
        this.setId(storeId);
        this.shopId = shopId;
        this.updateTime = new Date();
    }

    /**
     * Marks the store WRITEOFF, stored as enable code 1.
     */
    public void writeoffStore() {
        this.status = Status.WRITEOFF;
        this.updateTime = new Date();
    }

    /**
     * Returns the store to ENABLED, stored as enable code 0.
     */
    public void enabledStore() {
        this.status = Status.ENABLED;
        this.updateTime = new Date();
    }

    public MerchantId getMerchantId() {
        return merchantId;
    }

    public QrcodeId getQrcodeId() {
        return qrcodeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreNo() {
        return storeNo;
    }

    public Status getStatus() {
        return status;
    }

    public String getAddress() {
        return address;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public Integer getProvince() {
        return province;
    }

    public Integer getCity() {
        return city;
    }

    public String getGoodsDescription() {
        return goodsDescription;
    }

    public String getPhone() {
        return phone;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public String getShopId() {
        return shopId;
    }

    public String getApiStoreId() {
        return apiStoreId;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getAddrNote() {
        return addrNote;
    }

    /**
     * Takes the full field set like the 19-argument constructor but sets no id and keeps the
     * timestamps passed in instead of stamping the current time.
     */
    public Store(MerchantId merchantId, QrcodeId qrcodeId, String storeName, String storeNo,
                 Status status, String address, Date createTime,
                 Date updateTime, Integer province, Integer city, String goodsDescription,
                 String phone, String storeLogo, String shopId, String apiStoreId,
                 String longitude, String latitude, String addrNote) {
        this.merchantId = merchantId;
        this.qrcodeId = qrcodeId;
        this.storeName = storeName;
        this.storeNo = storeNo;
        this.status = status;
        this.address = address;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.province = province;
        this.city = city;
        this.goodsDescription = goodsDescription;
        this.phone = phone;
        this.storeLogo = storeLogo;
        this.shopId = shopId;
        this.apiStoreId = apiStoreId;
        this.longitude = longitude;
        this.latitude = latitude;
        this.addrNote = addrNote;
    }

    public Store() {

    }

    /**
     * Store-specific status whose byte codes, 0 for ENABLED and 1 for WRITEOFF, are the values
     * written to and read from the enable column.
     */
    public enum Status {

        ENABLED("启用", (byte) 0x00),
        WRITEOFF("注销", (byte) 0x01);
        private String name;
        private Byte code;

        Status(String name, Byte code) {
            this.name = name;
            this.code = code;
        }

        /**
         * Returns null rather than throwing when no code matches, so a row with an unknown enable
         * value, or a null one, produces a Store whose status is null; getStatus((byte) 1) gives
         * WRITEOFF.
         */
        public static Status getStatus(Byte code) {
            for (Status status : Status.values()) {
                if (status.code == code) {
                    return status;
                }
            }
            return null;
        }

        public String getName() {
            return name;
        }

        public Byte getCode() {
            return code;
        }

    }
}
