/*
 * Loads the user's address and lets the user edit name, phone, region and street address, then
 * saves it back. onCreate calls getAddressInfo, which fills the form and seeds selectCityInfo with
 * the loaded province, city and country; the city picker can later replace that array. The confirm
 * branch of onClick validates the fields in order, then sends an AddressBody built from the text
 * fields and selectCityInfo. The screen closes on status 0.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.app.requestBody.AddressBody;
import com.peldevo.mvpcleanarchitecture.app.responseBody.AddressResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.NetworkResult;
import com.peldevo.mvpcleanarchitecture.ui.BaseActivity;
import com.peldevo.mvpcleanarchitecture.ui.entry.AddressInfo;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class EditAddressActivity extends BaseActivity {

    @Bind(R.id.name_view)
    EditText nameView;
    @Bind(R.id.tel_phone_view)
    EditText telPhoneView;
    @Bind(R.id.city_info_view)
    TextView cityInfoView;
    @Bind(R.id.address_view)
    EditText addressView;

    /**
     * Region parts in the order province, city, country. It is null until the load succeeds or the
     * picker reports a choice, and a null value blocks saving.
     */
    private String selectCityInfo[];
    /**
     * Last loaded address; it is null until a load succeeds, and while null the picker opens
     * without a preset region.
     */
    private AddressInfo addressInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        ButterKnife.bind(this);
        getAddressInfo();
    }

    private void getAddressInfo() {
        // Opens a progress dialog that each result path below closes.
        showProgressDialog(true);
        apiService
                .getAddress()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<AddressResult>() {
                    @Override
                    public void call(AddressResult addressResult) {
                        dismissProgresDialog();
                        // Status 0 means success. Any other status goes to doError with the server
                        // message, and the form is not filled.
                        if (addressResult.getStatus() == 0) {
                            addressInfo = addressResult.getData();

                            nameView.setText(addressInfo.getName());
                            telPhoneView.setText(addressInfo.getMobile());
                            // Province, city and country are joined with no separator, for display
                            // only; the separate parts are kept in selectCityInfo.
                            cityInfoView.setText(addressInfo.getProvince() + addressInfo.getCity() + addressInfo.getCountry());
                            addressView.setText(addressInfo.getAddress());

                            // Seeding the array lets the user save without opening the picker.
                            selectCityInfo = new String[3];
                            selectCityInfo[0] = addressInfo.getProvince();
                            selectCityInfo[1] = addressInfo.getCity();
                            selectCityInfo[2] = addressInfo.getCountry();
                        } else {
                            EditAddressActivity.this.doError(addressResult.getStatus(),
                                    addressResult.getMsg(), true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A transport error only closes the progress dialog and shows a toast;
                        // addressInfo and selectCityInfo keep their previous values.
                        dismissProgresDialog();
                        showToast("网络请求出错");
                    }
                });
    }

    @OnClick({R.id.city_selector_view, R.id.confirm_btn, R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.city_selector_view:
                // Hides any open keyboard, using the tapped view's window token, before the picker
                // appears.
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                if(imm.isActive()) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                CityPicker.Builder builder = new CityPicker.Builder(EditAddressActivity.this);
                builder.textSize(20)
                        .titleTextColor("#000000")
                        .backgroundPop(0xa0000000)
                        .textColor(Color.parseColor("#000000"))
                        .provinceCyclic(true)
                        .cityCyclic(false)
                        .districtCyclic(false)
                        .visibleItemsCount(7)
                        .itemPadding(10);
                // With a loaded address the picker starts on its province, city and country;
                // otherwise it uses its own default.
                if(addressInfo!=null){
                    builder.province(addressInfo.getProvince()).city(addressInfo.getCity()).district(addressInfo.getCountry());
                }
                CityPicker cityPicker = builder.build();
                cityPicker.show();

                //监听方法，获取选择结果
                cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
                    @Override
                    public void onSelected(String... citySelected) {
                        selectCityInfo = citySelected;
                        // Indexes 0 to 2 are read, so the picker must report at least three parts.
                        cityInfoView.setText(String.format("%s%s%s", selectCityInfo[0], selectCityInfo[1], selectCityInfo[2]));
                    }

                    @Override
                    public void onCancel() {
                        Toast.makeText(EditAddressActivity.this, "已取消", Toast.LENGTH_LONG).show();
                    }
                });
                break;
            case R.id.confirm_btn:
                String name = nameView.getText().toString();
                String mobile = telPhoneView.getText().toString();
                String address = addressView.getText().toString();
                // Checks run in the order name, phone, region, address, and the first failure
                // shows its toast and returns. For example, an empty name and an empty phone show
                // only the name message. The text is not trimmed, so spaces pass.
                if (TextUtils.isEmpty(name)) {
                    showToast("请填写收货人");
                    return;
                }
                if (TextUtils.isEmpty(mobile)) {
                    showToast("请输入手机号");
                    return;
                }
                if (selectCityInfo == null) {
                    showToast("请选择城市地址");
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    showToast("请输入详细地址");
                    return;
                }
                // Province, city and country come from selectCityInfo, not from the cityInfoView
                // text.
                final AddressBody body = new AddressBody();
                body.setName(name);
                body.setMobile(mobile);
                body.setProvince(selectCityInfo[0]);
                body.setCity(selectCityInfo[1]);
                body.setCountry(selectCityInfo[2]);
                body.setAddress(address);

                showProgressDialog("友情提示", "修改中...", true);
                apiService
                        .setAddress(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.io())
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new Action1<NetworkResult>() {
                            @Override
                            public void call(NetworkResult networkResult) {
                                dismissProgresDialog();
                                // Status 0 closes the screen after the toast. Other statuses go to
                                // doError and leave the form open for another try.
                                if (networkResult.getStatus() == 0) {
                                    showToast("修改成功");
                                    finish();
                                } else {
                                    EditAddressActivity.this.doError(networkResult.getStatus(),
                                            networkResult.getMsg(), true);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // A transport error keeps the form open, so confirm can be pressed
                                // again.
                                dismissProgresDialog();
                                showToast("网络请求出错");
                            }
                        });
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
