/*
 * Holds one medical-circle news item as strings filled by setters. The alias getters at the end
 * rename fields for a generic row, so a row reading title, content, icon, time, first line, second
 * line and price shows the news title, text, image, send time, author, view count and like count.
 */
package com.calnenex.snapecg.doctor.model;

/**
 * 医圈新闻. The list adapter reads the item through the aliases below.
 */
public class MedicalRing {

    /**
     * Every field starts as "", so a getter returns an empty string rather than null for any field
     * not set, unless a setter stored null.
     */
    private String id = "";// 新闻id
    private String avatarUrl = "";// 发送者头像
    private String sender = "";// 作者
    private String sendTime = "";// 发送时间
    private String newsAvatar = "";// 新闻图片
    private String newsTitle = "";// 标题
    /**
     * The view and like counts are kept as the strings received; no arithmetic is done on them
     * here.
     */
    private String newsSee = "";// 浏览数
    private String newsAgree = "";// 点赞数
    private String url = "";// 链接
    private String newsContents = "";// 内容

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getNewsAvatar() {
        return newsAvatar;
    }

    public void setNewsAvatar(String newsAvatar) {
        this.newsAvatar = newsAvatar;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getNewsSee() {
        return newsSee;
    }

    public void setNewsSee(String newsSee) {
        this.newsSee = newsSee;
    }

    public String getNewsAgree() {
        return newsAgree;
    }

    public void setNewsAgree(String newsAgree) {
        this.newsAgree = newsAgree;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNewsContents() {
        return newsContents;
    }

    public void setNewsContents(String newsContents) {
        this.newsContents = newsContents;
    }

    /**
     * The title, content, icon and time aliases return newsTitle, newsContents, newsAvatar and
     * sendTime unchanged.
     */
    public String getTitle() {
        return newsTitle;
    }

    public String getContent() {
        return newsContents;
    }

    public String getIconUrl() {
        return newsAvatar;
    }

    public String getTime() {
        return sendTime;
    }

    /**
     * The first line shows the author and the second the view count; getPrice returns the like
     * count, not a price.
     */
    public String getFirstLine() {
        return sender;
    }

    public String getSecondLine() {
        return newsSee;
    }

    public String getPrice() {
        return newsAgree;
    }
}
