/*
 * Lays out label checkboxes in wrapping rows and records which ones the user checks. setLabels
 * inflates one item per code string, maps codes "1" to "14" to string resources and adds the
 * items. onMeasure and onLayout both pack children into rows by the available width, and onLayout
 * spreads each row's leftover width as gaps between items. Check changes toggle tags in
 * checkedTags, which getListString returns as comma-separated text. A task posted per label widens
 * any checkbox narrower than the first one measured.
 */
package com.calnenex.snapecg.doctor.ui.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.util.ObjectUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LabelLayout extends ViewGroup implements CompoundButton.OnCheckedChangeListener {
    /**
     * Rebuilt on every onLayout, one entry per row. Each entry of rows is a List of child Views,
     * and rowHeights holds the matching row heights as Integers.
     */
    private List rows = new ArrayList();
    private List rowHeights = new ArrayList();
    private LinearLayout.LayoutParams itemParams;
    private Context context;
    private LayoutInflater inflater;
    private String listString;
    /**
     * True until the first posted width check runs. That first check alone sets checkedWidth, and
     * the flag is never reset, so later setLabels calls keep the same reference width.
     */
    private boolean widthCaptured;
    private int checkedWidth;
    /**
     * Tags of currently checked boxes, in the order they were checked. setLabels does not clear
     * this list.
     */
    private ArrayList checkedTags = new ArrayList();

    public LabelLayout(Context context, AttributeSet set) {
        super(context, set);
        widthCaptured = true;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        itemParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // A 5 px margin on every side of each item. The same params instance is shared by all
        // items. onMeasure and onLayout read it back as MarginLayoutParams, which
        // LinearLayout.LayoutParams extends.
        itemParams.setMargins(5, 5, 5, 5);
    }

    /**
     * Replaces all labels. A null or empty list leaves the view empty and requests a layout.
     */
    public void setLabels(List labels, boolean clickable){
        // 首先删除 之前的 所有标签
        removeAllViews();
        // 判空
        if(labels == null || labels.size() <= 0){
            requestLayout();
            return;
        }
        // 遍历添加新标签
        Iterator iterator = labels.iterator();
        String item;
        while(iterator.hasNext()){
            item = (String)iterator.next();
            // An empty or "0" entry ends the loop. Later entries are skipped, items already added
            // stay, and the final requestLayout is not reached.
            if(ObjectUtil.isEmpty(item)){
                return;
            }
            if("0".equals(item)){
                return;
            }
            // Trims the string and removes all spaces, so " 1 0 " becomes "10".
            final String tag = item.trim().replace(" ", "");
            View itemLayout = inflater.inflate(R.layout.item_labellayout, null, false);
            final CheckBox checkBox = (CheckBox) itemLayout.findViewById(R.id.checkbox);
            // Only clickable boxes carry the tag and the change listener. Non-clickable boxes
            // therefore never enter checkedTags.
            if(clickable) {
                checkBox.setTag(tag);
                checkBox.setOnCheckedChangeListener(this);
            }else {
                checkBox.setClickable(false);
                checkBox.setFocusable(false);
            }

            // A code outside 1 to 14 keeps whatever text the item layout gives the checkbox.
            if ("1".equals(tag)) {
                checkBox.setText(R.string.label_normal);
            } else if ("2".equals(tag)) {
                checkBox.setText(R.string.label_bingfabing);
            } else if ("3".equals(tag)) {
                checkBox.setText(R.string.label_bingfazhihaodian);
            } else if ("4".equals(tag)) {
                checkBox.setText(R.string.label_afseize);
            } else if ("5".equals(tag)) {
                checkBox.setText(R.string.label_paroxysmal);
            } else if ("6".equals(tag)) {
                checkBox.setText(R.string.label_thininessOfMyocardium);
            } else if ("7".equals(tag)) {
                checkBox.setText(R.string.label_senilicMyocarditis);
            } else if ("8".equals(tag)) {
                checkBox.setText(R.string.label_aslowHeartRate);
            } else if ("9".equals(tag)) {
                checkBox.setText(R.string.label_tachycardia);
            } else if ("10".equals(tag)) {
                checkBox.setText(R.string.label_beansXBranchBlock);
            } else if ("11".equals(tag)) {
                checkBox.setText(R.string.label_myocardialInfarction);
            } else if ("12".equals(tag)) {
                checkBox.setText(R.string.label_chdPostoperativeReview);
            } else if ("13".equals(tag)) {
                checkBox.setText(R.string.label_remotionOfHypertension);
            } else if ("14".equals(tag)) {
                checkBox.setText(R.string.label_atrialEctopic);
            }
            // Posted so the check runs after the item has been laid out and has a real width. The
            // first posted task to run fixes the reference width.
            post(new Runnable() {
                @Override
                public void run() {
                    alignCheckBoxWidth(tag, checkBox);
                }
            });
            addView(itemLayout,itemParams);
        }
        requestLayout();
    }

    /**
     * Only ever widens. For example, with a reference width of 120, a 90 px box is set to 120,
     * while a 150 px box is left unchanged.
     */
    private void alignCheckBoxWidth(String tag, CheckBox checkBox) {
        if (widthCaptured) {
            widthCaptured = false;
            checkedWidth = checkBox.getWidth();
        }
        if (checkBox.getWidth() < checkedWidth) {
            ViewGroup.LayoutParams params = checkBox.getLayoutParams();
            params.width = checkedWidth;
            checkBox.setLayoutParams(params);
        }
    }

    /**
     * 加载默认标签
     */
    public void loadDefaultLabels(){
        // Loads all fourteen label codes as clickable boxes.
        List labels = new ArrayList();
        labels.add("1");
        labels.add("2");
        labels.add("3");
        labels.add("4");
        labels.add("5");
        labels.add("6");
        labels.add("7");
        labels.add("8");
        labels.add("9");
        labels.add("10");
        labels.add("11");
        labels.add("12");
        labels.add("13");
        labels.add("14");
        setLabels(labels, true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Greedy row packing. Each child's measured width plus margins is added to the current row
        // until it would exceed the spec width, and then a new row starts. For example, with a
        // width of 300 and children 120 wide, two fit (240) and the third starts a second row. The
        // reported width is the widest row and the height is the sum of row heights, unless the
        // spec is EXACTLY. With no children both stay 0.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int lineWidht = 0;
        int lineHeight = 0;

        int width = 0;
        int height = 0;

        int childCount = getChildCount();
        for(int i = 0; i < childCount; i++){
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams params = (MarginLayoutParams)child.getLayoutParams();
            // 子View占据的 宽高
            int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int childHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            if (lineWidht + childWidth > sizeWidth) {
                width = Math.max(width, lineWidht);// 取最大的
                lineWidht = childWidth;
                height += lineHeight;
                lineHeight = childHeight;
            } else {
                lineWidht += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            if (i == childCount - 1) {
                width = Math.max(lineWidht, width);
                height += lineHeight;
            }
        }
        setMeasuredDimension(
                modeWidth == MeasureSpec.EXACTLY ? sizeWidth : width,
                modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height);
    }

    @Override
    protected void onLayout(boolean b, int i0, int i1, int i2, int i3) {
        // Repeats the same packing with the final getWidth(). For each row it also records the
        // free width that is left.
        rows.clear();
        rowHeights.clear();
        int width = getWidth();

        int lineWidth = 0;
        int lineHeight = 0;
        List lineViews = new ArrayList();
        List lineWidthList = new ArrayList();
        int curWidth = 0;
        for(int index = 0, cnt = getChildCount(); index < cnt; index++){
            View child = getChildAt(index);
            MarginLayoutParams params = (MarginLayoutParams)(child.getLayoutParams());
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // 需要换行
            if(childWidth + params.leftMargin + params.rightMargin + lineWidth > width){
                // 记录这一行
                rowHeights.add(lineHeight);
                rows.add(lineViews);
                // Free width of the row just closed: the view width minus the row's used width.
                lineWidthList.add(width - lineWidth);
                lineWidth = 0;
                lineHeight = 0;
                lineViews = new ArrayList();
            }
            lineWidth = lineWidth + childWidth + params.leftMargin + params.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + params.topMargin + params.bottomMargin);
            lineViews.add(child);
            // Tracks the free width of the row being filled, so after the loop it holds the last
            // row's free width.
            curWidth = width - lineWidth ;
        }
        //处理最后一行
        //记录当前行的最大高度
        rowHeights.add(lineHeight);
        //将当前行的view添加到容器里面
        rows.add(lineViews);
        // The last row is always recorded. With no children this is one empty row with height 0
        // and free width 0.
        lineWidthList.add(curWidth);
        int top = 0;
        //获得行数
        int lineNums = rows.size();
        for(int i = 0; i < lineNums; i++){
            int childStartX = 0;
            //	每一行的的所有的views
            lineViews = (List) rows.get(i);
            //当前行的最大高度
            lineHeight = (Integer) rowHeights.get(i);
            // 当前行剩余的空闲宽度，用于重新分布横向坐标
            curWidth = (Integer) lineWidthList.get(i);
            // Splits the row's free width into (n + 1) * 2 units of w, using integer division. The
            // first item starts 2w in, and each later item starts 3w after the previous one's
            // right margin. For example, free width 60 with 2 items gives w = 10: the first item
            // is offset 20 px and the gap after it is 30 px.
            int w = curWidth / ((lineViews.size() + 1) * 2);
            for (int k = 0; k < lineViews.size(); k++) {
                View child = (View) lineViews.get(k);
                // GONE children are skipped when placing items. They still count in the row
                // packing and in n when w is computed.
                if (child.getVisibility() == View.GONE) {
                    continue;
                }

                MarginLayoutParams param = (MarginLayoutParams) child
                        .getLayoutParams();

                // Each child sits at its row's top plus its top margin, and rows stack by their
                // tallest item.
                int lc = param.leftMargin + childStartX + w * 2;
                int tc = top + param.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                // 为子View进行布局
                child.layout(lc, tc, rc, bc);

                // 为下一个childStartX赋值
                childStartX += child.getMeasuredWidth()
                        + param.rightMargin + param.leftMargin + w;

            }
            // 下一行的起始纵坐标
            top += lineHeight;

        }

    }

    public String getListString(){
        // The list prints as "[3, 7]", and removing the brackets gives "3, 7". An empty list gives
        // "".
        listString = checkedTags.toString().replace("[", "").replace("]", "").trim();
        return listString;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Toggles by membership instead of reading the checked flag. Each change event simply adds
        // or removes the box's tag.
        String tag = (String) compoundButton.getTag();
        if(checkedTags.contains(tag)){
            checkedTags.remove(tag);
        }else{
            checkedTags.add(tag);
        }
    }
}
