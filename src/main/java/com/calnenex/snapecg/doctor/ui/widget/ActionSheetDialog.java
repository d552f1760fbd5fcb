/*
 * Builds an action sheet anchored to the bottom of the screen. Construct it with a context, call
 * create() to inflate the layout and make the Dialog, then chain setTitle, addItem and the cancel
 * settings, and finish with show(). create() must come first because every setter touches the
 * views or the dialog it makes. addItem only stores SheetItem records; show() turns them into
 * TextViews whose background depends on their position and on whether a title was set. Each row is
 * wired to an ItemClickListener, and the cancel row closes the sheet through DismissListener.
 */
package com.calnenex.snapecg.doctor.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class ActionSheetDialog {
    private Context context;
    /**
     * Package-private so DismissListener and ItemClickListener can dismiss it.
     */
    Dialog dialog;

    private TextView titleTextView;
    private TextView cancelButton;
    private LinearLayout itemContainer;
    private LinearLayout titleContainer;
    private ScrollView scrollView;
    private List<SheetItem> items;

    private Display display;
    /**
     * Set by setTitle. addItemViews reads it to pick backgrounds, so setTitle must run before show
     * to take effect.
     */
    private boolean hasTitle = false;

    /**
     * Only the default display is captured here; the views and the dialog wait for create().
     */
    public ActionSheetDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public ActionSheetDialog create() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_actionsheet, null);
        // 获取自定义Dialog布局中的控件
        view.setMinimumWidth(display.getWidth());
        scrollView = (ScrollView) view.findViewById(R.id.sLayout_content);
        itemContainer = (LinearLayout) view
                .findViewById(R.id.ll_item);
        titleContainer = (LinearLayout) view
                .findViewById(R.id.ll_title);
        titleTextView = (TextView) view.findViewById(R.id.tv_title);
        cancelButton = (TextView) view.findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(new DismissListener(this));

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Gravity left|bottom with x and y of 0 pins the window to the bottom-left corner.
        // Together with the minimum width set to the display width, the sheet spans the bottom
        // edge.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;

        dialogWindow.setAttributes(lp);
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        hasTitle = true;
        titleContainer.setVisibility(View.VISIBLE);
        titleTextView.setText(title);
        return this;
    }

    public ActionSheetDialog setTitleWithBackground(String title, int resId) {
        titleContainer.setBackgroundResource(resId);
        return setTitle(title);
    }

    public TextView getTitleView() {
        return titleTextView;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * A textSize of 0 means the default of 18 and a null color means GREEN, both resolved in
     * addItemViews. The listener must be non-null because ItemClickListener calls it without a
     * check.
     */
    public ActionSheetDialog addItem(String strItem, SheetItemColor color, int textSize,
                                     OnItemClickListener listener) {
        if (items == null) {
            items = new ArrayList<SheetItem>();
        }
        items.add(new SheetItem(this, strItem, color, textSize, listener));
        return this;
    }

    /**
     * Called from show, so the title state is known when backgrounds are chosen. Each call appends
     * another set of views to itemContainer.
     */
    private void addItemViews() {
        if (items == null || items.size() <= 0) {
            return;
        }

        int itemCount = items.size();

        // Seven or more items cap the scroll area at half the display height, so the list scrolls
        // instead of growing; fewer items keep the layout's own height.
        if (itemCount >= 7) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrollView
                    .getLayoutParams();
            params.height = display.getHeight() / 2;
            scrollView.setLayoutParams(params);
        }

        // i runs from 1 to itemCount and is the position passed to listeners.
        for (int i = 1; i <= itemCount; i++) {

            SheetItem sheetItem = items.get(i - 1);
            final String strItem = sheetItem.title;
            final SheetItemColor color = sheetItem.color;
            int itemPaddingSize = sheetItem.textSize;
            final OnItemClickListener listener = sheetItem.listener;
            TextView textView = new TextView(context);
            textView.setText(strItem);

            // setTextSize takes scaled pixels by default; a size of 0 falls back to 18.
            if (itemPaddingSize == 0) {
                textView.setTextSize(18);
            } else {
                textView.setTextSize(itemPaddingSize);
            }

            textView.setGravity(Gravity.CENTER);

            // With no title and 3 items, rows get top, middle, bottom. With a title the first row
            // is never top, since the title sits above it, so 3 items give middle, middle, bottom.
            // A lone item gets bottom with a title and the single-item background without one.
            if (itemCount == 1) {
                if (hasTitle) {
                    textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                } else {
                    textView.setBackgroundResource(R.drawable.actionsheet_singleitem_selector);
                }
            } else {
                if (hasTitle) {
                    if (i >= 1 && i < itemCount) {
                        textView.setBackgroundResource(R.drawable.actionsheet_middle_selector);
                    } else {
                        textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                    }
                } else {
                    if (i == 1) {
                        textView.setBackgroundResource(R.drawable.actionsheet_top_selector);
                    } else if (i < itemCount) {
                        textView.setBackgroundResource(R.drawable.actionsheet_middle_selector);
                    } else {
                        textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                    }
                }

            }
            if (color == null) {
                textView.setTextColor(SheetItemColor.GREEN.getColor2());
            } else {
                textView.setTextColor(color.getColor2());
            }

            // Each row is full width and 45 dp tall, converted through DisplayUtil.dpToPx.
            int height = DisplayUtil.dpToPx(context, 45.0F);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, height);

            textView.setLayoutParams(params);

            textView.setOnClickListener(new ItemClickListener(this, listener, i));
            itemContainer.addView(textView);
        }
    }

    /**
     * Builds the item rows, then shows the dialog.
     */
    public void show() {
        addItemViews();
        dialog.show();
    }

}
