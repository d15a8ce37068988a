/*
 * Entity for a dictionary type: its code, its name, a system-parameter flag and the list of items
 * under it. The constructor decodes the raw flag byte through the nested SysFlag enum and stores
 * the item list it is given. DictTypeRepository assembles instances that contain only the enabled
 * items.
 */
package com.brivitra.domain.dict.model;

import com.brivitra.dddbase.Entity;

import java.util.List;

/**
 * 字典组表 实体
 */
public class DictType extends Entity<DictTypeId> {

    private String typeCode;

    private String typeName;

    private SysFlag sysFlag;

    private List<DictItem> itemList;

    public DictType(String typeCode, String typeName, Byte sysFlag, List<DictItem> itemList) {
        this.typeCode = typeCode;
        this.typeName = typeName;
        // An unknown or null flag byte leaves sysFlag null, because getByCode returns null instead
        // of throwing.
        this.sysFlag = SysFlag.getByCode(sysFlag);
        this.itemList = itemList;
    }

    /**
     * 系统参数标识
     */
    public enum SysFlag {

        BUSINESS_PARAMS("非系统参数", (byte)0),
        SYSTEM_PARAMS("系统参数", (byte)1);

        private String name;

        private Byte code;


        SysFlag(String name, Byte code) {
            this.name = name;
            this.code = code;
        }

        public static SysFlag getByCode(Byte code) {
            for (SysFlag status : SysFlag.values()) {
                if (status.code.equals(code)) {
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

    public String getTypeCode() {
        return typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public SysFlag getSysFlag() {
        return sysFlag;
    }

    public List<DictItem> getItemList() {
        return itemList;
    }

}
