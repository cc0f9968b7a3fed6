/*
 * Gson model with an integer status and a pro_list object that wraps a single data list. Callers
 * reach the items through getProList().getData().
 */
package com.zalvemex.cms_app.bean.ju_hua_suan;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class JuHuaSuanBean {

    private int status;
    @SerializedName("pro_list")
    private ProListBean proList;

    public int getStatus() {
        return status;
    }

    public ProListBean getProList() {
        return proList;
    }

    public static class ProListBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }
    }
}
