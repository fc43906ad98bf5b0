/*
 * Handles QrDecodeTask results. Message 1 is a watermark decode, accepted when the decoder timed
 * its run and tempBuffer repeats its first four values in the next four. Message 2 is QR text,
 * which opens a web page for http or https and goes to readRecord otherwise.
 */
package com.jalnenix.edum.fragment;

import android.os.Handler;
import android.os.Message;

import com.jalnenix.edum.fragment.common.WebViewFgm;

class ScanHandler extends Handler{
    final ScanFgm scanFragment;
    ScanHandler(ScanFgm fragment){
        super();
        this.scanFragment = fragment;
    }
    @Override
    public void handleMessage(Message message) {
        switch (message.what){
            case 1:
            {
                Object[] objs = (Object[])message.obj;
                if(objs!=null){
                    // accepted only when the decoder ran and both halves of the result agree
                    if (objs[1] != null
                            && scanFragment.tempBuffer[0] == scanFragment.tempBuffer[4]
                            && scanFragment.tempBuffer[1] == scanFragment.tempBuffer[5]
                            && scanFragment.tempBuffer[2] == scanFragment.tempBuffer[6]
                            && scanFragment.tempBuffer[3] == scanFragment.tempBuffer[7]) {
                        // focusState counts the reads still allowed: a nonzero value permits one
                        // more accepted watermark read, and each accepted read lowers it by 1. For
                        // example, 1 becomes 0, and AutoFocusListener then stops requesting
                        // frames.
                        if(scanFragment.focusState!=0){
                            scanFragment.focusState--;
                            scanFragment.playBeep();
                            // Values are joined with no separator, so 1, 2, 3, 4 reads as "1234".
                            String str = "" + scanFragment.tempBuffer[0] + scanFragment.tempBuffer[1] + scanFragment.tempBuffer[2] + scanFragment.tempBuffer[3];
                            scanFragment.readRecord(str);
                        }
                    } else {
                        // A missing time or mismatched halves means a retry, so the handler asks
                        // for focus again.
                        scanFragment.requestFocus();
                    }
                }}
                break;
            case 2:
            {
                String content = (String) message.obj;
                scanFragment.playBeep();
                // Only the part before the first colon is compared, so content that starts with
                // "https:" opens in a web view. Text with no colon keeps the whole string in
                // arr[0] and goes to readRecord.
                String[] arr = content.split(":");
                if(arr[0].equals("http")||arr[0].equals("https")){
                    WebViewFgm webViewFragment = new WebViewFgm();
                    webViewFragment.setUrl(content);
                    scanFragment.showFragment(webViewFragment);
                }else {
                    scanFragment.readRecord(content);
                }
            }
                break;
            default:
                break;
        }

    }
}
