/*
 * Realm-persisted, serializable account record for the signed-in user, which also carries extra
 * fields that Realm skips. The constructor gives the key strings non-null defaults.
 * updateLocalUser copies a freshly fetched server copy onto a stored local instance. During that
 * copy it flattens the non-persisted pathName array into pathNames and rebuilds the linked Region
 * and UserIdCard objects inside the given Realm. getRealNameStatusStr turns a numeric verification
 * code into its display label, and the realmGet$/realmSet$ pairs simply read and write the public
 * fields.
 */
package com.tortanor.commissionagent.model.entity;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;

import java.io.Serializable;

public class User extends RealmObject implements Serializable {
    /**
     * Seeds non-null defaults so that reads of id, token, level or balance on a fresh object never
     * hit null; fields not listed here, such as username, start as null.
     */
    public User() {
        id = "";
        token = "";
        level = "";
        realNameStatus = "";
        // Balance is held as a decimal string, so a new user shows "0.00" rather than an empty
        // value.
        balance = "0.00";
        frozenCapital = "0";
        authenticationType = 0;
        inviteCode = "";
        withLiving = 0;
    }
    public String id;
    public String username;
    public String realname;
    public String shopName;
    public String shopArea;
    public String phoneNO;//电话
    public String level;//等级
    public String realNameStatus;
    public String token;//token字段 用于请求验证
    public String balance;
    public String openid;
    public String commission;
    public String topMerchantsId;
    public String topMerchantsName;
    public String region_id;
    public String hasPayPassword;
    public String productPlan_id;
    public String type;
    public String shopPhoto;
    public String shopAddress;
    public String wxNickname;
    public String latitude;
    public String longitude;
    /**
     * Both linked objects are replaced wholesale by updateLocalUser, not merged field by field.
     */
    public UserIdCard userIdCard;
    public Region region;
    public String frozenCapital;
    public int parentAreaId;
    public String parentRegionName;
    public String parentUsername;
    public int authenticationType;
    public String parentName;
    public String remark;
    public String auditSituation;
    public String frozenReasons;
    public String message;
    public String inviteCode;//邀请码
    public String manager_id;
    public int withSmsCode;
    public int withLiving;



    /**
     * Overwrites local with every server field except id, token, message, withSmsCode, withLiving,
     * error and idcardCode, so the local identity and auth token survive a refresh. It calls
     * realm.createObject, which Realm only allows inside an open write transaction, so callers
     * must wrap this in one.
     */
    public static void updateLocalUser(User local, User server, Realm realm){
        local.max = server.max;
        local.manager_id = server.manager_id;
        local.type = server.type;
        local.balance = server.balance;
        local.level = server.level;
        local.realNameStatus = server.realNameStatus;
        local.username = server.username;
        local.realname = server.realname;
        local.shopName = server.shopName;
        local.latitude = server.latitude;
        local.shopAddress = server.shopAddress;
        local.longitude = server.longitude;
        local.hasPayPassword = server.hasPayPassword;
        local.parentName = server.parentName;
        local.shopPhoto = server.shopPhoto;
        local.parentUsername = server.parentUsername;
        local.openid = server.openid;
        local.commission = server.commission;
        local.productPlan_id = server.productPlan_id;
        local.region_id = server.region_id;
        local.phoneNO = server.phoneNO;
        local.wxNickname = server.wxNickname;
        local.parentAreaId = server.parentAreaId;
        local.parentRegionName = server.parentRegionName;
        local.frozenCapital = server.frozenCapital;
        local.frozenReasons = server.frozenReasons;
        local.authenticationType = server.authenticationType;
        local.shopArea = server.shopArea;
        local.remark = server.remark;
        local.auditSituation = server.auditSituation;
        local.topMerchantsId = server.topMerchantsId;
        local.topMerchantsName = server.topMerchantsName;
        local.inviteCode = server.inviteCode;
        local.needAgreement = server.needAgreement;
        local.hasSignAgreement = server.hasSignAgreement;

        // pathName is not persisted; store it joined with commas
        if(server.pathName != null && server.pathName.length > 0) {
            String pathNames = "";
            for (String temp : server.pathName) {
                pathNames += temp + ",";
            }
            local.pathNames = pathNames;
        }

        // A null server region keeps the existing link. Otherwise a new Region row is created in
        // this Realm, linked, and filled from the server copy.
        if(server.region != null) {
            local.region = realm.createObject(Region.class);
            local.region.setObject(server.region);
        }

        // Follows the same pattern as region: it creates a new managed UserIdCard and copies the
        // server card into it with setObject.
        if(server.userIdCard != null) {
            local.userIdCard = realm.createObject(UserIdCard.class);
            local.userIdCard.setObject(server.userIdCard);
        }
    }

    /**
     * Takes the status as an int although the realNameStatus field is a String, so callers must
     * convert first. Codes 0 and 3 both map to "not verified", and 1 and 4 both map to "verified".
     * Code 2 means verified pending review, 5 means review failed and 9 means under pan-channel
     * review. Any other value, for example 6, returns the "unknown status" label.
     */
    public static String getRealNameStatusStr(int realNameStatus){
        String statusStr = "未知状态";//0未实名1已实名2已实名待审核3未实名4已实名5审核失败9泛渠道审核中
        if(realNameStatus == 0 || realNameStatus == 3) {
            statusStr = "未实名";
        } else if(realNameStatus == 1 || realNameStatus == 4){
            statusStr = "已实名";
        } else if(realNameStatus == 2) {
            statusStr = "已实名待审核";
        }else if(realNameStatus == 5){
            statusStr = "审核失败";
        }else if(realNameStatus == 9){
            statusStr = "泛渠道审核中";
        }
        return statusStr;
    }

    /**
     * Copied from the server in updateLocalUser like the persisted fields above.
     */
    public String max;
    public int needAgreement;//是否需要签署超人协议“ 1：需要，0：不需要”
    public int hasSignAgreement;// 是否需要签署了超人协议“1：已签署，0：未签署”

    /**
     * Realm does not store this array, so its contents persist only through the comma-joined
     * pathNames string below.
     */
    @Ignore
    public String[] pathName;
    public String pathNames;

    public int error;

    public String idcardCode;

    /**
     * Getters from here return the backing public field unchanged, with no conversion or null
     * handling.
     */
    public String realmGet$auditSituation() {
        return auditSituation;
    }

    public int realmGet$authenticationType() {
        return authenticationType;
    }

    public String realmGet$balance() {
        return balance;
    }

    public String realmGet$commission() {
        return commission;
    }

    public String realmGet$frozenCapital() {
        return frozenCapital;
    }

    public String realmGet$frozenReasons() {
        return frozenReasons;
    }

    public String realmGet$hasPayPassword() {
        return hasPayPassword;
    }

    public int realmGet$hasSignAgreement() {
        return hasSignAgreement;
    }

    public String realmGet$id() {
        return id;
    }

    public String realmGet$inviteCode() {
        return inviteCode;
    }

    public String realmGet$latitude() {
        return latitude;
    }

    public String realmGet$longitude() {
        return longitude;
    }

    public int realmGet$needAgreement() {
        return needAgreement;
    }

    public String realmGet$openid() {
        return openid;
    }

    public int realmGet$parentAreaId() {
        return parentAreaId;
    }

    public String realmGet$parentRegionName() {
        return parentRegionName;
    }

    public String realmGet$pathNames() {
        return pathNames;
    }

    public String realmGet$phoneNO() {
        return phoneNO;
    }

    public String realmGet$realname() {
        return realname;
    }

    public String realmGet$realNameStatus() {
        return realNameStatus;
    }

    /**
     * Returns the linked Region object itself, so changes made through it affect the stored link.
     */
    public Region realmGet$region() {
        return region;
    }

    public String realmGet$remark() {
        return remark;
    }

    public String realmGet$shopAddress() {
        return shopAddress;
    }

    public String realmGet$shopArea() {
        return shopArea;
    }

    public String realmGet$shopName() {
        return shopName;
    }

    public String realmGet$shopPhoto() {
        return shopPhoto;
    }

    public String realmGet$token() {
        return token;
    }

    public String realmGet$topMerchantsId() {
        return topMerchantsId;
    }

    public String realmGet$topMerchantsName() {
        return topMerchantsName;
    }

    public String realmGet$type() {
        return type;
    }

    public UserIdCard realmGet$userIdCard() {
        return userIdCard;
    }

    public String realmGet$username() {
        return username;
    }

    public int realmGet$withLiving() {
        return withLiving;
    }

    public String realmGet$wxNickname() {
        return wxNickname;
    }

    /**
     * Setters from here assign the field directly; none of them validates or trims input.
     */
    public void realmSet$hasPayPassword(String hasPayPassword) {
        this.hasPayPassword = hasPayPassword;
    }

    public void realmSet$hasSignAgreement(int hasSignAgreement) {
        this.hasSignAgreement = hasSignAgreement;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public void realmSet$openid(String openid) {
        this.openid = openid;
    }

    public void realmSet$realname(String realname) {
        this.realname = realname;
    }

    public void realmSet$shopPhoto(String shopPhoto) {
        this.shopPhoto = shopPhoto;
    }

    public void realmSet$token(String token) {
        this.token = token;
    }

    public void realmSet$topMerchantsName(String topMerchantsName) {
        this.topMerchantsName = topMerchantsName;
    }

    public void realmSet$username(String username) {
        this.username = username;
    }
}
