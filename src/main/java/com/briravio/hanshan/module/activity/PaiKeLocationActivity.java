/*
 * Lists places near the device for the user to pick. After location permission is granted, it
 * takes the newest last-known fix, reverse-geocodes it on a worker thread and fills the list on
 * the UI thread. Picking a row, or the no-location option, returns an "address" extra and closes,
 * while cancel closes without a result. Without permission or a fix, only a message is shown.
 */
package com.briravio.hanshan.module.activity;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.briravio.hanshan.R;
import com.briravio.hanshan.base.BaseActivity;
import com.briravio.hanshan.permissions.PerimissionsCallback;
import com.briravio.hanshan.permissions.PermissionEnum;
import com.briravio.hanshan.permissions.PermissionManager;
import com.briravio.hanshan.utils.AppOperator;
import com.briravio.hanshan.view.ScrollViewWithListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 所在位置：列出设备最近一次定位附近的地点，点选后返回 "address"；"不显示位置" 返回空地址
 */
public class PaiKeLocationActivity extends BaseActivity {
    ScrollViewWithListView lv;
    TextView tv_qx;
    TextView tv_cs;
    TextView tv_null;

    /**
     * This list backs the adapter directly, so a clicked list position is also an index into it.
     */
    private final List<String> mPlaces = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    Geocoder mGeocoder;

    @Override
    protected int getLayout() {
        return R.layout.activity_paike_location;
    }

    @Override
    protected void initView() {
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mPlaces);
        lv.setAdapter(mAdapter);
        mGeocoder = new Geocoder(this, Locale.CHINA);
        PermissionManager.with(this).tag(1998)
                .permission(PermissionEnum.ACCESS_FINE_LOCATION, PermissionEnum.ACCESS_COARSE_LOCATION)
                .callback(new PerimissionsCallback() {
                    @Override
                    public void onGranted(ArrayList<PermissionEnum> grantedList) {
                        locate();
                    }

                    @Override
                    public void onDenied(ArrayList<PermissionEnum> deniedList) {
                        tv_cs.setText("没有定位权限");
                    }
                }).checkAsk();
    }

    @Override
    protected void initClick() {
        tv_qx.setOnClickListener(v -> finish());
        // Passes null, so the caller gets an "address" extra that is null.
        tv_null.setOnClickListener(v -> pick(null));
        lv.setOnItemClickListener((parent, view, position, id) -> pick(mPlaces.get(position)));
    }

    private void pick(String address) {
        setResult(RESULT_OK, new Intent().putExtra("address", address));
        finish();
    }

    @SuppressWarnings("MissingPermission")
    private void locate() {
        LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location last = null;
        // Only enabled providers count, and the fix with the largest time wins: a gps fix at time
        // 100 and a network fix at time 200 give the network fix. No new location is requested.
        for (String provider : lm.getProviders(true)) {
            Location l = lm.getLastKnownLocation(provider);
            if (l != null && (last == null || l.getTime() > last.getTime())) {
                last = l;
            }
        }
        if (last == null) {
            tv_cs.setText("未能获取当前位置");
            return;
        }
        final Location location = last;
        // 地址解析可能要联网，放到子线程
        AppOperator.runOnThread(() -> {
            List<Address> addresses = null;
            try {
                // Asks for up to 10 results. Any exception leaves addresses null, which show
                // reports as a failure.
                addresses = mGeocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 10);
            } catch (Exception e) {
                e.printStackTrace();
            }
            List<Address> result = addresses;
            // The list and the labels are updated only on the UI thread.
            runOnUiThread(() -> show(result));
        });
    }

    private void show(List<Address> addresses) {
        // The lookup may finish after the user has left the screen, and in that case nothing is
        // updated.
        if (isFinishing()) {
            return;
        }
        if (addresses == null || addresses.isEmpty()) {
            tv_cs.setText("未能获取当前位置");
            return;
        }
        // The header uses the first result's city, or a generic label when that result has none.
        String city = addresses.get(0).getLocality();
        tv_cs.setText(TextUtils.isEmpty(city) ? "附近地点" : city);
        for (Address a : addresses) {
            // Prefers the first address line and falls back to the feature name when the address
            // has no lines. Blank and repeated places are skipped, so ten results can give fewer
            // rows.
            String place = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : a.getFeatureName();
            if (!TextUtils.isEmpty(place) && !mPlaces.contains(place)) {
                mPlaces.add(place);
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}
