/*
 * Shows one tutorial page from the app's bundled HTML assets in a WebView and places an adaptive
 * banner ad beneath it. The page is chosen by a numeric string extra named "ip" in the launching
 * Intent. onCreate starts the Mobile Ads SDK, then posts loadBanner to the ad container so it runs
 * after layout, when getAdSize can read the container's real width. The page is loaded in the
 * WebView during onCreate, while the banner loads later on the UI thread.
 */
package com.easy.home.javatutorial;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class TutorContainerActivity extends AppCompatActivity {
    AdView mAdview;
    /**
     * Copied from MainActivity.bannerid when this class is initialized, so every banner built here
     * uses that one ad unit.
     */
    private static final String AD_UNIT_ID = MainActivity.bannerid;
    WebView webView;
    private AdView adView;
    private FrameLayout adContainerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutor_container);

        // The completion listener is empty, and loadBanner does not wait for it, so ad requests
        // may go out before initialization has finished.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adContainerView = findViewById(R.id.ad_view_container);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView
                .post(
                        new Runnable() {
                            // Runs on the UI thread once the posted message is handled, normally
                            // after the container has been laid out, which is why the width read
                            // in getAdSize is usually non-zero.
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });



        webView = findViewById(R.id.webContainer);
        // JavaScript is switched on so scripts inside the asset pages can run.
        webView.getSettings().setJavaScriptEnabled(true);
        String index = getIntent().getStringExtra("ip");
        // A missing extra passes null to Integer.parseInt and a non-numeric one cannot be parsed;
        // both throw NumberFormatException, which ends onCreate before any page loads.
        int ip = Integer.parseInt(index);
        // Each test compares against a distinct value, so at most one branch loads a page; for
        // example, ip 13 loads ifelse.html. A value with no branch, such as 34 or anything above
        // 50, leaves the WebView empty.
        if(ip==0){
          webView.loadUrl("file:///android_asset/intro.html");
      }
        if(ip==1){
            webView.loadUrl("file:///android_asset/environ.html");
        }
        if(ip==2){
            webView.loadUrl("file:///android_asset/syntax.html");
        }
        if(ip==3){
            webView.loadUrl("file:///android_asset/first.html");
        }
        if(ip==4){
            webView.loadUrl("file:///android_asset/variable.html");
        }
        if(ip==5){
            webView.loadUrl("file:///android_asset/userinput.html");
        }
        if(ip==6){
            webView.loadUrl("file:///android_asset/constant.html");
        }
        if(ip==7){
            webView.loadUrl("file:///android_asset/keyword.html");
        }
        if(ip==8){
            webView.loadUrl("file:///android_asset/operator.html");
        }
        if(ip==9){
            webView.loadUrl("file:///android_asset/datatype.html");
        }
        if(ip==10){
            webView.loadUrl("file:///android_asset/comment.html");
        }
        if(ip==11){
            webView.loadUrl("file:///android_asset/jdk.html");
        }
        if(ip==12){
            webView.loadUrl("file:///android_asset/if.html");
        }
        if(ip==13){
            webView.loadUrl("file:///android_asset/ifelse.html");
        }
        if(ip==14){
            webView.loadUrl("file:///android_asset/ifelseladder.html");
        }
        if(ip==15){
            webView.loadUrl("file:///android_asset/nestedif.html");
        }
        if(ip==16){
            webView.loadUrl("file:///android_asset/switch.html");
        }
        if(ip==17){
            webView.loadUrl("file:///android_asset/loop.html");
        }
        if(ip==18){
            webView.loadUrl("file:///android_asset/for.html");
        }
        if(ip==19){
            webView.loadUrl("file:///android_asset/while.html");
        }
        if(ip==20){
            webView.loadUrl("file:///android_asset/dowhile.html");
        }
        if(ip==21){
            webView.loadUrl("file:///android_asset/foreach.html");
        }
        if(ip==22){
            // Values 22, 23 and 24 all open the same page, as do 42 and 43 below.
            webView.loadUrl("file:///android_asset/jump.html");
        }
        if(ip==23){
            webView.loadUrl("file:///android_asset/jump.html");
        }
        if(ip==24){
            webView.loadUrl("file:///android_asset/jump.html");
        }
        if(ip==25){
            webView.loadUrl("file:///android_asset/array.html");
        }
        if(ip==26){
            webView.loadUrl("file:///android_asset/mdarray.html");
        }
        if(ip==27){
            webView.loadUrl("file:///android_asset/function.html");
        }
        if(ip==28){
            webView.loadUrl("file:///android_asset/string.html");
        }
        if(ip==29){
            webView.loadUrl("file:///android_asset/math.html");
        }
        if(ip==30){
            webView.loadUrl("file:///android_asset/character.html");
        }
        if(ip==31){
            webView.loadUrl("file:///android_asset/datetime.html");
        }
        if(ip==32){
            webView.loadUrl("file:///android_asset/exceptional.html");
        }
        if(ip==33){
            webView.loadUrl("file:///android_asset/innerclass.html");
        }
        if(ip==35){
            webView.loadUrl("file:///android_asset/classcomplete.html");
        }
        if(ip==36){
            webView.loadUrl("file:///android_asset/constructor.html");
        }
        if(ip==37){
            webView.loadUrl("file:///android_asset/encapsulation.html");
        }
        if(ip==38){
            webView.loadUrl("file:///android_asset/Abstraction.html");
        }
        if(ip==39){
            webView.loadUrl("file:///android_asset/inheritance.html");
        }
        if(ip==40){
            webView.loadUrl("file:///android_asset/polymorphism.html");
        }
        if(ip==41){
            webView.loadUrl("file:///android_asset/interface.html");
        }
        if(ip==42){
            webView.loadUrl("file:///android_asset/abstractclass.html");
        }
        if(ip==43){
            webView.loadUrl("file:///android_asset/abstractclass.html");
        }
        if(ip==44){
            webView.loadUrl("file:///android_asset/thiskeyword.html");
        }
        if(ip==45){
            webView.loadUrl("file:///android_asset/superkeyword.html");
        }
        if(ip==46){
            webView.loadUrl("file:///android_asset/statickeyword.html");
        }
        if(ip==47){
            webView.loadUrl("file:///android_asset/enum.html");
        }
        if(ip==48){
            webView.loadUrl("file:///android_asset/enumInterface.html");
        }
        if(ip==49){
            webView.loadUrl("file:///android_asset/vector.html");
        }
        if(ip==50){
            webView.loadUrl("file:///android_asset/vectorfunction.html");
        }

    }
    /**
     * Builds a fresh AdView on each call and makes it the container's only child, so repeated
     * calls replace the banner instead of stacking banners.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is computed after the view is attached, using the container width measured by
        // that point.
        AdSize adSize = getAdSize();
// Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);
        // Create an ad request.
        AdRequest adRequest =
                new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }
    private AdSize getAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The width is in physical pixels, and it is zero if the container has not been laid out
        // yet.
        float adWidthPixels = adContainerView.getWidth();


        if (adWidthPixels == 0) {
            // Falls back to the full screen width, so the banner is sized for the whole display
            // instead of being requested at zero width.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units and truncates the result; for example, 1080
        // px at density 2.75 gives 392.7, which the cast turns into 392 dp.
        int adWidth = (int) (adWidthPixels / density);


        // Asks the SDK for an anchored adaptive banner whose height suits this width in the
        // current orientation.
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }
}
