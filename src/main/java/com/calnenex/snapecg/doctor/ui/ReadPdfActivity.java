/*
 * Previews the report PDF whose path arrives in the "pdf_path" extra, with a share button in the
 * title bar. Setup finds the view and wires the share listener. Loading is then posted 500 ms
 * later through ReadPdfLoadRunnable, which receives the activity. loadPdf opens the file in
 * PDFView and passes the activity itself as each of the five callback interfaces it implements,
 * and all five callbacks are empty.
 */
package com.calnenex.snapecg.doctor.ui;

import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.github.barteksc.pdfviewer.PDFView;
import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.ui.base.BaseActivity2;

import java.io.File;

/**
 * 检测报告预览以及分享页面
 */
public class ReadPdfActivity extends BaseActivity2 implements com.github.barteksc.pdfviewer.b.a_2, com.github.barteksc.pdfviewer.b.b_2, com.github.barteksc.pdfviewer.b.c_2, com.github.barteksc.pdfviewer.b.d_2, com.github.barteksc.pdfviewer.b.e {

    private PDFView pdfView;
    String pdfPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_pdf);
        pdfPath = getIntent().getStringExtra("pdf_path");
        onInitViews();
        openPdfDelayed();
    }

    private void openPdfDelayed() {
        new Handler().postDelayed(new ReadPdfLoadRunnable(this), 500);
    }

    @Override
    protected void onInitViews() {
        initTitleBar(R.string.share_activity_title, 1);
        pdfView = (PDFView) findViewById(R.id.pdf_view);
        // The right slot of the title bar shows the share icon with its text hidden; clicks on it
        // go to ReadPdfShareListener.
        rightImage.setImageResource(R.drawable.reader_share);
        rightText.setVisibility(View.GONE);
        rightView.setOnClickListener(new ReadPdfShareListener(this));
    }

    final void loadPdf(String path){
        File file = new File(path);
        // Each cast of this picks which overload of a(...) receives the activity, because it
        // implements several types accepted by overloads of the same name; the casts on null do
        // the same for the null arguments.
        pdfView.a(file).a(true).d(false).b(true).a(0).a((com.github.barteksc.pdfviewer.b.a_2)this).a((com.github.barteksc.pdfviewer.b.c_2)this).a((com.github.barteksc.pdfviewer.b.d_2)this).a((com.github.barteksc.pdfviewer.b.e) this).a((com.github.barteksc.pdfviewer.b.b_2)this).c(false).a((String)null).a((com.github.barteksc.pdfviewer.d.a_2)null).a();
    }

    /**
     * Empty bodies: the activity takes no action on any of these callbacks.
     */
    @Override
    public void a(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

    }

    @Override
    public void a(int nbPages) {

    }

    @Override
    public void a(int page, int pageCount) {

    }

    @Override
    public void a(int page, float positionOffset) {

    }

    @Override
    public void a(Throwable t) {

    }
}
