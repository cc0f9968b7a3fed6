/*
 * Makes sectioned list rows: a header carrying text, or an item carrying one DatalistBean.
 */
package com.zalvemex.cms_app.bean.search;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MySection extends SectionEntity<DatalistBean> {


    public MySection(boolean isHeader, String header) {
        super(isHeader,header);
    }

    public MySection(DatalistBean datalistBean) {
        super(datalistBean);
    }


}
