/*
 * Stand-in for NiceDialog (com.shehuan.nicedialog): fills in the dialog's views once inflated.
 */
package com.shehuan.nicedialog;

/**
 * Not Parcelable here, unlike the library's listener.
 */
public abstract class ViewConvertListener {
    protected abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
