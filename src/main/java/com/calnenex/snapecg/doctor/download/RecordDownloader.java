/*
 * Downloads one ECG record's zip archive from its dataUrl, unpacks it under the record's
 * directory, and fills the record from an XML file in the unpacked folder, or builds a single
 * RecordItem from the folder when no XML exists. It then saves the items and the record through
 * ClinicDataManager. startDownload fills the path fields and passes this task to TaskLauncher.
 * call does the blocking work and returns a status code, which completeTask turns into the
 * listener's onDownloadFinish result. A second startDownload on the same instance overwrites these
 * fields.
 */
package com.calnenex.snapecg.doctor.download;

import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.callback.BackgroundTask;
import com.calnenex.snapecg.doctor.callback.DownloadListener;
import com.calnenex.snapecg.doctor.database.ClinicDataManager;
import com.calnenex.snapecg.doctor.model.Record;
import com.calnenex.snapecg.doctor.model.RecordItem;
import com.calnenex.snapecg.doctor.util.ConfigStore;
import com.calnenex.snapecg.doctor.util.DateUtils2;
import com.calnenex.snapecg.doctor.util.EcgDataUtil;
import com.calnenex.snapecg.doctor.util.FileUtils;
import com.calnenex.snapecg.doctor.util.LogUtil;
import com.calnenex.snapecg.doctor.util.TaskLauncher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class RecordDownloader implements BackgroundTask {

    /**
     * call returns one of these codes and completeTask matches on them. The 0 that call returns
     * when running is false matches neither, so no callback fires.
     */
    private final static int TASK_SUCCESS = 139;
    private final static int TASK_FAIL = 140;

    private boolean running = false;
    private Record record;
    private String saveDir;
    private String zipName;
    private File zipFile;
    private String zipPath;
    private DownloadListener callback;
    private ClinicDataManager database;

    public RecordDownloader() {

    }

    /**
     * A null record reports failure at once, passing null, and starts no task. Otherwise every
     * path is derived here before launching, because call reads them from these fields.
     */
    public void startDownload(Record record, DownloadListener callback) {
        this.record = record;
        this.callback = callback;
        running = true;
        if (record == null) {
            callback.onDownloadFinish(false, record);
        } else {
            saveDir = EcgDataUtil.getRecordDirectory(record);
            EcgDataUtil.createDirectory(saveDir);
            // The archive is named after createTime, so createTime T gives T.zip inside the record
            // directory. The same createTime later names the extraction folder.
            zipName = record.getCreateTime() + ".zip";//文件的压缩包
            zipFile = new File(saveDir, zipName);
            zipPath = saveDir + zipName;
            database = ClinicDataManager.getInstance();
            TaskLauncher.execute(EcgApplication.getAppContext(), this);
        }
    }

    @Override
    public void prepare() {

    }

    @Override
    public int call() {
        int status = 0;
        if (running) {
            // Three paths must resolve canonically inside saveDir: the zip built with File(dir,
            // name), the zip built by string joining, and the createTime folder. If any lies
            // outside, call fails before opening a connection.
            if (!isInsideDirectory(saveDir, zipFile)
                    || !isInsideDirectory(saveDir, new File(zipPath))
                    || !isInsideDirectory(saveDir, new File(saveDir + record.getCreateTime()))) {
                running = false;
                return TASK_FAIL;
            }
            try {
                URL url = new URL(record.getDataUrl());
                // 创建链接
                URLConnection connection = url.openConnection();
                connection.connect();
                // 获取文件大小
                int zipFileLength = connection.getContentLength();
                // 得到输入流
                InputStream input = connection.getInputStream();
                try {
                    OutputStream output = new FileOutputStream(zipFile);
                    try {
                        byte[] buffer = new byte[1024];
                        int len = 0;
                        int total = 0;
                        // Copies 1 KB at a time until read returns -1. The logged percentage uses
                        // integer division, so 512 of 2048 bytes logs 25.
                        while ((len = input.read(buffer, 0, buffer.length)) != -1) {
                            output.write(buffer, 0, len);
                            total += len;
                            LogUtil.logInfo("Record下载：" + total * 100 / zipFileLength);
                        }
                        output.flush();
                    } finally {
                        output.close();
                    }
                } finally {
                    input.close();
                }
                // Success is recorded here, but any later exception from unzipping, XML parsing or
                // saving reaches the outer catch and turns it into TASK_FAIL.
                running = false;
                status = TASK_SUCCESS;

                // 解压文件
                File zipFile=new File(zipPath);
                try {
                    // FileUtils.isUnzipped picks the target. When it is true the archive goes
                    // straight into the record directory, otherwise into a createTime subfolder.
                    // The XML lookup below always reads from the createTime subfolder.
                    if (FileUtils.isUnzipped(zipFile)){
                        FileUtils.unzipFile(zipFile, EcgDataUtil.getRecordDirectory(record));
                    }else {
                        FileUtils.unzipFile(zipFile, EcgDataUtil.getRecordDirectory(record)+record.getCreateTime()+"/");
                    }

                } catch (IOException e1) {
                    // An unzip IOException is printed and rethrown, so the task reports failure.
                    e1.printStackTrace();
                    throw e1;
                }

                // Looks first for createTime.xml, then for the name DateUtils2.toFileDateName
                // builds from createTime.
                File forder2 = new File(EcgDataUtil.getRecordDirectory(record) + record.getCreateTime() + "/" + record.getCreateTime() + ".xml");
                if (!forder2.exists()){//xml文件不是createTime+xml格式的命名方式,尝试转换日期后的命名方式

                    forder2 = new File(EcgDataUtil.getRecordDirectory(record) + record.getCreateTime() + "/" + DateUtils2.toFileDateName(record.getCreateTime())    + ".xml");
                }

                //通过xml文件读取记录属性
                if (forder2.exists()) {
                    // recordId is not copied from the parsed XML, so the record keeps its own id,
                    // which is stamped on every item below. createTime is replaced only after all
                    // archive paths were built from the old value.
                    Record rd = ConfigStore.parseRecordXml(forder2);
                    record.setRecordItems(rd.getRecordItems());
                    //将属性写进去
                    record.setCreateTime(rd.getCreateTime());
                    record.setPatientId(rd.getPatientId());
                    record.setAverageHeartRate(rd.getAverageHeartRate());
                    record.setNormalRange(rd.getNormalRange());
                    record.setSuspectedRisk(rd.getSuspectedRisk());
                    record.setDuration(rd.getDuration());
                    record.setSize(rd.getSize());
                    record.setDeviceId(rd.getDeviceId());
                    record.setFileUniqueId(rd.getFileUniqueId());
                    record.setTerminalOS(rd.getTerminalOS());
                } else {
                    //当xml文件不存在时，手动创建RecordItem
                    ArrayList<RecordItem> items = new ArrayList<RecordItem>();
                    RecordItem item = new RecordItem();
                    item.setFileNum(0);
                    item.setFileTime(record.getCreateTime());
                    // Without XML, the item's name comes from the first entry of the createTime
                    // folder. An entry X_main.MED yields X; any other entry is renamed to
                    // createTime_main.MED and the item takes createTime. File.list has no fixed
                    // order, so which entry is first depends on the file system.
                    File dirctory = new File(EcgDataUtil.getRecordDirectory(record) + record.getCreateTime());
                    String[] filename = dirctory.list();
                    if (filename[0].contains("_main.MED")) {
                        item.setFileName(filename[0].substring(0, filename[0].indexOf("_main.MED")));
                    } else {
                        File medfile = new File(EcgDataUtil.getRecordDirectory(record) + record.getCreateTime()+"/" + filename[0]);
                        medfile.renameTo(new File(EcgDataUtil.getRecordDirectory(record) + record.getCreateTime()+"/"+record.getCreateTime() + "_main.MED"));
                        medfile.delete();
                        item.setFileName(record.getCreateTime());

                    }
                    items.add(item);
                    record.setRecordItems(items);
                }

                // 保存剩余属性
                ArrayList<RecordItem> items = (ArrayList<RecordItem>) record.getRecordItems();
                RecordItem downloadItem;
                for (RecordItem item : items) {
                    downloadItem = item;
                    downloadItem.setRecordId(record.getRecordId());
                    database.saveRecordItem(downloadItem);
                }
                record = ClinicDataManager.getInstance().saveRecord(record);
                // 删掉zip包文件
                EcgDataUtil.deleteFile(zipPath);
            } catch (Exception e) {
                running = false;
                EcgDataUtil.deleteFile(zipPath);
                LogUtil.logException("RecordDownloader", e);
                status = TASK_FAIL;
            }
        }
        return status;
    }

    /**
     * Canonical paths resolve ".." segments and symbolic links before comparing. The separator
     * suffix stops a sibling such as /data/ab from passing for base /data/a. An IOException counts
     * as outside.
     */
    private static boolean isInsideDirectory(String baseDir, File file) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.equals(base) || path.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void completeTask(int status) {
        switch (status) {
            case TASK_SUCCESS:
                if (callback != null) callback.onDownloadFinish(true, record);
                break;
            case TASK_FAIL:
                if (callback != null) callback.onDownloadFinish(false, record);
                break;
            default:
                break;
        }
    }

}
