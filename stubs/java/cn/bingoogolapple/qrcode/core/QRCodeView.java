// Stands in for the QR scanning view (plain stand-in): opens no camera and scans nothing live; decodeQRCode reads an image file.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class QRCodeView extends FrameLayout {
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private final ScanBoxView scanBox;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Delegate delegate;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        scanBox = new ScanBoxView(context);
        scanBox.setVisibility(View.GONE);
        addView(scanBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract String decode(Bitmap bitmap);

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBox;
    }

    /**
     * Opens no camera in this stub, unlike the library, whose startCamera opens the device camera
     * for the preview.
     */
    public void startCamera() {
    }

    public void stopCamera() {
        scanBox.setVisibility(View.GONE);
    }

    /**
     * Decodes no preview frames in this stub, while the library's startSpot begins recognising
     * codes in the camera preview.
     */
    public void startSpot() {
    }

    public void startSpotAndShowRect() {
        startSpot();
        scanBox.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing in this stub, unlike the library, which turns on the camera flashlight.
     */
    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    private static Bitmap read(String path, BitmapFactory.Options o) {
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            return BitmapFactory.decodeStream(in, null, o);
        } catch (IOException e) {
            return null;
        }
    }

    public void decodeQRCode(final String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                read(path, o);
                o.inJustDecodeBounds = false;
                while (Math.max(o.outWidth, o.outHeight) / Math.max(1, o.inSampleSize) > 1600) o.inSampleSize = Math.max(2, o.inSampleSize * 2);
                Bitmap bitmap = read(path, o);
                final String text = bitmap == null ? null : decode(bitmap);
                if (text == null) {
                    Log.w("QRCodeView", "no QR code in " + path);
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (delegate != null) delegate.onScanQRCodeSuccess(text);
                    }
                });
            }
        }).start();
    }
}
