/*
 * Data bean for one car model entry, carrying ids, sales name, series, year, displacement, logo
 * and brand name as strings. Three fields start as empty strings and the rest as null. An unset
 * value therefore reads as "" or null depending on the field.
 */
package com.alveza.cdgj.bean;

import com.alveza.baselib.base.bean.BaseBean;

public class CarModelsSelectBean extends BaseBean {
    private String tid;
    /**
     * car_lib_id, sales_name and years default to "", so their getters return null only if null is
     * set explicitly.
     */
    private String car_lib_id = "";
    private String sales_name = "";
    /**
     * car_series_bbg and the fields below it have no default and return null until assigned.
     */
    private String car_series_bbg;
    private String years = "";
    private String car_series;
    private String displacement;
    private String logo_img_path;
    /**
     * logo is stored separately from logo_img_path, and each setter writes only its own field.
     */
    private String logo;
    private String brand_name;
    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getCar_lib_id() {
        return car_lib_id;
    }

    public void setCar_lib_id(String car_lib_id) {
        this.car_lib_id = car_lib_id;
    }

    public String getSales_name() {
        return sales_name;
    }

    public void setSales_name(String sales_name) {
        this.sales_name = sales_name;
    }

    public String getCar_series_bbg() {
        return car_series_bbg;
    }

    public void setCar_series_bbg(String car_series_bbg) {
        this.car_series_bbg = car_series_bbg;
    }

    public String getYears() {
        return years;
    }

    public void setYears(String years) {
        this.years = years;
    }

    public String getCar_series() {
        return car_series;
    }

    public void setCar_series(String car_series) {
        this.car_series = car_series;
    }

    public String getDisplacement() {
        return displacement;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public String getLogo_img_path() {
        return logo_img_path;
    }

    public void setLogo_img_path(String logo_img_path) {
        this.logo_img_path = logo_img_path;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }
}
