/*
 * Contract for a hint view: set up from a length and current index, then updated through
 * setCurrent.
 */
package com.briravio.hanshan.view;

public interface HintView {

    void initView(int length, int current);

    void setCurrent(int current);
}
