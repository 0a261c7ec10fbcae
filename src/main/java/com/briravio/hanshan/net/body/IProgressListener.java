/*
 * Callback reporting progress as a bare count or against a known total.
 */
package com.briravio.hanshan.net.body;

public interface IProgressListener {
    void onProgress(long progress);
    void onProgress(long progress, long total);
}
