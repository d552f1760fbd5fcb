/*
 * Shows a grid of images generated for a record passed in the extras along with a patient,
 * progress and a start time. A background thread running RecordPicRunnable lets
 * ReportHelper.startReport be requested per page of pageSize items. Each saved page comes back
 * through onReportSaved, which posts the path and page to RecordPicHandler, created on the thread
 * that builds the activity. loadAllPages and loadStartPage sleep 500 ms per request, so calling
 * them on the main thread would stall it. A tap opens either one full-screen image or a pager over
 * imagePaths, chosen by the static openFullScreen flag.
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.adapter.PicAdapter;
import com.calnenex.snapecg.doctor.model.Patient;
import com.calnenex.snapecg.doctor.model.Record;
import com.calnenex.snapecg.doctor.ui.base.BaseActivity2;
import com.calnenex.snapecg.doctor.util.LogUtil;
import com.calnenex.snapecg.doctor.util.ReportCallback;
import com.calnenex.snapecg.doctor.util.ReportHelper;
import com.calnenex.snapecg.doctor.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片列表
 */
public class RecordPicActivity extends BaseActivity2 implements AdapterView.OnItemClickListener, ReportCallback {

    private GridView gridView;
    /**
     * Static, so the choice is shared by every instance and lasts as long as the process.
     */
    public static boolean openFullScreen = true;
    PicAdapter adapter;
    TextView emptyText;
    int startTime;
    private Record record;
    /**
     * Raw list; onItemClick casts the entry at the tapped position to String, so it must hold
     * paths in grid order.
     */
    ArrayList imagePaths=new ArrayList();
    private Patient patient;
    private int progress;
    HashMap<Integer,String> pathMap=new HashMap<>();
    /**
     * Items per report page, also given to PicAdapter.
     */
    private int pageSize=60;
    protected Handler handler=new RecordPicHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_pic);
        initTitleBar(R.string.view_pic, -1);
        record = (Record) getIntent().getSerializableExtra("record");
        patient = (Patient) getIntent().getSerializableExtra("friend");
        progress = getIntent().getIntExtra("progress",0);
        startTime = getIntent().getIntExtra("startTime",0);

        gridView = (GridView) findViewById(R.id.grid_view);
        gridView.setOnItemClickListener(this);
        emptyText = (TextView) findViewById(R.id.pic_empty);
        adapter=new PicAdapter(this,pageSize);
        gridView.setAdapter(adapter);
        showToast(R.string.pic_notice);
        new Thread(new RecordPicRunnable(this)).start();
    }

    final void loadAllPages(){
        // The page count is the ceiling of duration / pageSize. A duration of 130 with pageSize 60
        // leaves 130 % 60 = 10, so 130 / 60 + 1 = 3 pages; 120 gives exactly 2.
        int pages=StringUtils.toInt(record.getDuration()) % pageSize == 0 ? StringUtils.toInt(record.getDuration()) / pageSize : StringUtils.toInt(record.getDuration()) / pageSize + 1;
        for (int i=0;i<pages;i++){
            // Page i starts at offset i % 60 * pageSize, so page 2 starts at 120. The loop waits
            // 500 ms after each request.
            ReportHelper.startReport(false, record, this, i % 60 * pageSize, pageSize, i, patient,this);
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
    final void loadStartPage(){
        // Requests only one page, starting at the startTime extra and reported as page 0.
        ReportHelper.startReport(false, record, this, startTime, pageSize, 0, patient,this);
        LogUtil.logInfo("startTime:"+startTime);
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (openFullScreen) {
            startActivity(new Intent(RecordPicActivity.this, FullScreenImageActivity.class).putExtra("imagePath", (String)imagePaths.get(position)));
        } else {
            startActivity(new Intent(RecordPicActivity.this, ImagePagerActivity.class).putExtra("image_urls", imagePaths).putExtra("image_index", position));
        }
    }

    @Override
    public void onReportSaved(String filePath, int page) {
        // Null paths are dropped; otherwise the message uses what 1, the page as arg1, -1 as arg2
        // and the path as obj.
        if (filePath != null)
            handler.obtainMessage(1, page, -1, filePath).sendToTarget();
    }

    @Override
    public void onError(Exception ex) {
        showToast(R.string.pic_error);
    }

    /**
     * Sorts the map's entries with EntryKeyComparator and returns their values in that order. An
     * empty map gives an empty list, and the map itself is not changed.
     */
    public static ArrayList sortedValues(HashMap map) {
        ArrayList list = new ArrayList();
        List entryList = new ArrayList(map.entrySet());
        Collections.sort(entryList, new EntryKeyComparator());
        for (int i = 0; i < entryList.size(); i++) {
            Map.Entry e = (Map.Entry) entryList.get(i);
            list.add(e.getValue());
        }
        return list;
    }
}
