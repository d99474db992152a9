/*
 * Shows the agent's position on a 2D map with a range circle and a marker for each nearby dispatch
 * order, and lets the agent claim an order from a popup window. initData takes the map view from
 * the host activity, starts a location client that polls every 2 seconds, and registers marker
 * clicks. A location fix that lands more than 20 metres from the current centre re-centres the map
 * through resetMap, which redraws the centre marker, the circle and the order markers. Each order
 * marker carries the order id as its period, so a click can find the order again in
 * distributeList. onPause stops location updates, and onResume rebuilds the client.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.geocoder.StreetNumber;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.DistributeData;
import com.tortanor.commissionagent.model.entity.DistributeUserInfo;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.activity.DistributeOrderActivity;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.a.a.AppComponent;

import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class OrderDistributeMapFragment extends BaseFragment<OrderPresenter> implements AMapLocationListener,LocationSource,GeocodeSearch.OnGeocodeSearchListener {
    boolean firstLocate = true;
    @BindView(R.id.orderWindows)
    View orderWindows;
    /**
     * Found in the activity's layout rather than this fragment's, so the host activity must
     * contain R.id.map.
     */
    public MapView mapView;
    AMap aMap;


    GeocodeSearch geocoder;

    @BindView(R.id.orderTime)
    TextView orderTime;
    @BindView(R.id.orderAddress)
    TextView orderAddress;
    @BindView(R.id.orderContent)
    TextView orderContent;
    @BindView(R.id.receiveOrder)
    Button receiveOrder;
    private LocationSource.OnLocationChangedListener locationListener;
    /**
     * The last accepted location fix. It is null until the first successful fix and serves both as
     * the origin of the order query and as the position sent when claiming.
     */
    LatLng center;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    /**
     * Circle radius in metres; 0 means no circle is drawn. Set by DistributeUserInfo events and by
     * drawRangeCircle.
     */
    public int distance;
    DistributeOrderActivity activity;
    /**
     * The last list returned by queryPdTrade. It is null until the first load, and findDataById
     * allows for that.
     */
    List<DistributeData> distributeList;


    public static OrderDistributeMapFragment newInstance() {
        OrderDistributeMapFragment fragment = new OrderDistributeMapFragment();
        return fragment;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_distribute_map,null);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mapView = (MapView)getActivity().findViewById(R.id.map);
        // mapView must receive onCreate before initAMap calls getMap.
        mapView.onCreate(savedInstanceState);
        activity = (DistributeOrderActivity)getActivity();
        // Hides the order popup so it appears only after a marker click.
        deleteWindow();
        initAMap();

        aMap.moveCamera(CameraUpdateFactory.zoomTo(15.0f));
        try {
            geocoder = new GeocodeSearch(getActivity());
            geocoder.setOnGeocodeSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        /**
         * 定位
         */
        try {
            locationClient = new AMapLocationClient(getActivity());
        } catch (Exception e) {
            // Without a location no order markers load, so nothing below is needed.
            showToast("定位失败,检查定位权限是否打开");
            return;
        }
        locationOption = new AMapLocationClientOption();
        // Registers this fragment as the map's LocationSource, so the map can call activate() and
        // deactivate() itself.
        aMap.setLocationSource(this);
        locationClient.setLocationListener(this);
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Continuous high-accuracy fixes every 2000 ms; setOnceLocation(false) keeps them coming
        // until deactivate stops the client.
        locationOption.setInterval(2000L);
        locationOption.setOnceLocation(false);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();

        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {//回调Marker的click function
            @Override
            public boolean onMarkerClick(final Marker marker) {
                // The period holds the order id that addMarker stored; a marker whose period
                // matches no loaded order opens no popup.
                final DistributeData data = findDataById(marker.getPeriod());
                if(data != null){
                    orderWindows.setVisibility(View.VISIBLE);
                    orderTime.setText("下单时间："+data.createdAt);
                    orderAddress.setText("订单地址："+data.contactAddress);
                    orderContent.setText("套餐内容："+data.comboInstructions);
                    // The claim listener is replaced on each marker click, so the button claims
                    // the order shown last, and it sends the current centre as the agent's
                    // position.
                    receiveOrder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                             //领单
                                activity.mPresenter.receiptTrade(marker, data.id+"", orderWindows,center.longitude+"",center.latitude+"");
                        }
                    });

                }
                // Returning false lets the map run its default marker-click handling in addition
                // to opening this popup.
                return false;
            }

        });
    }

    /**
     * Queries orders around center and adds one marker per order. center must be non-null, which
     * resetMap checks before calling this. Markers are only added here, so callers clear the map
     * first.
     */
    public void loadMarkers(){
        ((OrderPresenter)activity.mPresenter).queryPdTrade(new OrderPresenter.ListCallback<DistributeData>() {
            @Override
            public void onListResult(List<DistributeData> data) {
                // Kept so marker clicks can look up the order by id.
                distributeList = data;
                for(DistributeData d: data){
                    //添加新的
                    LatLng point_ = new LatLng(d.latitude,d.longitude);
                    addMarker(point_,d);
                }
            }},center.longitude+"",center.latitude+"");
    }

    @OnClick(R.id.reset)
    public void resetMap(View view) {
        // Clearing removes every marker and circle, so the centre marker, range circle and order
        // markers are all redrawn below; with no centre yet the map stays empty.
        mapView.getMap().clear();
        if (center != null) {
            moveToCenter(center);
            // A distance of 0, which is the value before any DistributeUserInfo event, skips the
            // circle.
            if(distance != 0)drawRangeCircle(distance, center);
            loadMarkers();
        }
    }

    public void initAMap() {
        aMap = mapView.getMap();
        UiSettings settings = aMap.getUiSettings();

        settings.setMyLocationButtonEnabled(true);
        settings.setAllGesturesEnabled(true);
        settings.setLogoPosition(0);
        settings.setZoomControlsEnabled(true);

        aMap.moveCamera(CameraUpdateFactory.zoomTo(15.0f));

    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onDistributeUserInfo(DistributeUserInfo userInfo) {
        distance = userInfo.distance;
    }


    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // deactivate() in onPause left the client null, so this builds a new client and restarts
        // location updates.
        if (locationClient == null) activate(locationListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        // deactivate nulls the client; onResume calls activate() to rebuild it.
        deactivate();
    }

    /**
     * Scans the list one order at a time; returns null when nothing is loaded yet or when no order
     * has this id.
     */
    public DistributeData findDataById(int id){
        // 订单列表尚未加载
        if(distributeList == null)return null;
        for(DistributeData d: distributeList){
            if(d.id == id)return d;
        }
        return null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        locationListener = listener;
        if (locationClient == null) {
            try {
                locationClient = new AMapLocationClient(getActivity());
            } catch (Exception e) {
                showToast("定位失败,检查定位权限是否打开");
                return;
            }
            locationOption = new AMapLocationClientOption();
            //设置定位监听
            locationClient.setLocationListener(this);
            //设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationOption.setInterval(2000L);
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    /**
     * Stores the new centre and draws it as a draggable marker with hue 210, then moves the camera
     * without changing the zoom. resetMap clears the map first, so only one centre marker is
     * shown.
     */
    public void moveToCenter(LatLng center){
        this.center = center;

        MarkerOptions options = new MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker(210)).position(center).draggable(true);
        aMap.addMarker(options);
        aMap.moveCamera(CameraUpdateFactory.newLatLng(center));

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeWidth(1.0f);
        aMap.setMyLocationStyle(myLocationStyle);
    }



    public void drawRangeCircle(int distance, LatLng latLng){
        this.distance = distance;
        // The radius is in metres, e.g. 3000 draws a circle 3 km across its radius, with a
        // semi-transparent fill and a yellow outline.
        aMap.addCircle(new CircleOptions().center(latLng).radius(distance)
                .fillColor(Color.parseColor("#4D0071f4")).
                strokeColor(Color.YELLOW)
                .strokeWidth(1.0f));
    }

    public void addMarker(LatLng point,DistributeData data){
        // The order id goes into the marker's period so onMarkerClick can map the marker back to
        // its DistributeData.
        MarkerOptions options = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_redpackege_order))
                .position(point)
               .period(data.id) //设置id
                .draggable(true);
        aMap.addMarker(options);
    }

    @Override
    public void deactivate() {
        // Stopping and destroying the client releases it, and the null tells activate and onResume
        // to build a new one.
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if(amapLocation != null){
            // Only error code 0 is accepted as a fix; any other code shows a toast, and the toast
            // appears again on each failed poll.
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                if (center != null) {
                    // A new fix counts only if it is more than 20 metres from the current centre.
                    // For example, a 15 m jitter leaves the map as it is, while a 25 m move
                    // re-centres it and reloads the orders.
                    if (AMapUtils.calculateLineDistance(center, new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude())) > 20) {
                        center = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                        resetMap(null);
                    }
                } else {
                    // The first successful fix always sets the centre and triggers the first order
                    // load.
                    center = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                    resetMap(null);
                }
            } else {
                activity.showToast2("定位失败,检查定位权限是否打开");
            }
        }

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // The loading indicator is hidden first, so it clears on success and on failure alike.
        activity.hideLoading();
        // 1000 is the geocode service's success code; any other code shows a failure toast.
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                StreetNumber streetNumber = regeocodeAddress.getStreetNumber();
                try {
                    String address = regeocodeAddress.getProvince() + regeocodeAddress.getCity()
                            + regeocodeAddress.getDistrict() + regeocodeAddress.getTownship() + streetNumber.getStreet() + streetNumber.getNumber();
                } catch (Exception e) {

                }

            } else {
                showToast("定位失败");
            }
        } else {
            showToast("定位失败");
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    @OnClick(R.id.deleteWindow)
    public void deleteWindow(){
        orderWindows.setVisibility(View.GONE);
    }
}
