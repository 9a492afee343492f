// Stand-in for QPopuWindow (cn.andy.qpopuwindow), not served here.
package cn.andy.qpopuwindow;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/** Popup list of text items shown at a view; a tap on an item reports it and closes the popup. */
public class QPopuWindow extends PopupWindow {

    public interface OnPopuListItemListener {
        /** anchorViewPosition: row of the anchor view; position: index of the picked item. */
        void onPopuListItemClick(View anchorView, int anchorViewPosition, int position);
    }

    private final Context context;
    private String[] items = new String[0];
    private OnPopuListItemListener listener;

    public QPopuWindow(Context context) {
        super(context);
        this.context = context;
        setFocusable(true);
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public QPopuWindow setPopupItemList(String[] items) {
        this.items = items;
        return this;
    }

    public QPopuWindow setOnPopuListItemListener(OnPopuListItemListener listener) {
        this.listener = listener;
        return this;
    }

    /** Shows the items below anchor, the view of row anchorPosition. */
    public void show(View anchor, int anchorPosition) {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.HORIZONTAL);
        list.setBackgroundColor(Color.DKGRAY);
        for (int i = 0; i < items.length; i++) {
            TextView item = new TextView(context);
            item.setText(items[i]);
            item.setTextColor(Color.WHITE);
            item.setPadding(24, 12, 24, 12);
            int index = i;
            item.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onPopuListItemClick(anchor, anchorPosition, index);
                }
            });
            list.addView(item);
        }
        setContentView(list);
        showAsDropDown(anchor);
    }
}
