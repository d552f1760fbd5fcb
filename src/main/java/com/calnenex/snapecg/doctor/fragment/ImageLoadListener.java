package com.calnenex.snapecg.doctor.fragment;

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
        // The progress bar is hidden when the load completes.
        imageDetailFragment.progressBar.setVisibility(View.GONE);
        imageDetailFragment.attacher.i();
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason b1)
    {
        // This default toast is used for any failure type not listed below, IO_ERROR included.
        int i = 2131165652;
        switch(b1.getType())
        {
         default:
			break;
        case DECODING_ERROR:
            i = 2131165655;
			break;
        case NETWORK_DENIED:
            i = 2131165653;
			break;
        case OUT_OF_MEMORY:
            i = 2131165654;
			break;
        case UNKNOWN:
            i = 2131165656;
			break;
        }
        // The progress bar is hidden after every failure.
        Toast.makeText(imageDetailFragment.getActivity(), i, Toast.LENGTH_SHORT).show();
        imageDetailFragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingStarted(String s, View view)
    {
        // The progress bar is shown when loading starts.
        imageDetailFragment.progressBar.setVisibility(View.VISIBLE);
    }
}
