package com.briravio.hanshan.net.body;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 包装 RequestBody，写出时把进度（百分比，以及已写字节和总字节）报给 IProgressListener
 */
public class RequestProgressBody extends RequestBody {
    private final RequestBody requestBody;
    private final IProgressListener listener;

    public RequestProgressBody(RequestBody requestBody, IProgressListener listener) {
        this.requestBody = requestBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long total = contentLength();
        BufferedSink progressSink = Okio.buffer(new ForwardingSink(sink) {
            long written = 0;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                if (listener != null) {
                    listener.onProgress(written, total);
                    if (total > 0) {
                        listener.onProgress(written * 100 / total);
                    }
                }
            }
        });
        requestBody.writeTo(progressSink);
        progressSink.flush();
    }
}
