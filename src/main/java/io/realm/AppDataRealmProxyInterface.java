/*
 * Declares realmGet$ and realmSet$ accessor pairs for six fields: ints hasLimit and
 * hasOpenGpsLimit, Strings preOrderId and userName, and doubles longitude and latitude.
 */
package io.realm;

public interface AppDataRealmProxyInterface {
    public int realmGet$hasLimit();
    public int realmGet$hasOpenGpsLimit();
    public String realmGet$preOrderId();
    public String realmGet$userName();
    public double realmGet$longitude();
    public double realmGet$latitude();
    public void realmSet$hasLimit(int value);
    public void realmSet$hasOpenGpsLimit(int value);
    public void realmSet$preOrderId(String value);
    public void realmSet$userName(String value);
    public void realmSet$longitude(double value);
    public void realmSet$latitude(double value);
}
