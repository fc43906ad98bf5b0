/*
 * The two sources a photo can come from in the option dialog: camera or gallery.
 */
package com.jalnenix.edum.fragment;

enum PhotoOptionType {

    TakePhoto,

    Gallery

}
