package com.lanvalin.official.utils;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's request options type; GlideRequests keeps its default options as this class.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
