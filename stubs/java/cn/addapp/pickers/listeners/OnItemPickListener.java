// Stand-in for AndroidPicker (cn.addapp.pickers), not served here.
package cn.addapp.pickers.listeners;

/** Told when a wheel settles on an item the user scrolled to. */
public interface OnItemPickListener<T> {
    void onItemPicked(int index, T item);
}
