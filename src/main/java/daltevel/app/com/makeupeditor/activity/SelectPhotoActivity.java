/*
 * Lets the user pick a gallery image or take a camera photo, then loads it as a downsampled,
 * EXIF-rotated bitmap into the shared Globals.srcImg and opens MainActivity. onCreate asks for
 * storage and camera permission and fills the banner slider. onFilterClicked launches the picker
 * or the camera. onActivityResult resolves the returned Uri; for the camera, that Uri comes from
 * Globals.photoPath, which is set before launch. openImage swaps in the new source bitmap, clears
 * the undo/redo flags and Globals.dstImg, and only on success does the activity hand over to
 * MainActivity and finish.
 */
package daltevel.app.com.makeupeditor.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import apps.typo.blendme.R;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import daltevel.app.com.makeupeditor.beautyplus.SliderLayout;
import daltevel.app.com.makeupeditor.crop.CropUtil;
import daltevel.app.com.makeupeditor.util.MyFile;
import daltevel.app.com.makeupeditor.util.MyImage;

public class SelectPhotoActivity extends Activity implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {

    ImageView iv_home_open, iv_home_camera;
    TextView tvblend;

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult to tell
     * the picker result from the camera result.
     */
    private static final int REQUEST_OPEN_IMAGE = 1;
    private static final int REQUEST_TAKE_PHOTO = 2;
    /**
     * Handled in onActivityResult by reading an "ACTION" extra that chooses between the picker and
     * the camera.
     */
    private static final int REQUEST_OPEN_FIRST_IMAGE = 15;

    private SliderLayout mDemoSlider;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_select_photo);

        // Runtime permissions exist only from API 23. The request is made only when write storage
        // is missing, and camera permission is asked for in the same request (code 102) rather
        // than checked on its own.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int writeStoragePermissionGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (writeStoragePermissionGranted != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 100 + 2);
            }
        }

        mDemoSlider = (SliderLayout) findViewById(R.id.slider);

        tvblend = (TextView) findViewById(R.id.tvblend);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "GiddyupStd.otf");
        tvblend.setTypeface(typeface);

        // Keys become the slide captions. HashMap iteration does not keep insertion order, so the
        // slides can appear in any order.
        HashMap<String, Integer> file_maps = new HashMap<String, Integer>();
        file_maps.put("Krishna1", R.drawable.image_1);
        file_maps.put("Krishna2", R.drawable.image_2);
        file_maps.put("Krishna3", R.drawable.image_3);
        file_maps.put("Krishna4", R.drawable.image_4);
        file_maps.put("Krishna5", R.drawable.image_5);

        for (String name : file_maps.keySet()) {
            TextSliderView textSliderView = new TextSliderView(this);
            textSliderView.description(name).image(file_maps.get(name)).setOnSliderClickListener(this);
            mDemoSlider.addSlider(textSliderView);
        }

        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mDemoSlider.setCustomAnimation(new DescriptionAnimation());
        mDemoSlider.setDuration(2000);
        mDemoSlider.addOnPageChangeListener(this);
    }


    /**
     * Reports RESULT_CANCELED to a caller that started this activity for a result, then closes it.
     */
    public void onCancelClicked(View v) {
        Log.e("Cancel clicked.....", "..........");
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * View-taking overload suited to a layout onClick attribute. It forwards the view id to the
     * int overload, where ids other than the two buttons do nothing.
     */
    public void onFilterClicked(View v) {
        onFilterClicked(v.getId());
    }

    public void onFilterClicked(int id) {
        if (id == R.id.firstFileOpen) {
            dispatchOpenPictureIntent();
        } else if (id == R.id.firstFileCamera) {
            dispatchTakePictureIntent(REQUEST_TAKE_PHOTO);
        }
    }

    private void dispatchOpenPictureIntent() {
        dispatchOpenPictureIntent(REQUEST_OPEN_IMAGE);
    }

    private void dispatchOpenPictureIntent(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        Uri dir = Uri.parse(android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_PICTURES).getPath());
        intent.setDataAndType(dir, "image/*");
        startActivityForResult(intent, requestCode);
    }

    /**
     * Does nothing when no app can handle image capture.
     */
    private void dispatchTakePictureIntent(int requestCode) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            // The "file:" prefix lets onActivityResult parse the path back into a file-scheme Uri.
            // The photo is written to the EXTRA_OUTPUT file, so the path has to be kept here. If
            // createTempFile throws, photoFile stays null and the camera is not started.
            try {
                photoFile = MyFile.createTempFile(Bitmap.CompressFormat.JPEG);
                Globals.photoPath = "file:" + photoFile.getAbsolutePath();
            } catch (IOException ex) {
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                Uri photoURI = Uri.fromFile(photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, requestCode);
            }
        }
    }

    /**
     * Inserts the bitmap into the system media store under the title "Title" and returns the
     * reported location parsed as a Uri. The JPEG written into the byte stream is not passed on.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    @Override
    protected void onStop() {
        // Stops the slider's cycling while the activity is hidden.
        mDemoSlider.stopAutoCycle();

        super.onStop();
    }

    /**
     * Left empty, so the back button does nothing here; onCancelClicked is the way out.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        Log.d("Slider Demo", "Page Changed: " + i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Only RESULT_OK is acted on; any other result is just logged. A camera result code of 0
     * (RESULT_CANCELED) also logs whether data is null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("requestCode:", "" + requestCode);
        Log.e("resultCode:", "" + resultCode);

        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == 0) {
            Log.e("Camera......null", "" + (data == null));
        }

        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == REQUEST_OPEN_FIRST_IMAGE) {

                    if (data != null) {
                        // ACTION 1 reopens the picker and 2 launches the camera. A missing extra
                        // defaults to 0, and that or any other value does nothing.
                        int action = data.getIntExtra("ACTION", 0);
                        if (action == 1)
                            dispatchOpenPictureIntent();
                        else if (action == 2)
                            dispatchTakePictureIntent(REQUEST_TAKE_PHOTO);
                    }
                } else if (requestCode == REQUEST_OPEN_IMAGE || requestCode == REQUEST_TAKE_PHOTO) {
                    // The picker supplies the Uri in data, while the camera's comes from the path
                    // saved in dispatchTakePictureIntent.
                    final Uri uri;
                    Log.e("4444444", ".................");
                    if (requestCode == REQUEST_OPEN_IMAGE) {
                        Log.e("5555555", ".................");
                        uri = (data == null) ? null : data.getData();
                    } else if (requestCode == REQUEST_TAKE_PHOTO) {
                        Log.e("6666666", ".................");
                        Uri uriNew = null;
                        try {
                            // A path stored as "file:" plus an absolute path parses to a
                            // file-scheme Uri. A null photoPath is caught and logged, leaving uri
                            // null.
                            uriNew = Uri.parse(Globals.photoPath);
                        } catch (Exception e) {
                            Log.e("Errorrrr", "" + (Globals.photoPath == null));
                        }
                        uri = uriNew;

                    } else uri = null;

                    // With no Uri (for example, picker data was null), the method returns and this
                    // activity stays open.
                    if (uri == null) {
                        Log.e("7777777777", ".................");
                        return;
                    }

                    if (openImage(uri)) {

                        Log.e(">>>>>>>>>>>>>>>>>>>>", "<<<<<<<<<<<<<<<<<");
                        Log.e("999999999", ".................");
                        // Both Globals Uris get the opened image. deleteFile runs only after
                        // openImage has decoded the pixels into memory. An IOException there is
                        // printed and MainActivity still starts.
                        Globals.orgUri = uri;

                        Globals.dstUri = uri;

                        try {
                            MyFile.deleteFile(Globals.dstUri);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // finish removes this screen from the back stack once the image is loaded.
                        startActivity(new Intent(this, MainActivity.class));
                        finish();
                    }
                }
                break;
        }
    }

    /**
     * Returns false if decoding yields null or anything throws, leaving the current images
     * untouched. Calling srcImg() here can first build a default image when none exists and
     * MainActivity.createDefault is set, just so it can be disposed.
     */
    private boolean openImage(Uri uri) {
        try {
            Bitmap source = openBitmap(uri);
            if (source == null)
                return false;
            MyImage.DisposeBitmap(srcImg());
            MainActivity.canUndo = false;
            MainActivity.canRedo = false;
            srcImg(source);
            Globals.dstImg = MyImage.DisposeBitmap(Globals.dstImg);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns null on any failure. If CropUtil cannot map the Uri to a file, imageFile is null,
     * getAbsolutePath throws, and the outer catch returns null.
     */
    private Bitmap openBitmap(Uri uri) {
        try {
            // Try to open from file
            File imageFile;
            try {
                imageFile = CropUtil.getFromMediaUri(this, getContentResolver(),
                        uri);
            } catch (Throwable e) {
                e.printStackTrace();
                imageFile = null;
            }

            final String imagePath = imageFile.getAbsolutePath();

            // The first decode reads only the dimensions into o.outWidth and o.outHeight, without
            // allocating pixels.
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, o);

            int bitmapWidth = o.outWidth;
            int bitmapHeight = o.outHeight;

            o.inJustDecodeBounds = false;

            Bitmap bmpSource;
            // Only the width ratio to MyImage.GetMaxSize sets the sample size, using integer
            // division with a floor of 2, rounded up to 4, 8 or 16. For example, a ratio of 1
            // gives 2, 3 gives 4, 6 gives 8, and 20 stays 20.
            if (bitmapWidth > Globals.MaxSize() || bitmapHeight > Globals.MaxSize()) {
                Point maxSize = MyImage.GetMaxSize(bitmapWidth, bitmapHeight);
                int s = Math.max(2, bitmapWidth / maxSize.x);

                if (s > 2 && s <= 4)
                    s = 4;
                else if (s > 4 && s <= 8)
                    s = 8;
                else if (s > 8 && s <= 16)
                    s = 16;

                o.inSampleSize = s;

                bmpSource = BitmapFactory.decodeFile(imagePath, o);
            } else {
                bmpSource = BitmapFactory.decodeFile(imagePath, o);
            }
            if (bmpSource == null)
                return null;

            // A nonzero value is passed to Matrix.setRotate as degrees, and a rotated, filtered
            // copy is returned instead of the decoded bitmap.
            int orientation = CropUtil.getExifRotation(imageFile);
            if (orientation == 0)
                return bmpSource;

            Matrix matrix = new Matrix();
            matrix.setRotate(orientation);
            return Bitmap.createBitmap(bmpSource, 0, 0, bmpSource.getWidth(),
                    bmpSource.getHeight(), matrix, true);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns Globals.srcImg. When that is null and MainActivity.createDefault is set, it builds
     * an 800x600 image, keeps a mutable copy in Globals.defaultBitmap and stores the original as
     * the source. Otherwise it returns null.
     */
    private Bitmap srcImg() {
        Bitmap bmp = Globals.srcImg;
        if (bmp == null) {
            if (MainActivity.createDefault) {
                bmp = MyImage.NewImage(800, 600, -1, false);
                Globals.defaultBitmap = bmp.copy(bmp.getConfig(), true);
                srcImg(bmp);
            }
        }
        return bmp;
    }

    private void srcImg(Bitmap bmp) {
        Globals.srcImg = bmp;
    }

}
