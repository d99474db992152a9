package com.tortanor.commissionagent.model.entity;

import io.realm.RealmObject;

import java.io.Serializable;

public class UserIdCard extends RealmObject implements Serializable {
    /**
     * sex, businessPhoto, effDate and expDate start as null, the other Strings start empty, and
     * lackPhotoType starts as 0.
     */
    public UserIdCard() {
        name = "";
        idcardCode = "";
        certDep = "";
        certAddr = "";
        idcardImage = "";
        images = "";
        birthday = "";
        nationality = "";
        signImage = "";
    }

    public String name;
    public String idcardCode;
    public String sex;
    public String certDep;
    public String certAddr;
    public String idcardImage;
    public String images;
    public String birthday;
    public String nationality;
    public String signImage;
    public int lackPhotoType;//缺少的身份证照类型 1 保存或认证时 没有传 正面照 2 背面照 3 半身照
    public String businessPhoto;//营业执照 营业执照 保存和认证时 没有传正反面照 就返回这个字段  2训练报名时不用判断
    public String effDate;//证件生效时间
    public String expDate;//证件到期时间

    /**
     * Overwrites every field from server, nulls included. A null server leaves this object
     * unchanged. updateLocalUser calls it on a freshly created managed object inside its write.
     */
    public void setObject(UserIdCard server) {
        if(server == null){
            return;
        }

        this.name = server.name;
        this.idcardCode = server.idcardCode;
        this.sex = server.sex;
        this.certDep = server.certDep;
        this.certAddr = server.certAddr;
        this.idcardImage = server.idcardImage;
        this.images = server.images;
        this.birthday = server.birthday;
        this.nationality = server.nationality;
        this.signImage = server.signImage;
        this.lackPhotoType = server.lackPhotoType;
        this.businessPhoto = server.businessPhoto;
        this.effDate = server.effDate;
        this.expDate = server.expDate;
    }
}
