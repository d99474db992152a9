/*
 * Collects the shop and identity data for a real-name application and hands it to
 * RealNameNextActivity once the form passes validation. The shop location is found through the
 * AMap location client, drawn on a map the activity owns, and turned into an address text by
 * reverse geocoding. Uploaded images arrive as an EventBus event; the first image is sent to ID
 * card recognition, and the recognised fields fill realNameReq. The static savedLocation is shared
 * by every instance of this fragment: once it is set, later screens skip locating and geocoding.
 * initMap must run before showLocation, because showLocation uses the map and the geocoder that
 * initMap creates.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.geocoder.StreetNumber;
import com.bumptech.glide.Glide;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.model.entity.GetUpFileKey;
import com.tortanor.commissionagent.model.entity.Location;
import com.tortanor.commissionagent.model.entity.RealNameReq;
import com.tortanor.commissionagent.model.entity.ShopType;
import com.tortanor.commissionagent.model.entity.User;
import com.tortanor.commissionagent.model.entity.UserIdCard;
import com.tortanor.commissionagent.model.entity.XjGetUpFileKey;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.activity.BsRealNameActivity;
import com.tortanor.commissionagent.ui.activity.RealNameNextActivity;
import com.tortanor.commissionagent.ui.activity.UpIdCard2Activity;
import com.tortanor.commissionagent.ui.widget.SelectShopTypeDialog;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.a.a.AppComponent;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Serves as the map's location source, as the location client's listener and as the geocoder's
 * listener, so location fixes and geocode results all come back into this object.
 */
public class BsRealNameFragment extends ApplyCardFragment
        implements AMapLocationListener, LocationSource, GeocodeSearch.OnGeocodeSearchListener {
    @Nullable
    @BindView(R.id.enterprise)
    RadioButton enterprise;
    @Nullable
    @BindView(R.id.individual)
    RadioButton individual;
    @Nullable
    @BindView(R.id.realNameImage)
    LinearLayout realNameImage;
    /**
     * Cleared in initData when the user's realNameStatus is "1". When false, the form is read-only
     * and no locating or geocoding is started.
     */
    boolean newRecord = true;
    @Nullable
    @BindView(R.id.bluetoothView)
    View bluetoothView;
    @BindView(R.id.remark)
    EditText remark;
    @Nullable
    @BindView(R.id.shopAcreage)
    EditText shopAcreage;
    @Nullable
    @BindView(R.id.shopAddress)
    EditText shopAddress;
    @Nullable
    @BindView(R.id.shopName)
    EditText shopName;
    @Nullable
    @BindView(R.id.agree)
    View agree;
    @Nullable
    @BindView(R.id.submit)
    Button submit;
    @Nullable
    @BindView(R.id.oneIco)
    ImageView oneIco;
    @Nullable
    @BindView(R.id.shopAcreageViewLine)
    View shopAcreageViewLine;
    @Nullable
    @BindView(R.id.showNameViewLine)
    View showNameViewLine;
    @Nullable
    @BindView(R.id.shopTypeViewLine)
    View shopTypeViewLine;
    @Nullable
    @BindView(R.id.individualViewLine)
    View individualViewLine;
    @Nullable
    @BindView(R.id.shopInfo)
    View shopInfo;
    @Nullable
    @BindView(R.id.userTypeView)
    LinearLayout userTypeView;
    @Nullable
    @BindView(R.id.shopAcreageView)
    LinearLayout shopAcreageView;
    @Nullable
    @BindView(R.id.showNameView)
    LinearLayout showNameView;
    @Nullable
    @BindView(R.id.shopTypeView)
    LinearLayout shopTypeView;
    @Nullable
    @BindView(R.id.shopType)
    TextView shopType;
    @Nullable
    @BindView(R.id.enterpriseView)
    LinearLayout enterpriseView;
    @Nullable
    @BindView(R.id.signHint)
    View signHint;
    @Nullable
    @BindView(R.id.individualView)
    View individualView;
    @Nullable
    @BindView(R.id.upIdCard)
    View upIdCard;
    @Nullable
    @BindView(R.id.sign_view)
    View sign_view;
    @Nullable
    @BindView(R.id.upIdcardImg)
    View upIdcardImg;
    /**
     * Created lazily in activate and released in deactivate, so a non-null locationClient means
     * updates are running.
     */
    private AMapLocationClientOption locationOption;
    /**
     * Set by activate and cleared by deactivate; onLocationChanged ignores fixes while it is null.
     */
    private LocationSource.OnLocationChangedListener locationListener;
    private AMapLocationClient locationClient;
    GeocodeSearch geocoder;
    BsRealNameActivity activity;
    /**
     * Static, so a location resolved on one screen is reused by later instances. A non-null value
     * stops locating. A value with a null address makes showLocation run a reverse geocode.
     */
    public static com.tortanor.commissionagent.model.entity.Location savedLocation;
    public MapView mapView;
    AMap map;
    /**
     * The coordinates most recently passed to showLocation; onRegeocodeSearched stores these in
     * savedLocation together with the address it returns.
     */
    LatLng currentLatLng;
    User user;
    /**
     * Copy of the image keys from the last upload event, each tagged with type 0 (individual) or 1
     * (enterprise). Its size decides what upIdCard clears.
     */
    ArrayList<GetUpFileKey> fileKeys;
    /**
     * Time of the last upload event handled or dropped; used to drop events that come in quick
     * succession.
     */
    long lastUploadTime;

    /**
     * Gathers fields from recognition, geocoding, the shop-type dialog and the form, and is passed
     * whole to the next activity.
     */
    RealNameReq realNameReq = new RealNameReq();
    UserRepository dataManager = new UserRepository();
    boolean isIndividual = false;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                         @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bs_realname, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        user = dataManager.getUser();
        // Status "1" marks an existing record, which switches the screen to read-only display
        // below.
        if (user.realmGet$realNameStatus().equals("1")) {
            newRecord = false;
        }
        activity = (BsRealNameActivity) getActivity();
        shopInfo.setVisibility(View.VISIBLE);
        // Firing the click listener bound to enterpriseView makes enterprise mode the default.
        // fileKeys is still null at this point, so only the radio buttons and shop rows change.
        enterpriseView.performClick();
        // The MapView lives in the activity's layout, not in this fragment's. It needs onCreate
        // before initMap calls getMap, and its lifecycle is forwarded in the overrides below.
        mapView = getActivity().findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        image1 = this.realNameImage.findViewById(R.id.image1);
        image2 = this.realNameImage.findViewById(R.id.image2);
        image3 = this.realNameImage.findViewById(R.id.image3);
        image1 = image.findViewById(R.id.image1);
        image2 = image.findViewById(R.id.image2);
        image3 = image.findViewById(R.id.image3);

        // Enables the location layer only for a new record without a cached location, which is
        // what starts locating.
        initMap();
        if (newRecord) {
            if (savedLocation == null) {
                // The loading indicator stays up until onLocationChanged or onRegeocodeSearched
                // hides it.
                activity.showLoading();
            } else {
                // Reuses the cached location and address. Because savedLocation is set,
                // showLocation issues no geocode unless the cached address is null.
                shopAddress.setText(savedLocation.address);
                showLocation(savedLocation.latLng);
                realNameReq.latitude = String.valueOf(savedLocation.latLng.latitude);
                realNameReq.longitude = String.valueOf(savedLocation.latLng.longitude);
                realNameReq.shopAddress = savedLocation.address;
            }
            // Status "5" prefills the form from the user's stored values, and the stored shop
            // address replaces the cached one in the field.
            if (user.realmGet$realNameStatus().equals("5")) {
                shopName.setText(user.realmGet$shopName());
                shopAcreage.setText(user.realmGet$shopArea());
                shopAddress.setText(user.realmGet$shopAddress());
                remark.setText(user.realmGet$remark());
            }
        } else {
            // Rebuilds savedLocation from the stored latitude and longitude strings. This also
            // marks the location as known for later instances.
            savedLocation = new Location();
            savedLocation.latLng = new LatLng(
                    Double.parseDouble(user.realmGet$latitude()), Double.parseDouble(user.realmGet$longitude()));
            savedLocation.address = user.realmGet$shopAddress();
            shopAddress.setText(savedLocation.address);
            shopName.setText(user.realmGet$shopName());
            // An empty shop name is shown as an individual record, so the shop rows and their
            // divider lines are hidden.
            if (StringUtil.isEmpty(user.realmGet$shopName())) {
                showNameView.setVisibility(View.GONE);
                shopTypeView.setVisibility(View.GONE);
                showNameViewLine.setVisibility(View.GONE);
                shopTypeViewLine.setVisibility(View.GONE);
                shopAcreageViewLine.setVisibility(View.GONE);
                individualViewLine.setVisibility(View.INVISIBLE);
            }
            shopName.setEnabled(false);
            showLocation(savedLocation.latLng);
            shopAddress.setEnabled(false);
            remark.setEnabled(false);
            submit.setVisibility(View.GONE);
            userTypeView.setVisibility(View.GONE);
            shopAcreageView.setVisibility(View.GONE);
            shopAcreageViewLine.setVisibility(View.GONE);
            showNameViewLine.setVisibility(View.GONE);
            shopTypeViewLine.setVisibility(View.GONE);
            // If the user has no ID card record, reading it throws and the activity is closed
            // instead of showing a half-filled screen.
            try {
                realNameReq.realname = user.realmGet$realname();
                realNameReq.idcardCode = user.realmGet$userIdCard().realmGet$idcardCode();
                realNameReq.certAddr = user.realmGet$userIdCard().realmGet$certAddr();
            } catch (Exception e) {
                e.printStackTrace();
                getActivity().finish();
                return;
            }
        }


    }


    /**
     * Sends the image at path to the presenter's ID card recognition together with realNameReq. On
     * success it copies the recognised identity fields into realNameReq, which validateForm then
     * checks through idcardCode.
     */
    public void buildLanManViews(String path) {

        activity.commonPresenter.recognizeIdCard(new OrderPresenter.ResultCallback<UserIdCard>() {

            @Override
            public void onResult(UserIdCard result) {
                realNameReq.realname = result.realmGet$name();
                realNameReq.name = result.realmGet$name();
                realNameReq.idcardCode = result.realmGet$idcardCode();
                // Any value other than "男" maps to "2"; a missing sex stays null.
                realNameReq.sex = result.realmGet$sex() == null ? null : result.realmGet$sex().equals("男") ? "1" : "2";
                realNameReq.certDep = result.realmGet$certDep();
                realNameReq.birthday = result.realmGet$birthday();
                // A missing nationality falls back to a fixed value; otherwise the suffix
                // character is removed from the returned text.
                realNameReq.nationality = result.realmGet$nationality() == null ? "汉" : result.realmGet$nationality().replace("族", "");
                realNameReq.certAddr = result.realmGet$certAddr();
                activity.showToast2("识别成功");
            }
        }, path, realNameReq);
    }

    @Override
    public void fillIdCardFields() {
        renameView.setVisibility(View.VISIBLE);
        name.setText(realNameReq. realname);
        number.setText(StringUtil. maskIdCard(realNameReq. idcardCode ));
        address.setText(StringUtil. maskAddress(realNameReq. certAddr ));
    }

    /**
     * Fixes the map in place by disabling gestures and buttons, and sets zoom level 15. Turning on
     * the location layer makes the map call activate on this LocationSource, so location only
     * starts for a new record without a cache.
     */
    public void initMap() {
        map = mapView.getMap();
        map.setLocationSource(this);
        UiSettings settings = map.getUiSettings();
        settings.setMyLocationButtonEnabled(false);
        settings.setAllGesturesEnabled(false);
        settings.setLogoPosition(0);
        settings.setZoomControlsEnabled(false);
        map.setMyLocationEnabled(newRecord && savedLocation == null);
        map.moveCamera(CameraUpdateFactory.zoomTo(15.0F));

        // If GeocodeSearch cannot be built, the exception is printed and geocoder stays null.
        try {
            geocoder = new GeocodeSearch(getActivity());
            geocoder.setOnGeocodeSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call adds another draggable marker with hue 210 and centres the camera on it. At most
     * one reverse geocode is sent per call, because its two conditions need savedLocation to be
     * null and non-null respectively. The query searches within 200 metres, using AMap
     * coordinates.
     */
    public void showLocation(LatLng latLng) {
        currentLatLng = latLng;
        MarkerOptions options = new MarkerOptions()
                .icon(BitmapDescriptorFactory.defaultMarker(210.0F))
                .position(latLng)
                .draggable(true);
        map.addMarker(options);
        map.moveCamera(CameraUpdateFactory.newLatLng(latLng));

        if (newRecord && savedLocation == null) {
            activity.showLoading();
            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude),
                    200, GeocodeSearch.AMAP);
            geocoder.getFromLocationAsyn(query);
        }

        if (savedLocation != null && savedLocation.address == null) {
            activity.showLoading();
            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude),
                    200, GeocodeSearch.AMAP);
            geocoder.getFromLocationAsyn(query);
        }
    }

    /**
     * Runs only when validateForm passes. It copies the flat identity fields into the nested
     * userIdCard object before handing realNameReq to RealNameNextActivity.
     */
    @Optional
    @OnClick(R.id.submit)
    @Override
    public void onSubmit() {
        if (validateForm()) {
            realNameReq.userIdCard.realmSet$certAddr( realNameReq.certAddr);
            realNameReq.userIdCard.realmSet$images( realNameReq.images);
            realNameReq.userIdCard.realmSet$idcardCode( realNameReq.idcardCode);
            realNameReq.userIdCard.realmSet$name( realNameReq.name);
            realNameReq.userIdCard.realmSet$birthday( realNameReq.birthday);
            realNameReq.userIdCard.realmSet$idcardImage( realNameReq.idcardImage);
            realNameReq.userIdCard.realmSet$nationality( realNameReq.nationality);
            realNameReq.userIdCard.realmSet$certDep( realNameReq.certDep);
            realNameReq.userIdCard.realmSet$sex( realNameReq.sex);
            realNameReq.userIdCard.realmSet$signImage( realNameReq.signImage);
            realNameReq.userIdCard.realmSet$businessPhoto( realNameReq.businessPhoto);
            realNameReq.userIdCard.realmSet$effDate( realNameReq.effDate);
            realNameReq.userIdCard.realmSet$expDate( realNameReq.expDate);
            RealNameNextActivity.start(activity, realNameReq);
        }
    }

    @Optional
    @OnClick(R.id.enterpriseView)
    public void enterpriseView() {
        // Once images exist, the enterprise grid is shown only if they were uploaded in enterprise
        // mode (type 1). Images from the other mode stay hidden.
        if (fileKeys != null && fileKeys.size() > 0) {
            image.setVisibility(View.GONE);
            if (fileKeys.get(0).type == 1) {
                realNameImage.setVisibility(View.VISIBLE);
            } else {
                realNameImage.setVisibility(View.GONE);
            }
        }
        // Enterprise mode shows the shop area, name and type rows, which validateForm requires in
        // this mode.
        isIndividual = false;
        enterprise.setChecked(true);
        individual.setChecked(false);

        shopAcreageView.setVisibility(View.VISIBLE);
        showNameView.setVisibility(View.VISIBLE);
        shopTypeView.setVisibility(View.VISIBLE);
        shopAcreageViewLine.setVisibility(View.VISIBLE);
        showNameViewLine.setVisibility(View.VISIBLE);
        shopTypeViewLine.setVisibility(View.VISIBLE);
    }

    @Optional
    @OnClick(R.id.individualView)
    public void individualView() {
        // Mirrors enterpriseView: the individual image panel shows only images tagged type 0.
        if (fileKeys != null && fileKeys.size() > 0) {
            realNameImage.setVisibility(View.GONE);
            if (fileKeys.get(0).type == 0) {
                image.setVisibility(View.VISIBLE);
            } else {
                image.setVisibility(View.GONE);
            }
        }
        isIndividual = true;
        enterprise.setChecked(false);
        individual.setChecked(true);

        // Individual mode hides the shop rows, and validateForm no longer checks them.
        shopAcreageView.setVisibility(View.GONE);
        showNameView.setVisibility(View.GONE);
        shopTypeView.setVisibility(View.GONE);
        shopAcreageViewLine.setVisibility(View.GONE);
        showNameViewLine.setVisibility(View.GONE);
        shopTypeViewLine.setVisibility(View.GONE);
    }


    @Optional
    @OnClick(R.id.shopType)
    public void shopType() {
        // The chosen type's id goes into channelTypeId, which validateForm requires in enterprise
        // mode, and its name is shown in the shopType field.
        SelectShopTypeDialog dialog = new SelectShopTypeDialog(activity.commonPresenter);
        dialog.setShopTypeListener(new SelectShopTypeDialog.OnShopTypeSelectedListener() {
            @Override
            public void onSelect(ShopType shopType) {
                realNameReq.channelTypeId = shopType.id;
                BsRealNameFragment.this.shopType.setText(shopType.name);
            }
        });
        dialog.show();
    }


    /**
     * The AMap MapView has to receive the host's lifecycle calls; each override below forwards one
     * of them.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        // Pausing also stops and releases the location client through deactivate.
        deactivate();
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

    /**
     * With a cached location this only hides the loading indicator. Otherwise a fix counts only
     * while locationListener is set.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (savedLocation != null) {
            activity.hideLoading();
            return;
        }
        if (locationListener != null && amapLocation != null) {
            // Error code 0 is a successful fix. savedLocation is still null here, so showLocation
            // starts the reverse geocode; updates then stop. A failed fix shows a toast and leaves
            // the client running at its 2-second interval.
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                showLocation(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()));
                deactivate();
                activity.hideLoading();
            } else {
                showToast("定位失败,检查定位权限是否打开");
            }
        }
    }

    /**
     * Creates the client only once while locationClient is null, with high-accuracy mode and a
     * 2000 ms interval. If construction throws, a toast is shown and no client is kept.
     */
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
            locationClient.setLocationListener(this);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationOption.setInterval(2000L);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    /**
     * Stops and destroys the client and clears the field, so a later activate builds a fresh one.
     */
    @Override
    public void deactivate() {
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }


    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int code) {
        // The loading indicator is hidden whatever the result code.
        activity.hideLoading();
        // Only result code 1000 with a formatted address counts as success; anything else shows a
        // failure toast.
        if (code == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                StreetNumber streetNumber = regeocodeAddress.getStreetNumber();
                String substring = "";
                try {
                    // The address is the province, city, district, township, street and number
                    // joined with no separators. If building it throws, for example when there is
                    // no street number, the address stays empty.
                    substring = regeocodeAddress.getProvince() + regeocodeAddress.getCity() + regeocodeAddress.getDistrict() + regeocodeAddress.getTownship()
                            + streetNumber.getStreet() + streetNumber.getNumber();
                } catch (Exception e) {
                    // the address stays empty when it cannot be built
                }
                // Assigning the static savedLocation here caches the location for later instances,
                // and the same values go into the request.
                savedLocation = new Location();
                savedLocation.latLng = currentLatLng;
                if (substring != null) {
                    savedLocation.address = substring;
                }
                shopAddress.setText(substring);
                realNameReq.latitude = String.valueOf(savedLocation.latLng.latitude);
                realNameReq.longitude = String.valueOf(savedLocation.latLng.longitude);
                realNameReq.shopAddress = savedLocation.address;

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

    /**
     * Copies the trimmed form fields into realNameReq before checking them, so the request holds
     * them even when validation fails. Only the first missing value gets a toast.
     */
    @Override
    public boolean validateForm() {
        realNameReq.shopName = shopName.getText().toString().trim();
        realNameReq.shopAddress = shopAddress.getText().toString().trim();
        realNameReq.shopArea = shopAcreage.getText().toString().trim();
        realNameReq.remark = remark.getText().toString().trim();
        // authenticationType is "0" for individual and "1" for enterprise. Enterprise mode also
        // checks shop name, area and channel type, in that order.
        realNameReq.authenticationType = "0";

        if (!isIndividual) {
            realNameReq.authenticationType = "1";
            if (StringUtil.isEmpty(realNameReq.shopName)) {
                showToast("请输入店铺名称");
                return false;
            } else if (StringUtil.isEmpty(realNameReq.shopArea)) {
                showToast("请输入店铺面积");
                return false;
            } else if (StringUtil.isEmpty(realNameReq.channelTypeId)) {
                showToast("请选择店铺业态");
                return false;
            }
        }
        if (StringUtil.isEmpty(realNameReq.shopAddress)) {
            showToast("请输入所在地址");
            return false;
        } else if (StringUtil.isEmpty(realNameReq.images)) {
            showToast("请先上传证件照片");
            return false;
        } else if (StringUtil.isEmpty(realNameReq.idcardCode)) {
            showToast("身份证正面照识别失败请重新上传");
            return false;
        }
        return true;
    }


    @Override
    @Optional
    @OnClick(R.id.upIdCard)
    public void upIdCard() {
        Intent intent = new Intent(getActivity(), UpIdCard2Activity.class);
        // Enterprise mode clears key lists of four or fewer, and individual mode clears lists of
        // more than four, so the upload screen is not given another mode's images. Example: after
        // an enterprise upload of 6 keys, switching to individual and tapping clears them.
        if (!isIndividual) {
            if (fileKeys != null && fileKeys.size() <= 4) {
                fileKeys.clear();
            }
            intent.putExtra("isBusUpImg", true);
        } else {
            if (fileKeys != null && fileKeys.size() > 4) {
                fileKeys.clear();
            }
            intent.putExtra("isBusUpImg", false);
        }
        // reInfos passes the current keys (null, cleared or kept) so the upload screen can show
        // them again.
        intent.putExtra("isRealName", true);
        intent.putExtra("reInfos", fileKeys);
        startActivity(intent);
    }


    @Override
    @Subscriber(mode = ThreadMode.MAIN, tag = "xjimg")
    public synchronized void onIdCardImgXj(XjGetUpFileKey key) {
        // ignore events that arrive within one second of the previous one
        if (lastUploadTime != 0) {
            // Events within 1000 ms of the previous one are dropped and restart the window.
            // Example: events at 0, 600 and 1500 ms; the one at 600 is dropped, and 1500 is
            // dropped too because 1500 - 600 = 900.
            if (System.currentTimeMillis() - lastUploadTime < 1000) {
                lastUploadTime = System.currentTimeMillis();
                return;
            }
        }
        lastUploadTime = System.currentTimeMillis();
        // The keys are copied into a new list, so clearing fileKeys in upIdCard does not touch the
        // event's own list. Each key is tagged with the current mode.
        final ArrayList<GetUpFileKey> getUpFileKeys = new ArrayList<>();
        getUpFileKeys.addAll(key.keys);
        fileKeys = getUpFileKeys;
        for (GetUpFileKey fileKey : fileKeys) {
            if(isIndividual){
                fileKey.type=0;
            }else {
                fileKey.type=1;
            }
        }

        // All eight slots are hidden first, then the first fileKeys.size() slots are shown again.
        realNameImage.setVisibility(View.VISIBLE);
        ImageView realnameImage1 = realNameImage.findViewById(R.id.image1);
        ImageView realnameImage2 = realNameImage.findViewById(R.id.image2);
        ImageView realnameImage3 = realNameImage.findViewById(R.id.image3);
        ImageView realnameImage4 = realNameImage.findViewById(R.id.image4);
        ImageView realnameImage5 = realNameImage.findViewById(R.id.image5);
        ImageView realnameImage6 = realNameImage.findViewById(R.id.image6);
        ImageView realnameImage7 = realNameImage.findViewById(R.id.image7);
        ImageView realnameImage8 = realNameImage.findViewById(R.id.image8);

        List<ImageView> images = new ArrayList<ImageView>();
        images.add(realnameImage1);
        images.add(realnameImage2);
        images.add(realnameImage3);
        images.add(realnameImage4);
        images.add(realnameImage5);
        images.add(realnameImage6);
        images.add(realnameImage7);
        images.add(realnameImage8);
        for (ImageView image : images) {
            image.setVisibility(View.GONE);
        }
        for (int i = 0; i < fileKeys.size(); i++) {
            images.get(i).setVisibility(View.VISIBLE);
            try {
                if(fileKeys.size()<=3){
                    Glide.with(this).load(fileKeys.get(i).filePath).apply(glideOptions).into(images.get(i));
                }else{
                    // With more than three keys and no file path on key 3, slots from index 3 show
                    // the next key's image. For example, slot 3 shows key 4. A load that throws
                    // leaves its slot invisible.
                    Glide.with(this).load(fileKeys.get(3).filePath == null && i > 2 ? fileKeys.get(i + 1).filePath : fileKeys.get(i).filePath).apply(glideOptions).into(images.get(i));

                }
            } catch (Exception e) {
                images.get(i).setVisibility(View.INVISIBLE);
            }
        }
        // Each image URL is the key's host, a slash and its key. Keys 0 to 2 are always read; key
        // 3 is read only when an agreement is needed, and keys 4 and 5 only in enterprise mode.
        String idCardImage = getUpFileKeys.get(0).host + "/" + getUpFileKeys.get(0).key;
        String signImage =  getUpFileKeys.get(1).host + "/" + getUpFileKeys.get(1).key;
        String unionImage=  getUpFileKeys.get(2).host + "/" + getUpFileKeys.get(2).key;


        if (user.realmGet$needAgreement() == 1) {
            String realnameAgreementPhoto = getUpFileKeys.get(3).host + "/" + getUpFileKeys.get(3).key;
            realNameReq.agreementPhoto = realnameAgreementPhoto;
        }

        if (!isIndividual) {
            String shopPhoto = getUpFileKeys.get(4).host + "/" + getUpFileKeys.get(4).key;
            String businessPhoto = getUpFileKeys.get(5).host + "/" + getUpFileKeys.get(5).key;
            realNameReq.businessPhoto = businessPhoto;
            realNameReq.shopPhoto = shopPhoto;
        }
        // images becomes the three URLs joined by commas. The ArmsUtils MD5 digest of that string
        // followed by signKey is then appended as a fourth element.
        realNameReq.images = idCardImage + "," + signImage + "," + unionImage;
        String hmacSHA256 = com.jess.arms.utils.ArmsUtils.encodeToMD5(realNameReq.images + signKey);
        realNameReq.images += "," + hmacSHA256;
        // Recognition runs on the first uploaded image, whose URL is also the first element of
        // images.
        buildLanManViews(getUpFileKeys.get(0).host + "/" + getUpFileKeys.get(0).key);
    }

    /**
     * Left empty; dataManager and realNameReq are created in field initialisers instead.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }
}
