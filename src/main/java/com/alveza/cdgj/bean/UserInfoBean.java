/*
 * Plain holder for user account data. It keeps user, company, department, role, employee, store,
 * area and purchase-center ids and names, a token, login details and a set of is_ flags. Every
 * field is a String with no default, so each getter returns null until its setter runs. No value
 * is parsed, validated or converted. Unlike the beans that extend BaseBean, this class has no
 * superclass beyond Object.
 */
package com.alveza.cdgj.bean;

/**
 * The class declares no constructor, so only the implicit no-argument one exists and all fields
 * start null.
 */
public class UserInfoBean {
    /**
     * is_mdbs_order is declared ahead of the other fields together with its accessors, but it
     * behaves like every other field.
     */
    private String is_mdbs_order;

    public String getIs_mdbs_order() {
        return is_mdbs_order;
    }

    public void setIs_mdbs_order(String is_mdbs_order) {
        this.is_mdbs_order = is_mdbs_order;
    }

    /**
     * Ids such as user_id and company_id are kept as strings and compared as text, so "01" and "1"
     * are distinct values here.
     */
    private String user_id;
    private String company_id;
    private String department_id;
    private String role_id;
    private String realname;
    private String employee_id;
    private String employee_name;
    /**
     * The token is stored exactly as set; this class neither trims it nor treats an empty string
     * as absent.
     */
    private String token;
    private String company_admin_id;
    /**
     * last_login_time is a string too, so its format is whatever was set; no date parsing happens
     * here.
     */
    private String last_login_time;
    /**
     * The is_ flags (is_docking, is_broadcast, is_service and the rest) are strings rather than
     * booleans, so their meaning depends on the text a caller compares them against.
     */
    private String is_docking;
    private String version;
    /**
     * login_mac and version are also free-form strings with no format check.
     */
    private String login_mac;
    private String is_broadcast;
    private String company_name;
    private String department_name;
    private String store_id;
    private String affiliated_company_name;
    private String affiliated_company_id;
    private String site;
    private String company_str;
    private String business_sn;
    /**
     * purchase_center_company_id and purchase_center_company_name are independent fields, so
     * setting one does not update the other.
     */
    private String purchase_center_company_id;
    private String purchase_center_company_name;
    private String is_company_service;
    private String area_id;
    private String area_name;
    private String ec_province_id;
    /**
     * client_type is unrelated to the fixed clitype header that BaseParams sets, so setting it
     * here changes no request.
     */
    private String client_type;
    private String is_service;
    private String is_server_order;
    private String is_coupon;
    private String is_mdbs_auth;
    private String is_consignment;

    /**
     * Every accessor below follows one pattern: the getter returns its field unchanged and the
     * setter overwrites it, with no copying or validation.
     */
    public String getIs_consignment() {
        return is_consignment;
    }

    public void setIs_consignment(String is_consignment) {
        this.is_consignment = is_consignment;
    }

    public String getIs_mdbs_auth() {
        return is_mdbs_auth;
    }

    public void setIs_mdbs_auth(String is_mdbs_auth) {
        this.is_mdbs_auth = is_mdbs_auth;
    }

    public String getIs_coupon() {
        return is_coupon;
    }

    public void setIs_coupon(String is_coupon) {
        this.is_coupon = is_coupon;
    }

    public String getIs_server_order() {
        return is_server_order;
    }

    public void setIs_server_order(String is_server_order) {
        this.is_server_order = is_server_order;
    }

    public String getIs_service() {
        return is_service;
    }

    public void setIs_service(String is_service) {
        this.is_service = is_service;
    }

    public String getClient_type() {
        return client_type;
    }

    public void setClient_type(String client_type) {
        this.client_type = client_type;
    }

    public String getEc_province_id() {
        return ec_province_id;
    }

    public void setEc_province_id(String ec_province_id) {
        this.ec_province_id = ec_province_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getIs_company_service() {
        return is_company_service;
    }

    public void setIs_company_service(String is_company_service) {
        this.is_company_service = is_company_service;
    }

    public String getPurchase_center_company_name() {
        return purchase_center_company_name;
    }

    public void setPurchase_center_company_name(String purchase_center_company_name) {
        this.purchase_center_company_name = purchase_center_company_name;
    }

    public String getPurchase_center_company_id() {
        return purchase_center_company_id;
    }

    public void setPurchase_center_company_id(String purchase_center_company_id) {
        this.purchase_center_company_id = purchase_center_company_id;
    }

    public String getBusiness_sn() {
        return business_sn;
    }

    public void setBusiness_sn(String business_sn) {
        this.business_sn = business_sn;
    }

    public String getCompany_str() {
        return company_str;
    }

    public void setCompany_str(String company_str) {
        this.company_str = company_str;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getAffiliated_company_id() {
        return affiliated_company_id;
    }

    public void setAffiliated_company_id(String affiliated_company_id) {
        this.affiliated_company_id = affiliated_company_id;
    }

    public String getAffiliated_company_name() {
        return affiliated_company_name;
    }

    public void setAffiliated_company_name(String affiliated_company_name) {
        this.affiliated_company_name = affiliated_company_name;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getIs_broadcast() {
        return is_broadcast;
    }

    public void setIs_broadcast(String is_broadcast) {
        this.is_broadcast = is_broadcast;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getDepartment_id() {
        return department_id;
    }

    public void setDepartment_id(String department_id) {
        this.department_id = department_id;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getEmployee_id() {
        return employee_id;
    }

    public void setEmployee_id(String employee_id) {
        this.employee_id = employee_id;
    }

    public String getEmployee_name() {
        return employee_name;
    }

    public void setEmployee_name(String employee_name) {
        this.employee_name = employee_name;
    }

    public String getLogin_mac() {
        return login_mac;
    }

    public void setLogin_mac(String login_mac) {
        this.login_mac = login_mac;
    }

    public String getCompany_admin_id() {
        return company_admin_id;
    }

    public void setCompany_admin_id(String company_admin_id) {
        this.company_admin_id = company_admin_id;
    }

    public String getIs_docking() {
        return is_docking;
    }

    public void setIs_docking(String is_docking) {
        this.is_docking = is_docking;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Returns null until setToken has run.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLast_login_time() {
        return last_login_time;
    }

    public void setLast_login_time(String last_login_time) {
        this.last_login_time = last_login_time;
    }
}
