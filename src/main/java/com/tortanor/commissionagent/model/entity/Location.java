/*
 * Pairs an address string with an AMap LatLng coordinate, both public and set directly.
 */
package com.tortanor.commissionagent.model.entity;

import com.amap.api.maps2d.model.LatLng;

public class Location {
  public String address;
  public LatLng latLng;
}
