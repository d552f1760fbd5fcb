/*
 * Shows one image in detail. newInstance stores the URL in the fragment's arguments and onCreate
 * reads it back. onCreateView builds the image view with an attacher and tap listener, and
 * onActivityCreated starts the image load.
 */
package com.calnenex.snapecg.doctor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.config.EcgApplication;

public class ImageDetailFragment extends Fragment {

    private String imageUrl;
    private ImageView imageView;

    ProgressBar progressBar;

    d.a.a.a.c_2 attacher;

    /**
     * Keeping the URL in the arguments bundle lets the system hand it back when it recreates the
     * fragment.
     */
    public static ImageDetailFragment newInstance(String imageUrl) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the URL is null, and that null is passed to the loader.
        imageUrl = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_image_detail, container, false);
        imageView = (ImageView) v.findViewById(R.id.iv_image_show);
        // The attacher is built only after the ImageView is found, because it takes that view.
        attacher = new d.a.a.a.c_2(imageView);
        attacher.a(new ImageTapListener(this));
        progressBar = (ProgressBar) v.findViewById(R.id.pb_progressBar);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so imageView is already set. The load uses the app-wide image
        // loader with thumbnail options, and ImageLoadListener is given this fragment.
        EcgApplication.getImageLoader().displayImage(imageUrl, imageView, EcgApplication.getThumbnailOptions(),
                new ImageLoadListener(this));
    }
}
