/*
 * Single-method lookup; implementations choose where cached asset files live and how a URL maps to
 * one.
 */
package app.ads.core;

import android.net.Uri;

/**
 * Gives the local file of an ad asset (icon, image) named by its source URL. TemplateView decodes
 * {@code String.valueOf(uri)} as a file path for the icon, so return a plain path Uri such as
 * {@code Uri.parse(file.getAbsolutePath())}; null means the asset is not available.
 */
public interface AssetInterface {
    Uri getAssetUri(String url);
}
