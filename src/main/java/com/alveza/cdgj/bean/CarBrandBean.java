/*
 * Data bean holding a brand name and a logo image path, both plain strings that stay null until
 * set.
 */
package com.alveza.cdgj.bean;

import com.alveza.baselib.base.bean.BaseBean;

public class CarBrandBean extends BaseBean {
    private String brand;
    private String logo_img_path;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getLogo_img_path() {
        return logo_img_path;
    }

    public void setLogo_img_path(String logo_img_path) {
        this.logo_img_path = logo_img_path;
    }
}
