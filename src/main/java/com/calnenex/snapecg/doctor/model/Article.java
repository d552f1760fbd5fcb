package com.calnenex.snapecg.doctor.model;

import java.io.Serializable;

/**
 * 银行卡: title2 bank name, summary card type, date card number, cover colour "#RRGGBB",
 * author logo URL.
 */
public class Article implements Serializable {

    private String title2 = "";// 银行名称
    private String summary = "";// 卡类型
    private String date = "";// 卡号
    private String cover = "";// 颜色
    private String author = "";// 图标

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
}
