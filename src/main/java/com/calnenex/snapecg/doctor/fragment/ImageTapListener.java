package com.calnenex.snapecg.doctor.fragment;

import android.view.View;

/**
 * Closes the image screen when the picture is tapped.
 */
class ImageTapListener
    implements d.a.a.a.i
{

    final ImageDetailFragment imageDetailFragment;

    ImageTapListener(ImageDetailFragment imagedetailfragment)
    {
        imageDetailFragment = imagedetailfragment;
    }

    @Override
    public void a(View view, float f, float f1)
    {
        // getActivity() is null once the fragment is detached.
        imageDetailFragment.getActivity().finish();
    }
}
