/*
 * Declares the realmGet$ and realmSet$ accessors through which Region's fields are read and
 * written, one getter and one setter per field with matching types, as the test does with
 * realmSet$code and realmGet$code.
 */
package io.realm;

/**
 * Getter/setter pairs for Region's eight fields. level and parentId are int, the others String.
 */
public interface RegionRealmProxyInterface {
    public String realmGet$code();
    public String realmGet$id();
    public int realmGet$level();
    public String realmGet$name();
    public String realmGet$parentAreaId();
    public int realmGet$parentId();
    public String realmGet$parentName();
    public String realmGet$path();
    public void realmSet$code(String value);
    public void realmSet$id(String value);
    public void realmSet$level(int value);
    public void realmSet$name(String value);
    public void realmSet$parentAreaId(String value);
    public void realmSet$parentId(int value);
    public void realmSet$parentName(String value);
    public void realmSet$path(String value);
}
