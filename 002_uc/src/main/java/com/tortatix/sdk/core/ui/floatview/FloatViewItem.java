package com.tortatix.sdk.core.ui.floatview;

/** An entry of a channel's own float view; the UC channel supplies none. */
public class FloatViewItem {
}
