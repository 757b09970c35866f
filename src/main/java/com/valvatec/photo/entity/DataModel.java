/*
 * A LitePal-stored record pairing a title with a file path.
 */
package com.valvatec.photo.entity;

import org.litepal.crud.LitePalSupport;

public class DataModel extends LitePalSupport {
    /**
     * 标题
     */
    public String title;
    /**
     * 文件地址
     */
    public String image;
}
