/*
 * Stand-in for the Tencent X5 request interface (com.tencent.smtt.export.external.interfaces),
 * which no registry here serves: the url of a request the page makes.
 */
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
    Uri getUrl();
}
