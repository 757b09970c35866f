/*
 * Collects the server base URL and the relative endpoint paths that are appended to it.
 */
package com.valvatec.photo.entity;

public class ApiConfig {

    /**
     * Read once when the class loads; a photo.baseUrl system property overrides the default, which
     * ends in a slash so the paths below join without one.
     */
    public static final String baseUrl = System.getProperty("photo.baseUrl", "https://203.0.113.10/m/");
    public static final String login = "api/dologin";//登陆接口
    public static final String register = "api/doRegister";//注册接口
    public static final String modifyPw = "api/updatePsw";//修改密码接口
    public static final String queryConfigByKey = "api/queryConfigByKey";//获取配置
    public static final String queryVipPriceByKey = "api/queryVipPriceByKey";//获取会员金额
    public static final String modifyVip = "api/updateVip";//开通会员
    public static final String delAccount = "api/delAccount";//注销账号
}
