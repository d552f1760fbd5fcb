/*
 * Drives ImageDetailFragment's progress bar through the image loader's three callbacks: loading
 * start shows it, and both end states, complete and failed, hide it again.
 */
package com.calnenex.snapecg.doctor.fragment;

import com.calnenex.snapecg.doctor.R;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Shows the progress bar while the image loads and a toast when it fails.
 */
class ImageLoadListener extends SimpleImageLoadingListener
{

    final ImageDetailFragment imageDetailFragment;

    ImageLoadListener(ImageDetailFragment imagedetailfragment)
    {
        imageDetailFragment = imagedetailfragment;
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap)
    {
        imageDetailFragment.progressBar.setVisibility(View.GONE);
        // Called only on a successful load, after the progress bar is hidden.
        imageDetailFragment.attacher.i();
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason b1)
    {
        // Default message; IO_ERROR and any type not listed below keep it. Example: OUT_OF_MEMORY
        // replaces it with record_pic_err_pic_big before the toast.
        int i = R.string.record_pic_err_download;
        switch(b1.getType())
        {
         default:
			break;
        case DECODING_ERROR:
            i = R.string.record_pic_err_pic_not_show;
			break;
        case NETWORK_DENIED:
            i = R.string.record_pic_err_not_download;
			break;
        case OUT_OF_MEMORY:
            i = R.string.record_pic_err_pic_big;
			break;
        case UNKNOWN:
            i = R.string.record_pic_err_unknown;
			break;
        }
        Toast.makeText(imageDetailFragment.getActivity(), i, Toast.LENGTH_SHORT).show();
        imageDetailFragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingStarted(String s, View view)
    {
        // Set on every start, so a retried load shows the bar again after an earlier failure hid
        // it.
        imageDetailFragment.progressBar.setVisibility(View.VISIBLE);
    }
}
