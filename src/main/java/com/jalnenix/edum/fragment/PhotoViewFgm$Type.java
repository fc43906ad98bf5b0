package com.jalnenix.edum.fragment;

/**
 * Photo source. Either value makes PhotoViewFgm build its pager adapter.
 */
public enum PhotoViewFgm$Type {
    Url, Disk
}
