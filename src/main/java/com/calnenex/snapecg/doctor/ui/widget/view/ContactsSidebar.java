/*
 * Draws a vertical column of index entries and maps a touch's y position to one of them. On touch
 * it shows that entry in a TextView found in the parent and scrolls an attached ListView to the
 * matching section. onDraw sets sectionHeight, which the touch path then uses to turn y into an
 * entry index. Nothing scrolls until setListView has been called. The SectionIndexer is taken from
 * the list's adapter on the first touch and reused afterwards.
 */
package com.calnenex.snapecg.doctor.ui.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.hyphenate.util.DensityUtil;
import com.calnenex.snapecg.doctor.R;

public class ContactsSidebar extends View {
    /**
     * Fixed index order: an arrow entry at 0 that jumps to the top of the list, then A to Z, then
     * "#". Drawing and hit testing both use this array's length.
     */
    private String[] letters;
    private ListView listView;
    private TextView headerView;
    private Paint paint;
    private Context context;
    private SectionIndexer sectionIndexer = null;
    /**
     * Height of one entry slot in pixels. It is recomputed on every onDraw, so touch mapping
     * always uses the size from the last draw.
     */
    private float sectionHeight;

    public ContactsSidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public void setListView(ListView list){
        listView = list;
    }

    private void init(){
        letters = new String[]{"↑", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
                "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
                "V", "W", "X", "Y", "Z", "#"};
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getResources().getColor(R.color.themeYellow));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DensityUtil.sp2px(context, 10));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getWidth() / 2 is integer division. With the paint's CENTER alignment this centres each
        // entry horizontally.
        float x = getWidth() / 2;
        // Integer division of the view height by 28 entries. For example, a height of 560 gives 20
        // px per slot. Entry i gets its baseline at 20 * (i + 1), so "A" at index 1 is drawn at y
        // = 40.
        sectionHeight = getHeight() / letters.length ;
        for(int i = letters.length - 1; i > -1; i--){
            canvas.drawText(letters[i], x, sectionHeight * (i+1), paint);
        }
    }

    /**
     * Divides y by sectionHeight and clamps the result to 0..length-1. A finger dragged above or
     * below the view therefore still selects the first or last entry. For example, y = 95 with 20
     * px slots gives index 4, which is "D".
     */
    private int letterIndexAt(float y){
        int index = (int) (y / sectionHeight);
        if(index < 0){
            index = 0;
        }
        if(index > letters.length - 1){
            index = letters.length -1 ;
        }
        return index;
    }

    /**
     * Shared by down and move events. It depends on headerView already being set by the
     * ACTION_DOWN branch of onTouchEvent.
     */
    private void setHeaderTextAndScroll(MotionEvent event){
        if(listView != null){
            String letter = letters[letterIndexAt(event.getY())];
            // 获得当前点击的字母
            if(letter.equals("↑")){
                // Jumps to the top, but does not return. The section search below still runs for
                // the arrow entry.
                listView.setSelection(0);
            }
            headerView.setText(letter);
            ListAdapter listAdapter = listView.getAdapter();
            // Resolves the indexer only once. A HeaderViewListAdapter is unwrapped to its inner
            // adapter; otherwise the adapter itself must implement SectionIndexer, or a
            // RuntimeException is thrown. The cached indexer is kept even if the list's adapter
            // changes later.
            if(sectionIndexer == null){
                if (listAdapter instanceof  HeaderViewListAdapter) {
                    sectionIndexer = (SectionIndexer)((HeaderViewListAdapter)listAdapter).getWrappedAdapter();
                }
                else if(listAdapter instanceof SectionIndexer){
                    sectionIndexer = (SectionIndexer)listAdapter;
                }
                else{
                    throw new RuntimeException("listview sets adpater does not implement SectionIndexer interface");
                }
            }
            // Sections are cast to String[] and searched from last to first. The first match
            // selects that section's start position plus 2 and returns. An exception thrown during
            // the search is logged instead of propagating.
            String[] sections = (String[])sectionIndexer.getSections();
            // 根据适配器内容和位置寻找listView内的位置
            try{
                for(int i = sections.length - 1; i > -1; i--){
                    if(sections[i].equals(letter)){
                        listView.setSelection(sectionIndexer.getPositionForSection(i) + 2);
                        return;
                    }
                }
            }
            catch (Exception e){
                Log.e("setHeaderTextAndScroll", e.getMessage());
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The header TextView is looked up lazily from the parent by id, on the first down
                // event. ACTION_UP and ACTION_CANCEL then use it without a null check, so they
                // rely on a down having come first.
                if(headerView == null){
                    //注意，此处获取的是父View的子View,而非ContactsSideBar的子View
                    headerView = (TextView)((View)getParent()).findViewById(R.id.headText);
                }
                setHeaderTextAndScroll(event);
                headerView.setVisibility(VISIBLE);
                setBackgroundResource(R.drawable.section_bg);
                result = true;
                break;
            case MotionEvent.ACTION_UP:
                headerView.setVisibility(INVISIBLE);
                setBackgroundColor(Color.TRANSPARENT);
                result = true;
                break;
            case MotionEvent.ACTION_MOVE:
                setHeaderTextAndScroll(event);
                result = true;
                break;
            case MotionEvent.ACTION_CANCEL:
                headerView.setVisibility(INVISIBLE);
                setBackgroundColor(Color.TRANSPARENT);
                result = true;
                break;
            default:
                // Any other action falls back to the default View handling and its return value.
                result = super.onTouchEvent(event);
                break;
        }
        return result;
    }
}
