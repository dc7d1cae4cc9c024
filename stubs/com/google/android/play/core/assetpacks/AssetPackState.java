// Stand-in for Play asset delivery's AssetPackState: one report on a pack's download.
package com.google.android.play.core.assetpacks;

/**
 * Unlike the Play library's class, it has no pack name, so reports can't be told apart.
 */
public class AssetPackState {
    private final int status;
    private final long bytesDownloaded;
    private final long totalBytesToDownload;
    private final int errorCode;

    AssetPackState(int status, long bytesDownloaded, long totalBytesToDownload, int errorCode) {
        this.status = status;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.errorCode = errorCode;
    }

    public int status() {
        return status;
    }

    public long bytesDownloaded() {
        return bytesDownloaded;
    }

    public long totalBytesToDownload() {
        return totalBytesToDownload;
    }

    public int errorCode() {
        return errorCode;
    }
}
