/*
 * Loads one native ad into a template layout and adds or removes that layout over the content view
 * of AppActivity.activity. loadNativeAds inflates the layout when an ad arrives and sets
 * isNativeLoad. showNativeAds and hideNativeAds do nothing until that flag is true, and both post
 * their work to the UI thread. Each successful load replaces adLayout, so show and hide act on the
 * layout of the most recent ad.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.ginchugames.housecleaning.R;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

public class GameADzoneNative {
    /**
     * Inflated without a parent; show and hide add it to or remove it from android.R.id.content.
     */
    public static View adLayout;
    /**
     * Set once a template holds an ad and not cleared by hide, so show can re-add the same layout
     * later.
     */
    public static boolean isNativeLoad = false;
    public static void loadNativeAds(Activity activity, final String adId){
        AdLoader.Builder builder = new AdLoader.Builder(activity, adId);
        // Only the loaded callback is registered, so a failed load leaves the flag and layout as
        // they were.
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // * Background color for the native template
                int bgColor = ContextCompat.getColor(activity, R.color.gnt_white);
                ColorDrawable colorDrawable = new ColorDrawable(bgColor);

                // * Create a NativeTemplateStyle with the ColorDrawable as the background color
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder()
                        .withMainBackgroundColor(colorDrawable)
                        .build();
                LayoutInflater inflater = LayoutInflater.from(activity);
                if(adLayout != null){
                    adLayout = null;
                }
                // Inflating with a null root means the XML root's layout params are not applied
                // until the view is added to a parent.
                adLayout = inflater.inflate(R.layout.activity_main, null);

                // Find the TemplateView with the correct ID
                TemplateView template = adLayout.findViewById(R.id.my_template);
                // When the template is missing, no ad is attached and isNativeLoad keeps its
                // earlier value.
                if (template == null) {
                    Log.e("showNativeAd", "TemplateView with ID R.id.my_template not found.");
                    return;
                }

                template.setStyles(styles);

                // Set the native ad
                template.setNativeAd(nativeAd);
                // Set only after the template has the ad, so show never adds an empty template
                // from this load.
                isNativeLoad = true;

            }
        });

        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public static void showNativeAds(){
        AppActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isNativeLoad){
                    ViewGroup viewGroup = (ViewGroup)AppActivity.activity.findViewById(android.R.id.content);
                    // Detaching first lets repeated show calls re-add the layout without the error
                    // for a child that already has a parent.
                    if (adLayout.getParent() != null) {
                        ((ViewGroup) adLayout.getParent()).removeView(adLayout);
                    }
                    viewGroup.addView(adLayout);
                }
            }
        });
    }

    public static void hideNativeAds(){
        AppActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isNativeLoad){
                    ViewGroup viewGroup = (ViewGroup)AppActivity.activity.findViewById(android.R.id.content);
                    // removeView does nothing if the layout is not currently a child of the
                    // content view.
                    viewGroup.removeView(adLayout);
                }
            }
        });
    }


}
