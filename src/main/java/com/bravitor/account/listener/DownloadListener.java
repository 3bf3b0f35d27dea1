/*
 * Main-thread callbacks that DownloadTask uses to report progress and the outcome of one download.
 */
package com.bravitor.account.listener;

import android.net.Uri;

public interface DownloadListener {
    void onSuccess(Uri uri);

    void onFailed();

    void onProgress(int progress);

    /** 文件已下载过，不再下载 */
    void onCanceled(Uri uri);
}
