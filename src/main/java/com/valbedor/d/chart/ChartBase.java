/*
 * Builds a printable chart as a command list from four element lists. configure() stores the
 * paper, patient, sampling config, speed and gain, and addWave() and addGrid() queue elements.
 * draw() rebuilds the patient header texts and calls the border, frame and ruler hooks, then adds
 * header items, grid items, wave items and footer items to the list in that order. The layout
 * getters derive horizontal positions from the label and wave widths, and subclasses use them to
 * place rows and rulers.
 */
package com.valbedor.d.chart;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.valbedor.render2.CommandList;
import com.valbedor.render2.Element;
import com.valbedor.render2.ElementFactory;
import com.valbedor.render2.PaperFormat;
import com.valbedor.render2.PaperSize;
import com.valbedor.render2.PatientInfo;
import com.valbedor.render2.SampleConfig;

import java.util.LinkedList;

public class ChartBase extends CommandList {
    /** 采样配置 */
    SampleConfig config;
    /** 纸张 */
    PaperSize paper = PaperFormat.A4.getSize();
    /** 走纸速度 */
    float speed = 25f;
    /** 增益 */
    float gain = 10f;
    /** 病人 */
    PatientInfo patient = null;
    /** 页边距 */
    Rect margin = new Rect(0, 5, 0, 5);

    /**
     * Size used for every header text; a subclass may change it in its constructor.
     */
    int textSize = 3;
    /** 左边空白宽度 */
    int labelWidth = 15;
    /** 未使用的间隔 */
    int labelGap = 5;
    /** 左边空白与波形的间隔 */
    int labelSpacing = 5;
    /** 左边空白与波形间的填充 */
    int labelPadding = 7;
    /** 波形宽度 */
    int waveWidth = 250;

    /** 头部元素列表 */
    LinkedList headerItems = new LinkedList();
    /** 波形元素 */
    LinkedList waveItems = new LinkedList();
    /** 尾部元素列表 */
    LinkedList footerItems = new LinkedList();
    /** 网格 */
    LinkedList gridItems = new LinkedList();
    /** 上次绘制时加入波形列表的病人文字 */
    private final LinkedList headerTexts = new LinkedList();

    public int getLabelWidth(){
        return this.labelWidth;
    }

    public int getWaveWidth() {
        return this.waveWidth;
    }

    /**
     * With the defaults, 15 + 7 = 22.
     */
    public int getLabelEnd() {
        return labelWidth + labelPadding;
    }

    /**
     * With the defaults, 15 + 7 + 5 = 27.
     */
    public int getWaveStart() {
        return labelWidth + labelPadding + labelSpacing;
    }

    /**
     * Wave start plus waveWidth: 27 + 250 = 277 by default.
     */
    public int getWaveEnd() {
        return labelWidth + labelPadding + labelSpacing +  waveWidth;
    }

    /**
     *
     * @param paper 纸张
     * @param patient　病人
     * @param config　采样参数
     * @param speed　走纸速度
     * @param gain　增益
     */
    public void configure(PaperSize paper, PatientInfo patient, SampleConfig config, float speed, float gain) {
        // Only stored here; the header, border and ruler read these values the next time draw()
        // runs.
        this.paper = paper;
        this.patient = patient;
        this.speed = speed;
        this.gain = gain;
        this.config = config;
    }

    public void addWave(Element waveData) {
        waveItems.addLast(waveData);
    }

    public void addGrid(Element el){
        gridItems.add(el);
    }

    /**
     * Can run again after configure(): the header texts, header items and footer items are
     * rebuilt, and caller-queued grid and wave elements are kept.
     */
    public void draw() {
        this.clear();
        headerItems.clear();
        footerItems.clear();
        // Takes only the previous run's patient texts out of waveItems and leaves caller-added
        // waves. gridItems is never cleared here, so elements queued through addGrid() persist
        // across draws.
        waveItems.removeAll(headerTexts);
        headerTexts.clear();
        // The new patient texts go into waveItems, so they are drawn with the waves after the
        // grid.
        buildHeader(headerTexts);
        waveItems.addAll(headerTexts);
        // The border and frame hooks fill headerItems and the grid hook fills footerItems,
        // whatever their parameter names say.
        buildBorder(headerItems);
        buildFrame(headerItems);
        buildGrid(footerItems);
        // This order sets the drawing sequence: header items, grid, waves, footer.
        drawHeader();
        drawGrid();
        drawWave();
        drawFooter();
    }

    /**
     * Empty hooks: the base chart adds no border, frame or ruler.
     */
    protected void buildBorder(LinkedList waveItems) {}

    protected void buildFrame(LinkedList headerItems) {}

    protected void buildGrid(LinkedList footerItems) {}

    /**
     * The parameter hides the field of the same name; draw() passes headerTexts. With no patient
     * nothing is added. The title and the gain/speed text sit at top + 4 + textSize, and the ID,
     * name, subject, age and HR line sits at top + textSize, which with top 5 and EcgChart's size
     * 5 gives 14 and 10.
     */
    private void  buildHeader(LinkedList waveItems) {
        if (this.patient == null) {
            return;
        }
        int top = margin.top;
        int bottom = this.paper.getHeightMm() - margin.bottom;
        int left = margin.left;
        int right = margin.right;
        waveItems.add(
                ElementFactory.createText(this.patient.title, textSize, Color.BLACK, 0, top + 4 + textSize, Paint.Align.LEFT)
        );
        int labelX = left + 15;
        int height = this.paper.getHeightMm();
        int width = this.paper.getWidthMm();
        // Right-aligned 5 units inside the paper width; the float values print as, for example,
        // "10.0mm/mV   25.0mm/s".
        waveItems.add(
                ElementFactory.createText(this.gain + "mm/mV   " + this.speed + "mm/s", textSize, Color.BLACK, width - 5, top + 4 + textSize, Paint.Align.RIGHT)
        );
        // The info fields sit at fixed x positions 0, 50, 80, 110 and 140, so they don't move with
        // the paper width.
        waveItems.add(
                ElementFactory.createText("ID:" + this.patient.patientId, textSize, Color.BLACK, 0, top + 0 + textSize, Paint.Align.LEFT)
        );
        waveItems.add(
                ElementFactory.createText("姓名：" + this.patient.patientName, textSize, Color.BLACK, 50, top + 0 + textSize, Paint.Align.LEFT)
        );
        waveItems.add(
                ElementFactory.createText("性别：" + this.patient.subject, textSize, Color.BLACK, 80, top + 0 + textSize, Paint.Align.LEFT)
        );
        waveItems.add(
                ElementFactory.createText("年龄：" + this.patient.age, textSize, Color.BLACK, 110, top + 0 + textSize, Paint.Align.LEFT)
        );
        waveItems.add(
                ElementFactory.createText("HR:" + this.patient.heartRate, textSize, Color.BLACK, 140, top + 0 + textSize, Paint.Align.LEFT)
        );
    }

    public SampleConfig getConfig() {
        return config;
    }

    public PaperSize getPaper() {
        return paper;
    }

    public float getGain() {
        return gain;
    }

    public float getSpeed() {
        return speed;
    }

    /**
     * Each list entry is cast to Element; an entry of any other type throws ClassCastException
     * here.
     */
    public void drawGrid() {
        for (Object element : gridItems){
            this.add((Element) element);
        }
    }

    public void drawWave() {
        for (Object element : waveItems) {
            this.add((Element) element);
        }
    }

    public void drawFooter() {
        for (Object element : footerItems) {
            this.add((Element) element);
        }
    }

    public void drawHeader() {
        for (Object element : headerItems) {
            this.add((Element) element);
        }
    }
}
