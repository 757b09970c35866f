/*
 * A LitePal entity with nine public string fields, each persisted as a column; numeric-looking
 * values such as score are kept as text.
 */
package com.valvatec.photo.entity;

import org.litepal.crud.LitePalSupport;

public class YouxiModel extends LitePalSupport {

    public String title;
    public String image;
    public String sysId;
    public String yunyingshang;
    public String biaoqian;
    public String type;
    public String renqi;
    public String huamian;
    public String score;

}
