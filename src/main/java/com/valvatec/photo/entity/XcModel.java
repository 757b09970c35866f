/*
 * A LitePal entity for one date group; its XctimeModel children are linked by sharing the same
 * dateid string.
 */
package com.valvatec.photo.entity;

import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

public class XcModel extends LitePalSupport {

    private Long id;

    private String time;
    private String dateid;

    //一对多关联快捷操作
    private List<XctimeModel> listdata;


    public String getDateid() {
        return dateid;
    }

    /**
     * Queries the database on each call and overwrites the field, so a list passed to setListdata
     * is replaced by the next get and only saved children are returned.
     */
    public List<XctimeModel> getListdata() {
        return listdata = LitePal.where("dateid = ?", dateid).find(XctimeModel.class);
    }

    public String getTime() {
        return time;
    }

    public void setDateid(String dateid) {
        this.dateid = dateid;
    }

    public void setListdata(List<XctimeModel> listdata) {
        this.listdata = listdata;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
