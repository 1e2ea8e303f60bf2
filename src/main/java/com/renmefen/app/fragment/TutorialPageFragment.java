/*
 * Shows one tutorial page. newInstance stores the page number as the "page" argument and onCreate
 * reads it back. onCreateView maps the number to one of ten drawables and starts a new thread that
 * decodes that image. The bitmap reaches imageView later through TutorialImageLoader and
 * TutorialImageSetter, so the view is returned before the image appears.
 */
package com.renmefen.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renmefen.app.R;

/**
 * A fragment showing the image of a single tutorial page.
 */
public class TutorialPageFragment extends Fragment {
    /**
     * The fragment's page number, read from the "page" argument.
     */
    private int pageIndex;

    /**
     * Factory method for this fragment class. Constructs a new fragment for the given page number.
     */
    public static TutorialPageFragment newInstance(int page) {
        TutorialPageFragment fragment = new TutorialPageFragment();
        Bundle args = new Bundle();
        args.putInt("page", page);
        fragment.setArguments(args);
        return fragment;
    }

    public TutorialPageFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments set, as newInstance does; a fragment built only through the empty
        // constructor has none.
        pageIndex = getArguments().getInt("page");
    }

    /**
     * Package-private so the loader and setter can reach the image view, resource id and root
     * view.
     */
    ImageView imageView;
    int imageResId;
    ViewGroup rootView = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // The root view is kept across calls, so a later onCreateView on the same instance reuses
        // it instead of inflating again, though a new decode thread still starts each time.
        if (rootView == null) {
            rootView = (ViewGroup) inflater.inflate(R.layout.fragment_screen_slide_page, container, false);
            imageView = (ImageView) rootView.findViewById(R.id.tutorial_image);
        }
        
        // Pages 0 to 9 map to tutorial_01 to tutorial_10; any other value, such as 12 or -1, falls
        // back to the first image.
        switch(pageIndex) {
        	case 0: imageResId = R.drawable.tutorial_01;
        	break;
        	case 1: imageResId = R.drawable.tutorial_02;
        	break;
        	case 2: imageResId = R.drawable.tutorial_03;
        	break;
        	case 3: imageResId = R.drawable.tutorial_04;
        	break;
        	case 4: imageResId = R.drawable.tutorial_05;
        	break;
        	case 5: imageResId = R.drawable.tutorial_06;
        	break;
        	case 6: imageResId = R.drawable.tutorial_07;
        	break;
        	case 7: imageResId = R.drawable.tutorial_08;
        	break;
        	case 8: imageResId = R.drawable.tutorial_09;
        	break;
        	case 9: imageResId = R.drawable.tutorial_10;
        	break;
        	default: imageResId = R.drawable.tutorial_01;
        	break;
        }

        // the image is decoded off the UI thread
        new Thread(new TutorialImageLoader(this)).start();
        
        return rootView;
    }


}
