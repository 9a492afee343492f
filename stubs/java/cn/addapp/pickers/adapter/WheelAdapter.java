// Stand-in for AndroidPicker (cn.addapp.pickers), not served here.
package cn.addapp.pickers.adapter;

/** Items shown by a WheelView. */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
