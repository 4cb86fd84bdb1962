/*
 * Routes calls between the Cocos script side and native Android code. Construction registers named
 * listeners on the JsbBridgeWrapper singleton. requestInit builds an SDKManager, and the ad
 * requests forward to SDKManager.appADService, which is read at call time, so requestInit must
 * arrive first. The public methods go the other way: they dispatch named events to script, share a
 * flipped copy of an image through the media store, or open a mail composer.
 */
package com.cocos.game;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

import com.cocos.lib.CocosActivity;
import com.cocos.lib.JsbBridgeWrapper;

public class JsbBridge {

    private CocosActivity cocosActivity;
    private JsbBridgeWrapper jsbBridgeWrapper;
    public AppStoreService appStoreService;
    JsbBridge(CocosActivity instance) {
        System.out.println("没毛用的");
        cocosActivity = instance;
        // Copies the static service as it is now; a later SDKManager construction updates the
        // static but not this field.
        appStoreService = SDKManager.appStoreService;
        addScriptEventListeners();
    }

    private void initSdk(String arg) {
        System.out.println("原生调用成功初始化");
         // The instance is not kept; its constructor sets the static services that the ad
         // listeners read.
         new SDKManager(cocosActivity);
    }


     private void addScriptEventListeners() {
         jsbBridgeWrapper = JsbBridgeWrapper.getInstance();
         jsbBridgeWrapper.addScriptEventListener("requestInit", arg -> {
             initSdk(arg);
         });
         jsbBridgeWrapper.addScriptEventListener("requestShowRewardedAD", arg -> {
             System.out.println("原生调用成功requestShowRewardedAD");
             SDKManager.appADService.showRewardedAd();
         });
         jsbBridgeWrapper.addScriptEventListener("requestShowInterstitialAD", arg -> {
             System.out.println("原生调用成功requestShowInterstitialAD");
             SDKManager.appADService.showInterstitialAD();
         });
        jsbBridgeWrapper.addScriptEventListener("requestShowBanner", arg -> {
            System.out.println("原生调用成功requestShowBanner");
            // Only the exact string "1" shows the banner; any other value hides it.
            if (arg.equals("1")) {
                //展示Banner
                System.out.println("展示Banner");
                SDKManager.appADService.showBannerAd();
            } else {
                System.out.println("隐藏Banner");
                SDKManager.appADService.hideBannerAd();
            }
        });
    }
    /**
     * Each of these sends a fixed event name with no payload to listeners on the script side.
     */
    public void playInterstitialAdfailure() {
        jsbBridgeWrapper.dispatchEventToScript("onFailureInterstitialAd");
    }

    public void receiveUserRewards() {
        jsbBridgeWrapper.dispatchEventToScript("onCompleteGADRewardAd");
    }

    public void closeInterstitialAd() {
        jsbBridgeWrapper.dispatchEventToScript("onGADInterstitialAdDismiss");
    }

    public void pauseBMGMusic() {
        jsbBridgeWrapper.dispatchEventToScript("pauseBMGMusic");
    }
    public void playBMGMusic() {
        jsbBridgeWrapper.dispatchEventToScript("playBMGMusic");
    }
    public void _showReviewDlg() {
        System.out.println("_showReviewDlg_");
    }

    // 原生分享
    public void shareImg(String imagePath) {
        System.out.println("imagePath" + imagePath);
        String uriString = saveToMediaStore(imagePath);
        // A null result means the image was not stored, so nothing is shared.
        if (uriString == null) return;
        Uri uri = Uri.parse(uriString);
        System.out.println("Urime" + uri);

        System.out.println(uri);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_SUBJECT,"Come To Bowl");
        intent.putExtra(Intent.EXTRA_STREAM,uri);
        intent.putExtra(Intent.EXTRA_TEXT,"downloading");
        Intent chooser = Intent.createChooser(intent, "share");
        cocosActivity.startActivity(chooser);
    }

    public String saveToMediaStore(String imagePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        // Mirroring scales x by -1 and the 180 degree turn scales both axes by -1, so together
        // they flip the image vertically: a pixel at (x, y) in an image of height h ends at (x,
        // h-1-y).
        bitmap = mirrorBitmap(bitmap);
        bitmap = rotateBitmap(180, bitmap);
        // insertImage returns the new entry's content URI as a string, or null if inserting fails.
        return MediaStore.Images.Media.insertImage(cocosActivity.getContentResolver(), bitmap, "render_to_sprite_image.png", null);
    }

    public Bitmap mirrorBitmap(Bitmap bmp){
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(-1f,1f);
        return Bitmap.createBitmap(bmp,0,0,w,h,matrix,true);
    }


    public Bitmap rotateBitmap(int angle , Bitmap bitmap) {
        //旋转图片 动作
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // 创建新的图片
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap can return the source itself when the matrix changes nothing, as with angle
        // 0, so the input is recycled only when a distinct copy was made; in saveToMediaStore this
        // frees the mirrored intermediate.
        if (resizedBitmap != bitmap && bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return resizedBitmap;
    }

    public void composeEmail(String[] email, String subject) {
        System.out.println("subject" + subject);
        // ACTION_SENDTO with a bare mailto: URI limits handlers to email apps; the recipients come
        // from the EXTRA_EMAIL array.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, email);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        cocosActivity.startActivity(intent);
    }
}
