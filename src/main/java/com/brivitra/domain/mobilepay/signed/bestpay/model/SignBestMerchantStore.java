/*
 * Holds the store details of a signed merchant: names, location, campus and industry data, photo
 * references, and create and update times. There are two ways to build it. The constructor taking
 * a raw Long merchant id stamps both times with the current time for a new store. The constructor
 * taking a MerchantId and explicit dates rebuilds a stored store as is, which is how the store
 * repository reads it. updateStore overwrites the editable fields and refreshes only updateTime,
 * while the two converted coordinate fields are filled separately by setGPSAddress from
 * GPSAddressUtil replies.
 */
package com.brivitra.domain.mobilepay.signed.bestpay.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivinia.agent.common.GPSAddressUtil;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Date;

/**
 * The id comes from the Entity base class and no constructor here sets it, so the repository
 * assigns it after building or inserting.
 */
public class SignBestMerchantStore extends Entity<SignBestMerchantStoreId> {
    /**
     * The merchant id is kept wrapped here, and the repository unwraps it to the record's plain id
     * column.
     */
    private MerchantId merchantId;         //商户id

    private String storeName;     //门店名称

    private String storeSimpleName;   //门店简称

    private String provinceStoreName;     //所属省店

    private String attributionGrid;    //所属网格

    private Integer storeArea;     //门店面积

    private String careerType; //行业归类派生

    private String operatingOrganization;     //经营组织

    private Integer yesNoCampus;    //是否校园点

    private String campusName;     //院校名称

    private String storeAddress;   //门店详细地址

    private String townshipVillage; //所属乡镇、街道

    private String businessLicenseAddress;    //营业执照地址

    /**
     * The raw coordinate text is stored exactly as supplied, and setGPSAddress never rewrites it.
     */
    private String gpsAddress;         //GPS定位经纬度座标

    /**
     * Holds the JSON text of the location node from the bdType lookup, written by setGPSAddress or
     * restored from storage.
     */
    private String baiduGpsAddress; //百度转换GPS定位经纬度座标

    /**
     * Holds the JSON text of the location node from the txType lookup, filled the same way as the
     * bdType field.
     */
    private String tenxunGpsAddress; //腾讯转换GPS定位经纬度座标

    private String doorPhoto;         //门头照片

    private String interiorPhoto;     //内景照片

    private String machinePlacementPhoto; //机器摆放照片

    private String qrcodePhoto;         //二维码粘贴照片

    /**
     * Only the constructors set createTime. updateStore leaves it untouched, so the creation time
     * survives edits.
     */
    private Date createTime;       //创建时间

    private Date updateTime;   //修改时间

    /**
     * Creates a new store, wrapping the Long in a MerchantId and giving each timestamp its own new
     * Date(). The two times can therefore differ by a few milliseconds. The converted coordinates
     * are taken as passed rather than looked up.
     */
    public SignBestMerchantStore(Long merchantId, String storeName, String storeSimpleName,
								 String provinceStoreName, String attributionGrid, Integer storeArea, String careerType,
								 String operatingOrganization, Integer yesNoCampus, String campusName, String storeAddress,
								 String townshipVillage, String businessLicenseAddress, String gpsAddress, String baiduGpsAddress,
								 String tenxunGpsAddress, String doorPhoto, String interiorPhoto, String machinePlacementPhoto, String qrcodePhoto) {
        this.merchantId = new MerchantId(merchantId);
        this.storeName = storeName;
        this.storeSimpleName = storeSimpleName;
        this.provinceStoreName = provinceStoreName;
        this.attributionGrid = attributionGrid;
        this.storeArea = storeArea;
        this.careerType = careerType;
        this.operatingOrganization = operatingOrganization;
        this.yesNoCampus = yesNoCampus;
        this.campusName = campusName;
        this.storeAddress = storeAddress;
        this.townshipVillage = townshipVillage;
        this.gpsAddress = gpsAddress;
        this.businessLicenseAddress = businessLicenseAddress;
        this.baiduGpsAddress = baiduGpsAddress;
        this.tenxunGpsAddress = tenxunGpsAddress;
        this.doorPhoto = doorPhoto;
        this.interiorPhoto = interiorPhoto;
        this.machinePlacementPhoto = machinePlacementPhoto;
        this.qrcodePhoto = qrcodePhoto;
        this.createTime=new Date();
        this.updateTime=new Date();

    }

    /**
     * Replaces every editable field, nulls included, and bumps updateTime. The id, createTime and
     * the two converted coordinates are kept, so after gpsAddress changes the converted values
     * stay stale until setGPSAddress runs.
     */
    public void updateStore(Long merchantId,String storeName, String storeSimpleName,
							String provinceStoreName, String attributionGrid, Integer storeArea, String careerType,
							String operatingOrganization, Integer yesNoCampus, String campusName, String storeAddress,
							String townshipVillage, String businessLicenseAddress, String gpsAddress,
							String doorPhoto, String interiorPhoto, String machinePlacementPhoto, String qrcodePhoto) {
        this.merchantId = new MerchantId(merchantId);
        this.storeName = storeName;
        this.storeSimpleName = storeSimpleName;
        this.provinceStoreName = provinceStoreName;
        this.attributionGrid = attributionGrid;
        this.storeArea = storeArea;
        this.careerType = careerType;
        this.operatingOrganization = operatingOrganization;
        this.yesNoCampus = yesNoCampus;
        this.campusName = campusName;
        this.storeAddress = storeAddress;
        this.townshipVillage = townshipVillage;
        this.businessLicenseAddress = businessLicenseAddress;
        this.gpsAddress = gpsAddress;
        this.doorPhoto = doorPhoto;
        this.interiorPhoto = interiorPhoto;
        this.machinePlacementPhoto = machinePlacementPhoto;
        this.qrcodePhoto = qrcodePhoto;
        this.updateTime=new Date();

    }

    //通过gps经纬度获取百度腾讯定位经纬度
    public void setGPSAddress(String address, ObjectMapper mapper, String bdType, String txType) throws Exception {
        String bdAddress = GPSAddressUtil.getGPSAddress(address, bdType);
        String txAddress = GPSAddressUtil.getGPSAddress(address, txType);
        String bdLngPath = getlngPath(mapper, bdAddress);
        String txLngPath = getlngPath(mapper, txAddress);
        this.baiduGpsAddress = bdLngPath;
        this.tenxunGpsAddress = txLngPath;
    }

    /**
     * Parses the reply and searches the whole tree for the first "status" field. A status of 0
     * returns the first "location" node serialised back to JSON text, so an object reply comes
     * back as its braces and fields in one string. Any other status throws a plain Exception with
     * the message.
     */
    private String getlngPath(ObjectMapper mapper, String address) throws Exception {
        JsonNode jsonNode = mapper.readTree(address);
        if (jsonNode.findValue("status").asInt() == 0){
            JsonNode lngPath = jsonNode.findValue("location");
            return lngPath.toString();
        }
        throw new Exception("经纬度获取异常");
    }

    public MerchantId getMerchantId() {
        return merchantId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreSimpleName() {
        return storeSimpleName;
    }

    public String getProvinceStoreName() {
        return provinceStoreName;
    }

    public String getAttributionGrid() {
        return attributionGrid;
    }

    public Integer getStoreArea() {
        return storeArea;
    }

    public String getCareerType() {
        return careerType;
    }

    public String getOperatingOrganization() {
        return operatingOrganization;
    }

    public Integer getYesNoCampus() {
        return yesNoCampus;
    }

    public String getCampusName() {
        return campusName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public String getTownshipVillage() {
        return townshipVillage;
    }

    public String getBusinessLicenseAddress() {
        return businessLicenseAddress;
    }

    public String getGpsAddress() {
        return gpsAddress;
    }

    public String getBaiduGpsAddress() {
        return baiduGpsAddress;
    }

    public String getTenxunGpsAddress() {
        return tenxunGpsAddress;
    }

    public String getDoorPhoto() {
        return doorPhoto;
    }

    public String getInteriorPhoto() {
        return interiorPhoto;
    }

    public String getMachinePlacementPhoto() {
        return machinePlacementPhoto;
    }

    public String getQrcodePhoto() {
        return qrcodePhoto;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    /**
     * Rebuilds a stored store with its saved dates and defaults nothing, so null dates stay null
     * and the id must be attached afterwards.
     */
    public SignBestMerchantStore(MerchantId merchantId, String storeName, String storeSimpleName,
                                 String provinceStoreName, String attributionGrid, Integer storeArea, String careerType,
                                 String operatingOrganization, Integer yesNoCampus, String campusName, String storeAddress,
                                 String townshipVillage, String businessLicenseAddress, String gpsAddress, String baiduGpsAddress,
                                 String tenxunGpsAddress, String doorPhoto, String interiorPhoto, String machinePlacementPhoto, String qrcodePhoto,
                                 Date createTime, Date updateTime) {
        this.merchantId = merchantId;
        this.storeName = storeName;
        this.storeSimpleName = storeSimpleName;
        this.provinceStoreName = provinceStoreName;
        this.attributionGrid = attributionGrid;
        this.storeArea = storeArea;
        this.careerType = careerType;
        this.operatingOrganization = operatingOrganization;
        this.yesNoCampus = yesNoCampus;
        this.campusName = campusName;
        this.storeAddress = storeAddress;
        this.townshipVillage = townshipVillage;
        this.businessLicenseAddress = businessLicenseAddress;
        this.gpsAddress = gpsAddress;
        this.baiduGpsAddress = baiduGpsAddress;
        this.tenxunGpsAddress = tenxunGpsAddress;
        this.doorPhoto = doorPhoto;
        this.interiorPhoto = interiorPhoto;
        this.machinePlacementPhoto = machinePlacementPhoto;
        this.qrcodePhoto = qrcodePhoto;
        this.createTime = createTime;
        this.updateTime = updateTime;

    }
}
