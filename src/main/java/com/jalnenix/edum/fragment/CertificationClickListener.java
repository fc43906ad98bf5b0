package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.R;

class CertificationClickListener implements View.OnClickListener {
    CertificationClickListener(CertificationFgm m_res) {
        this.m_res = m_res;
    }

    final CertificationFgm m_res;

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.certification_front_iv:
                case R.id.certification_reverse_iv:{
                    // Ignored while a load is running, so a second photo pick cannot start during
                    // one.
                    if(m_res.isBusy())
                        return;
                    m_res.hideKeyboard();
                    // One photo, with a 630 by 330 output and the same aspect. The callback is set
                    // after the dialog opens and keeps the clicked view.
                    m_res.setLimit(1);
                    m_res.setOutputSize(630, 330);
                    m_res.setAspect(630, 330);
                    m_res.optionDialog.attach();
                    m_res.setCallback(new CertificationPhotoPickCallback(this, v));
                    break;
                }
                case R.id.certification_submit_cbtn:{
                    // A visible status text means that side has no image yet. Both sides must pass
                    // this check before uploadImages runs.
                    if(m_res.frontStatusText.getVisibility() == View.VISIBLE){
                        m_res.showToast(R.string.certification_no_front);
                        break;
                    }
                    if(m_res.reverseStatusText.getVisibility() == View.VISIBLE){
                        m_res.showToast(R.string.certification_no_reverse);
                        break;
                    }
                    m_res.uploadImages();
                    break;
                }
            }
        } catch (Exception e) {
            m_res.handleError(e);
        }
    }
}
