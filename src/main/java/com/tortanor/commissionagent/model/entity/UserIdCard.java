/*
 * Realm-persisted, serializable identity-card details attached to a User. The constructor defaults
 * most strings to empty. setObject copies a server-side card into this instance, and
 * User.updateLocalUser calls it on a newly created managed object. The realmGet$/realmSet$ methods
 * read and write the public fields directly.
 */
package com.tortanor.commissionagent.model.entity;

import io.realm.RealmObject;

import java.io.Serializable;

public class UserIdCard extends RealmObject implements Serializable {
    /**
     * sex, businessPhoto, effDate and expDate get no default here and stay null until assigned.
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
     * A null argument returns early and leaves every field as it was. Otherwise all fourteen data
     * fields are overwritten, including setting them to null when the server copy holds null. This
     * object must be managed by a Realm in a write transaction when called from updateLocalUser.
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
        // Photo-type code 1 means the front photo is missing, 2 the back photo and 3 the
        // half-length photo, per the field comment.
        this.lackPhotoType = server.lackPhotoType;
        this.businessPhoto = server.businessPhoto;
        this.effDate = server.effDate;
        this.expDate = server.expDate;
    }

    /**
     * Getters from here return fields unchanged; signImage, businessPhoto, effDate and expDate
     * have no getter in this class.
     */
    public String realmGet$birthday() {
        return birthday;
    }

    public String realmGet$certAddr() {
        return certAddr;
    }

    public String realmGet$certDep() {
        return certDep;
    }

    public String realmGet$idcardCode() {
        return idcardCode;
    }

    public String realmGet$idcardImage() {
        return idcardImage;
    }

    public String realmGet$images() {
        return images;
    }

    public int realmGet$lackPhotoType() {
        return lackPhotoType;
    }

    public String realmGet$name() {
        return name;
    }

    public String realmGet$nationality() {
        return nationality;
    }

    public String realmGet$sex() {
        return sex;
    }

    /**
     * Setters from here assign directly, with no validation of date formats or codes.
     */
    public void realmSet$birthday(String birthday) {
        this.birthday = birthday;
    }

    public void realmSet$businessPhoto(String businessPhoto) {
        this.businessPhoto = businessPhoto;
    }

    public void realmSet$certAddr(String certAddr) {
        this.certAddr = certAddr;
    }

    public void realmSet$certDep(String certDep) {
        this.certDep = certDep;
    }

    public void realmSet$effDate(String effDate) {
        this.effDate = effDate;
    }

    public void realmSet$expDate(String expDate) {
        this.expDate = expDate;
    }

    public void realmSet$idcardCode(String idcardCode) {
        this.idcardCode = idcardCode;
    }

    public void realmSet$idcardImage(String idcardImage) {
        this.idcardImage = idcardImage;
    }

    public void realmSet$images(String images) {
        this.images = images;
    }

    public void realmSet$lackPhotoType(int lackPhotoType) {
        this.lackPhotoType = lackPhotoType;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public void realmSet$nationality(String nationality) {
        this.nationality = nationality;
    }

    public void realmSet$sex(String sex) {
        this.sex = sex;
    }

    public void realmSet$signImage(String signImage) {
        this.signImage = signImage;
    }
}
