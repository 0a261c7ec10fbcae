/*
 * Callback receiving the clicked item of type T and its position.
 */
package com.briravio.hanshan.horizontalpagegridview;

public interface HorizontalPageListener<T> {

    void onItemClickListener(T t,int position);
}
