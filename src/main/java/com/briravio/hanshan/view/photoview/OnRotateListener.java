/*
 * Package-private callback that receives a rotation change together with two float coordinates.
 */
package com.briravio.hanshan.view.photoview;

interface OnRotateListener {
    void onRotate(float rotationDelta, float rx, float ry);
}
