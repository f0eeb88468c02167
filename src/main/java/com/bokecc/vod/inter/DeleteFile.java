/*
 * Callback of DeleteFileDialog: the user confirmed the deletion.
 */
package com.bokecc.vod.inter;

public interface DeleteFile {
    void deleteFile();
}
