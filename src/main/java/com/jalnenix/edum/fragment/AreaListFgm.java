/*
 * Cascading province, city and district picker. Provinces come from the shared
 * AppConfig.keyValueMap once notify_create is handled. Picking an option at one level clears the
 * next level's options and requests its children by the picked option's key. The selected fields
 * hold the current choice at each level for the listeners and callbacks constructed here.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.base.BaseFragment;
import com.jalnenix.edum.config.AppConfig;
import com.jalnenix.edum.net.CityList;
import com.jalnenix.edum.net.DistrictListRequest;

import entities.NotifyUpdateEntity;
import entities.OptionEntity;

import uicontrols.OptionView;

public class AreaListFgm extends BaseFragment {
    OptionEntity selectedProvince;
    OptionEntity selectedCity;
    OptionEntity selectedDistrict;
    OptionView provinceView;
    OptionView cityView;
    OptionView districtView;

    private View.OnClickListener clickListener = new AreaListClickListener(this);

    void loadCities(OptionEntity province) {
        // Clears the old cities before the request. The province is also handed to the callback
        // along with the request.
        cityView.clearOptions();
        new CityList(province.getKey(),
                new AreaListCityLoadCallback(this, province));
    }

    void loadDistricts(OptionEntity city) {
        districtView.clearOptions();
        new DistrictListRequest(city.getKey(),
                new AreaListDistrictLoadCallback(this, city));
    }

    private void initViews() {
        setTitle(getString(R.string.title_area_list));
        provinceView = findView(R.id.province);
        cityView = findView(R.id.city);
        districtView = findView(R.id.area);
        provinceView.setItemClickListener(new AreaListProvinceSelectListener(this));
        cityView.setItemClickListener(new AreaListCitySelectListener(this));
        districtView.setItemClickListener(new AreaListDistrictSelectListener(this));
    }

    private void loadProvinces() {
        // If the shared map is not loaded yet, this shows a message, starts loading it, and
        // returns with the province list left empty.
        if (AppConfig.keyValueMap == null) {
            showToast(R.string.msg_area_loading);
            AppConfig.loadKeyValueMap();
            return;
        }
        // Each map entry is passed to the collector, which is given this fragment so it can add
        // the province options.
        AppConfig.keyValueMap.forEach(new AreaListProvinceOptionCollector(this));
    }

    @Override
    protected void onUpdate(NotifyUpdateEntity report) {
        try {
            super.onUpdate(report);
            switch (report.getNotifyTag()) {
                case "notify_create":
                    loadProvinces();
                    break;
            }
        } catch (Exception e) {
            handleError(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayoutRes(R.layout.fragment_area_list);
        super.onCreate(savedInstanceState);
        try {
            initViews();
            postSignal("notify_create");
        } catch (Exception e) {
            handleError(e);
        }
    }
}
