/*
 * Gson model with an integer status and a counts object whose only field is an integer install
 * count.
 */
package com.zalvemex.cms_app.bean.tong_ji;

public class TongJiBean {

    private int status;
    private CountsBean counts;

    public int getStatus() {
        return status;
    }

    public CountsBean getCounts() {
        return counts;
    }

    public static class CountsBean {

        private int install;

        public int getInstall() {
            return install;
        }
    }
}
