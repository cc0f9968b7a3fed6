/*
 * Gson model with an integer status and a pro_list object holding an integer total and a data
 * list. Unlike JuHuaSuanBean's pro_list, it also keeps the total.
 */
package com.zalvemex.cms_app.bean.product;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ProductBean {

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

        private int total;
        private List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public List<DataBean> getData() {
            return data;
        }
    }
}
