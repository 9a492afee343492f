package com.live.fox.dialog;

/**
 * The same amount confirmation as ConfirmDialog, under the name some callbacks use.
 */
public class ConfirmDialog2 extends ConfirmDialog {

    public interface ConfirmListener extends OnConfirmListener {
    }
}
