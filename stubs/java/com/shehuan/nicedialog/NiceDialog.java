/*
 * Stand-in for NiceDialog (com.shehuan.nicedialog): the dialog of a given layout whose views a
 * ViewConvertListener fills in.
 */
package com.shehuan.nicedialog;

public class NiceDialog extends BaseNiceDialog {
    /**
     * Neither is kept in saved instance state, unlike the library's NiceDialog, so both are lost
     * when the fragment is recreated.
     */
    private int layoutId;
    private ViewConvertListener convertListener;

    public static NiceDialog init() {
        return new NiceDialog();
    }

    public NiceDialog setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public NiceDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }

    @Override
    int layoutId() {
        return layoutId;
    }

    @Override
    void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        if (convertListener != null) {
            convertListener.convertView(holder, dialog);
        }
    }
}
