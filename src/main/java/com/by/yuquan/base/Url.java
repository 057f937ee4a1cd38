/*
 * Holds the server addresses in one shared instance whose public fields callers may overwrite.
 * DIVIDENDSFEE is derived from BASE_HTML_URL and BIZID, so after changing either,
 * setAttributeValue must run again or the link keeps the old values.
 */
package com.by.yuquan.base;

/**
 * The server addresses the app talks to. AppApplication and SettingIpActivity change them; pages
 * built from BASE_HTML_URL are refreshed by setAttributeValue.
 */
public class Url {
    private static final Url INSTANCE = new Url();

    public String BASEURL = "http://api.test.example";
    public String BASE_HTML_URL = "http://api.test.example/dist/#";
    public int BIZID = 0;
    public String DIVIDENDSFEE;

    private Url() {
        setAttributeValue();
    }

    public static Url getInstance() {
        return INSTANCE;
    }

    public void setAttributeValue() {
        DIVIDENDSFEE = BASE_HTML_URL + "/dividendsfee?biz_id=" + BIZID;
    }
}
