// Stand-in for QPopuWindow (cn.andy.qpopuwindow), not served here. Only its item listener is used.
package cn.andy.qpopuwindow;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/** Popup list window; the app only implements its item listener. */
public class QPopuWindow extends PopupWindow {

    public interface OnPopuListItemListener {
        /** anchorViewPosition: row of the anchor view; position: index of the picked item. */
        void onPopuListItemClick(View anchorView, int anchorViewPosition, int position);
    }

    public QPopuWindow(Context context) {
        super(context);
    }
}
