// Stand-in for the options class of Amplify's S3 storage plugin (com.amplifyframework:aws-storage-s3),
// which this machine's registry does not serve. The local stand-in plugin has no S3-specific
// download settings, so only defaultInstance() is offered.
package com.amplifyframework.storage.s3.options;

import com.amplifyframework.storage.options.StorageDownloadFileOptions;

public final class AWSS3StorageDownloadFileOptions extends StorageDownloadFileOptions {

    private AWSS3StorageDownloadFileOptions() {
        super(StorageDownloadFileOptions.builder());
    }

    public static AWSS3StorageDownloadFileOptions defaultInstance() {
        return new AWSS3StorageDownloadFileOptions();
    }
}
