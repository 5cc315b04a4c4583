/*
 * Shows one preview page: a single image path, passed in the fragment arguments, loaded with Glide
 * into a zoomable ImageViewTouch. newInstance puts the path into the arguments bundle, and
 * onViewCreated reads it back and starts the load. A single tap on the image finishes the hosting
 * activity. resetZoom lets the pager put the image back to its initial scale once the page is
 * left.
 */
package com.dalnoren.carnival.ui.imagepreview;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.utils.GlideApp;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

public class PreviewItemFragment extends Fragment {

    /**
     * This argument key is written by newInstance and read by onViewCreated, so both must use this
     * same constant.
     */
    private static final String ARG_ITEM = "args_item";

    public static PreviewItemFragment newInstance(String imagePath) {
        PreviewItemFragment f = new PreviewItemFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ITEM, imagePath);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_preview_item, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String data = getArguments().getString(ARG_ITEM);
        // Without a path, the view stays blank and no tap listener is set, so tapping this page
        // does not close the screen.
        if (data == null) return;

        ImageViewTouch img = view.findViewById(R.id.image_view);
        // FIT_TO_SCREEN scales the whole image to fit inside the view at the base zoom level.
        img.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);

        // The cross-fade lasts 300 ms. With cross-fade enabled, the old drawable fades out while
        // the new one fades in.
        DrawableCrossFadeFactory crossFadeFactory = new DrawableCrossFadeFactory.Builder(300)
                .setCrossFadeEnabled(true)
                .build();

        // DiskCacheStrategy.ALL keeps both the source data and the decoded result on disk. If the
        // load fails, the placeholder drawable is shown in place of the image.
        GlideApp.with(getActivity())
                .load(data)
                .error(R.drawable.img_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transition(DrawableTransitionOptions.with(crossFadeFactory))
                .into(img);

        img.setSingleTapListener(new ImageViewTouch.OnImageViewTouchSingleTapListener() {
            @Override
            public void onSingleTapConfirmed() {
                // The tap closes the whole activity, not just this page.
                getActivity().finish();
            }
        });
    }

    public void resetZoom() {
        // getView() is null before the view is created and after it is destroyed, for example when
        // the pager has detached this page; in that case there is nothing to reset.
        if(getView() != null) {
          ImageViewTouch img = getView().findViewById(R.id.image_view);
          img.resetMatrix();
        }
    }
}
