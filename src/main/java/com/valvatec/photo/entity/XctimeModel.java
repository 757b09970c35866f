/*
 * A LitePal model for one album item: setters fill name, path, type and dateid before it is
 * stored, and getters read back all of them but dateid, which has no getter in this class.
 */
package com.valvatec.photo.entity;

import org.litepal.crud.LitePalSupport;

/** One album item (LitePal model), grouped by day through dateid. */
public class XctimeModel extends LitePalSupport {

    private String name;
    private String path;
    private int type;   //1图片 2视频
    private String dateid;

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }

    public void setDateid(String dateid) {
        this.dateid = dateid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setType(int type) {
        this.type = type;
    }
}
