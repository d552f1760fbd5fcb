/*
 * One file within a record: its name, index, time and the id of the record that owns it, all
 * settable without checks. When no XML comes with a download, RecordDownloader builds one item
 * with fileNum 0 and fileTime equal to the record's createTime. In every case the downloader sets
 * recordId before saving the item.
 */
package com.calnenex.snapecg.doctor.model;

import java.io.Serializable;

public class RecordItem implements Serializable {

    private String itemId = "";// 记录项ID
    private String recordId = "";// 记录Id
    private String fileName = "";// 文件名称
    private int fileNum = 0;// 文件序号
    private String fileTime = "";// 文件时间

    /**
     * itemId has a setter but no getter; only toString reads it, printing it as id.
     */
    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getFileNum() {
        return fileNum;
    }

    public void setFileNum(int fileNum) {
        this.fileNum = fileNum;
    }

    public String getFileTime() {
        return fileTime;
    }

    /**
     * Returns fileTime under another name.
     */
    public String getStartTime() {
        return fileTime;
    }

    public void setFileTime(String fileTime) {
        this.fileTime = fileTime;
    }

    @Override
    public String toString() {
        return "RecordItem{" +
                "id='" + itemId + '\'' +
                ", recordId='" + recordId + '\'' +
                ", fileName='" + fileName + '\'' +
                ", fileNum=" + fileNum +
                ", fileTime='" + fileTime + '\'' +
                '}';
    }
}
