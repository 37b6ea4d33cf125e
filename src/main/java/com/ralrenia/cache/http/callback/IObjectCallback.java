/*
 * Marker interface that adds no members to DownloadListener.
 */
package com.ralrenia.cache.http.callback;

import unnamed.DownloadListener;

public interface IObjectCallback extends DownloadListener {
}
