/*
 * Runs the photo editor screen, keeping the working picture in Globals.srcImg, an unconfirmed
 * result in Globals.dstImg and one undo step in prevImg. A tapped effect button becomes a
 * Filter.EffectType, and a Filter is built through Filter.GetFilter with its last parameters
 * restored from filterMap. That filter is either handed to ToolsView for drawing or run by an
 * AsyncTask that writes a preview or commits at once. Done moves the preview into srcImg, Cancel
 * unwinds program.state, and setButtons shows the controls that match the state. Picker, camera,
 * parameter and color results come back through onActivityResult, which the inline filter2 panel
 * also calls from onOkClicked.
 */
package daltevel.app.com.makeupeditor.activity;

import admin.example.com.blenderphoto.Global;
import admin.example.com.blenderphoto.ShareActivity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import apps.typo.blendme.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import paradva.nikunj.nikads.view.adapter.AdsAdapter;
import paradva.nikunj.nikads.view.model.AdsResponce;
import paradva.nikunj.nikads.view.util.Util;
import paradva.nikunj.nikads.view.util.sliding.SlidingLayer;

import daltevel.app.com.makeupeditor.circlebutton.CircularButton;
import daltevel.app.com.makeupeditor.crop.CropUtil;
import daltevel.app.com.makeupeditor.filters.File.FileInsert;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Frame;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ListParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.StringParameter;
import daltevel.app.com.makeupeditor.filters.Selection;
import daltevel.app.com.makeupeditor.filters.Shape.Shape;
import daltevel.app.com.makeupeditor.filters.Shape.SpeechBubble;
import daltevel.app.com.makeupeditor.filters.Shape.TextTool;
import daltevel.app.com.makeupeditor.filters.Tools.LineBase;
import daltevel.app.com.makeupeditor.util.MyFile;
import daltevel.app.com.makeupeditor.util.MyImage;

public class MainActivity extends AppCompatActivity
{
    /**
     * Request codes given to startActivityForResult and matched again in onActivityResult, where
     * they decide what the returned Intent means.
     */
    private static final int REQUEST_OPEN_IMAGE = 1;
    private static final int REQUEST_TAKE_PHOTO = 2;
    private static final int REQUEST_OPEN_FIRST_IMAGE = 15;
    /**
     * Public and non-final so other classes can read them. Their values 1 and 2 equal
     * REQUEST_OPEN_IMAGE and REQUEST_TAKE_PHOTO, so in onActivityResult a result with either code
     * is first tested against the color branches (guarded by colorIndex and colorPalette) and then
     * reaches the image branches further down as well.
     */
    public static int REQUEST_COLOR = 1;
    public static int REQUEST_COLORPICKER = 2;
    private static final int REQUEST_PARAMETERS = 3;
    private static final int REQUEST_CROP_IMAGE = 4;
    private static final int REQUEST_OPEN_FROM_URL = 5;
    private static final int REQUEST_FILE_FORMAT = 16;
    private static final int REQUEST_INSERT_IMAGE = 6;
    private static final int REQUEST_INSERT_PHOTO = 7;
    private static final int REQUEST_WARHOL_COLORS = 8;
    private static final int REQUEST_SELECTION = 9;
    private static final int REQUEST_GRID = 10;
    private static final int REQUEST_PARAMETERS_INSERT_IMAGE = 11;
    private static final int REQUEST_FRAME = 12;
    private static final int REQUEST_PARAMETERS_BUBBLE_TEXT = 13;
    private static final int REQUEST_COLLAGE = 14;
    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreate; both sides must use
     * the same constants.
     */
    private static final String STATE_EFFECTTYPE = "EFFECTTYPE";
    private static final String STATE_EFFECTPARAMS = "EFFECTPARAMS";
    private static final String STATE_ORGIMG_URI = "ORGIMG_URI";
    private static final String STATE_DSTIMG_URI = "DSTIMG_URI";
    private static final String STATE_THRESHOLD = "THRESHOLD";
    private static final String STATE_CONTRAST = "CONTRAST";
    private static final String STATE_BUTTONID = "BUTTONID";
    /**
     * Size of the buffers wrapped around both streams in downloadUrlToStream.
     */
    private static final int IO_BUFFER_SIZE = 8 * 1024;
    public static RelativeLayout btnBack;
    public static RelativeLayout btnFileOpen;
    public static CircularButton ButtonRandom2;
    public static RelativeLayout TopLayout;
    /**
     * Set in setParameters to false when the panel's filter is a clip art, speech bubble or shape,
     * and true otherwise.
     */
    public static boolean blackPictures;
    public static Spinner[] spinnerInt;
    public static Shape shape;
    public static SpeechBubble speechBubble;
    public static Bitmap.CompressFormat compressFormat;

    public static Filter colorAccentFilter;
    public static HorizontalScrollView scrollviewLayout;
    /**
     * Last parameter string per effect type, filled by saveFilter and read back by openFilter and
     * the brush and text paths. All text variants share the Text key, and likewise speech bubbles,
     * clip art and shapes each share one key, so switching between variants keeps their settings.
     */
    public static HashMap<Filter.EffectType, String> filterMap;
    public static boolean createDefault;
    public static ToolsView toolsView;
    /**
     * canUndo and canRedo are the two halves of a one-step history: exactly one is true after an
     * edit or an undo, and both are false after a new image is opened.
     */
    public static boolean canRedo;
    public static boolean isTextClicked, isTilak, isClipArtClicked;
    public static LinearLayout buttonLayout;
    public static RelativeLayout buttonsLayout;
    public static RelativeLayout mainLayout;
    public static RelativeLayout paramsLayout;
    public static LinearLayout LinearLayoutScrollView;
    public static boolean canUndo;
    public static Boolean isRotate = false;
    /**
     * Starts at 720 and is replaced with the real screen width in onCreate.
     */
    public static int viewWidth = 720;
    public static EditText[] editTextString;
    public static int[] intTable;
    /**
     * filter is the effect currently being edited on the main canvas; filter2 is the working copy
     * behind the inline parameters panel built by setParameters.
     */
    public static Filter filter2, filter;
    public static String parameters;
    /**
     * Slot being edited by the color picker or pipette: a row index 0..4 from onColorClicked, a
     * colorPar index from onPipetteClicked, or a palette index from ColorPaletteChangeListener; -1
     * means none.
     */
    public static int colorIndex;
    public static MainActivity instance;
    /**
     * MAX_INT, MAX_BOOL, MAX_COLOR, MAX_LIST and MAX_STRING are the number of panel rows of each
     * kind; every widget and mapping array below is sized from them.
     */
    public static int MAX_INT;
    public static String[] name;
    public static String[] unit;
    public static int[] min;
    public static TextView[] textViewInt;
    public static ButtonSeekBar[] seekBarInt;
    public static ColorPaletteView colorPalette;
    public static CircularButton[] buttonColor;
    /**
     * Maps a visible color row to the index of the filter's colorPar entry it edits. A -1 marks
     * the first unused row, and the loops in onOkClicked and SetValues stop there.
     */
    public static int[] colorTable;
    public static int MAX_COLOR;
    public static int MAX_STRING;
    public static TextView[] textViewColor;
    /**
     * Same row-to-parameter mapping as colorTable, but for boolPar.
     */
    public static int[] boolTable;
    public static int MAX_BOOL;
    public static CheckBox[] checkBoxBool;
    public static int MAX_LIST;
    public static TextView[] textViewList;
    public static Spinner[] spinnerList;
    public static Canvas canvas;
    public static Bitmap rotate;
    public static MoveGestureDetector moveGestureDetector;
    public static PointF currentPosition;
    public static Bitmap copiedImg;
    public static FileInsert fileInsert;
    public static int contrast;
    /**
     * Request code that onOkClicked passes to onActivityResult when the inline panel confirms.
     */
    public static int request;
    DiscreteSeekBar seekbarSpacing;
    LinearLayout seekbarSpacingLayout;
    Dialog spinner;
    MainActivity self;
    SharedPreferences preferences;
    /**
     * success is written by the apply tasks in the background and read in their onPostExecute.
     * isBusy stops a second task from starting while one runs. isSaveIntent remembers whether the
     * format screen was opened to save or to share. isFrame routes applies through frame.
     */
    private boolean success, isBusy, isSaveIntent, isFrame;
    private Selection selection;
    private Frame frame;
    /**
     * True when the parameters screen was opened for brushFilter rather than filter, so the
     * returned string is stored on the brush and not on the Effectbrush filter itself.
     */
    private boolean isEffectBrushFilter;
    private Filter brushFilter;
    private Filter.EffectType textFilter;
    private String urlString;
    /**
     * The single undo slot. Every commit disposes the old prevImg, moves the current srcImg here
     * and installs the new image, and undo and redo swap this bitmap with srcImg.
     */
    private Bitmap prevImg;
    /**
     * One flag per tip key 0..3 read by dispatchTip; a tip is shown only while its flag is still
     * true.
     */
    private boolean[] showTip;
    /**
     * Id of the menu group that is open, as passed to updateMenu; -1 means none. It is saved with
     * the instance state.
     */
    private int buttonId;
    /**
     * While false, save and share always go through FileFormatActivity and saveWaterMark saves a
     * clone of the image.
     */
    private boolean proEdition = false;
    /**
     * Result that DoneTask builds in the EDIT_INSERTED_IMAGE state; its onPostExecute turns it
     * into a new inserted image.
     */
    private Bitmap insertedImg;
    /**
     * threshold and contrast carry across filters: they are read from each filter after its
     * parameters change and written into each newly built filter.
     */
    private int threshold;
    private boolean isDirty;
    private CircularButton buttonCancel;
    private CircularButton buttonDone;
    private CircularButton buttonSettings;
    private CircularButton buttonCollage;
    private CircularButton buttonUndo;
    private CircularButton buttonRedo;
    private CircularButton buttonZoomIn;
    private CircularButton buttonZoomOut;
    /**
     * State machine plus pipette data. The same object is given to toolsView in onCreate, so both
     * read and change one state.
     */
    private Program program = new Program();

    /**
     * Static fields outlive any single activity, so each new instance resets them here to a known
     * start: no filter, no images, empty filterMap, and the panel arrays sized from the MAX_
     * constants. initializeVariables repeats this and also binds the panel widgets.
     */
    public MainActivity()
    {
        compressFormat = MyFile.DEFAULT_COMPRESSFORMAT;
        isSaveIntent = true;
        filter = null;
        fileInsert = null;
        insertedImg = null;
        selection = null;
        frame = new Frame();
        isFrame = false;
        isBusy = false;
        success = false;
        threshold = 128;
        contrast = 8;
        isEffectBrushFilter = false;
        brushFilter = null;
        colorAccentFilter = null;
        filterMap = new HashMap<Filter.EffectType, String>();
        textFilter = Filter.EffectType.Text;
        Globals.dstUri = null;
        Globals.saveUri = null;
        urlString = null;
        createDefault = false;
        Globals.dstImg = null;
        prevImg = null;
        copiedImg = null;
        // Four entries, matching tip keys 0 to 3 used by dispatchTip.
        showTip = new boolean[4];
        toolsView = null;
        buttonCancel = null;
        buttonDone = null;
        buttonSettings = null;
        buttonCollage = null;
        buttonUndo = null;
        buttonRedo = null;
        buttonZoomIn = null;
        buttonZoomOut = null;
        canUndo = false;
        canRedo = false;
        isDirty = false;
        buttonId = -1;
        self = this;

        filter2 = null;
        parameters = "";
        colorIndex = -1;
        instance = this;

        MAX_INT = 4;

        intTable = new int[MAX_INT];
        name = new String[MAX_INT];
        unit = new String[MAX_INT];
        min = new int[MAX_INT];
        textViewInt = new TextView[MAX_INT];
        seekBarInt = new ButtonSeekBar[MAX_INT];
        spinnerInt = new Spinner[MAX_INT];

        MAX_BOOL = 5;

        boolTable = new int[MAX_BOOL];
        checkBoxBool = new CheckBox[MAX_BOOL];

        colorPalette = null;
        MAX_COLOR = 5;
        colorTable = new int[MAX_COLOR];
        textViewColor = new TextView[MAX_COLOR];
        buttonColor = new CircularButton[MAX_COLOR];

        MAX_LIST = 2;

        textViewList = new TextView[MAX_LIST];
        spinnerList = new Spinner[MAX_LIST];

        MAX_STRING = 1;

        editTextString = new EditText[MAX_STRING];

        blackPictures = true;
        shape = null;
        speechBubble = null;
        canvas = new Canvas();
    }

    /**
     * Getter for the shared working image. When none exists and createDefault is true it makes an
     * 800x600 white bitmap, keeps a separate mutable copy in Globals.defaultBitmap and installs
     * the original. createDefault is false until the end of onCreate's setup, so the early
     * srcImg() calls there return null instead of a blank canvas.
     */
    private Bitmap srcImg()
    {
        if (Globals.srcImg == null && createDefault)
        {
            Bitmap aValue = MyImage.NewImage(800, 600, Color.WHITE, false);
            Globals.defaultBitmap = aValue.copy(aValue.getConfig(), true);
            srcImg(aValue);
            return aValue;
        }

        return Globals.srcImg;
    }

    private void srcImg(Bitmap aValue)
    {
        Globals.srcImg = aValue;
    }

    /**
     * Builds the screen in a fixed order: the layout must be set before any findViewById,
     * toolsView must be wired to program before images are shown, and the spinner dialog must
     * exist before any task starts. Then state or an incoming image is restored, the menu and
     * buttons are set, and the spacing seek bar and sliding layer are prepared.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Color Blend");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#192024")));
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Parses a fixed day and today's day through the same pattern, which drops the time of
        // day, and stores under the "bool" preference whether the fixed day is today or earlier. A
        // parse failure is only printed.
        try {
            SimpleDateFormat  dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            Date date = dateFormat.parse("3/4/2017");

            Calendar cal = Calendar.getInstance();
            Date date2 = dateFormat.parse(dateFormat.format(cal.getTime()));

            if(date.compareTo(date2) <= 0) {

                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("bool",true);
                editor.apply();
            } else {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("bool",false);
                editor.apply();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        setContentView(R.layout.activity_main1);
        preferences.getBoolean("bool", false);


        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#192024")));

        LinearLayoutScrollView = (LinearLayout) findViewById(R.id.LinearLayoutScrollView);
        buttonsLayout = (RelativeLayout) findViewById(R.id.buttons);
        paramsLayout = (RelativeLayout) findViewById(R.id.paramsLayout);
        scrollviewLayout = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);

        // ToolsView shares program with this activity and reports taps, open requests and touch
        // releases through these listeners.
        toolsView = (ToolsView) findViewById(R.id.ToolsViewMain);
        toolsView.program = program;
        toolsView.setSingleTapListener(new ToolsSingleTapListener());
        toolsView.setOpenPictureListener(new ToolsOpenPictureListener());
        toolsView.setActionUpListener(new ToolsActionUpListener());

        buttonCancel = (CircularButton) findViewById(R.id.ButtonCancel);
        buttonDone = (CircularButton) findViewById(R.id.ButtonDone);
        buttonSettings = (CircularButton) findViewById(R.id.ButtonSettings);
        buttonCollage = (CircularButton) findViewById(R.id.ButtonCollage2);
        buttonUndo = (CircularButton) findViewById(R.id.ButtonUndo);
        buttonRedo = (CircularButton) findViewById(R.id.ButtonRedo);
        buttonZoomIn = (CircularButton) findViewById(R.id.ButtonZoomIn);
        buttonZoomOut = (CircularButton) findViewById(R.id.ButtonZoomOut);

        {
            // Progress dialog without a title or background, which cannot be cancelled by the
            // user. Task starters show it and each task's onPostExecute dismisses it.
            spinner = new Dialog(self);
            spinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
            spinner.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            spinner.setContentView(R.layout.progress_alert);
            spinner.setCancelable(false);
            spinner.dismiss();
        }

        btnBack = (RelativeLayout) findViewById(R.id.ButtonBack);
        btnFileOpen = (RelativeLayout) findViewById(R.id.filterFileOpen2);
        mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
        TopLayout = (RelativeLayout) findViewById(R.id.TopLayout);
        buttonLayout = (LinearLayout) findViewById(R.id.LayoutButtons);
        ButtonRandom2 = (CircularButton) findViewById(R.id.ButtonRandom2);

        // Handle bitmap kept in a static field so other classes can draw it.
        rotate = BitmapFactory.decodeResource(getResources(), R.drawable.resize_w32);
        currentPosition = new PointF();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        int screenWidth = displayMetrics.widthPixels;
        viewWidth = screenWidth;

        Filter.EffectType effectType = Filter.EffectType.None;

        if (srcImg() == null)
        {
            dispatchOpenFirstImageIntent();
        }

        // Every tip starts enabled; dispatchTip turns each one off after showing it.
        for (int i = 0; i < showTip.length; i++)
        {
            showTip[i] = true;
        }

        try {
            Intent intent = getIntent();
            String action = intent.getAction();
            String type = intent.getType();

            // Taken when the launch Intent is not an ACTION_VIEW carrying a MIME type. Saved
            // state, if any, restores the last effect, the parameter map, threshold, contrast,
            // both image Uris and the open menu group.
            if (!Intent.ACTION_VIEW.equals(action) || type == null) {
                if (savedInstanceState != null)
                {
                    effectType = (Filter.EffectType) savedInstanceState.get(STATE_EFFECTTYPE);
                    filterMap = (HashMap<Filter.EffectType, String>) savedInstanceState.getSerializable(STATE_EFFECTPARAMS);
                    threshold = savedInstanceState.getInt(STATE_THRESHOLD);
                    contrast = savedInstanceState.getInt(STATE_CONTRAST);

                    Globals.orgUri = (Uri) savedInstanceState.getParcelable(STATE_ORGIMG_URI);
                    Globals.dstUri = (Uri) savedInstanceState.getParcelable(STATE_DSTIMG_URI);

                    buttonId = savedInstanceState.getInt(STATE_BUTTONID);
                }

                try {
                    // The edited copy in dstUri is tried first. orgUri is used only if that leaves
                    // no image, and dstUri is then cleared because it no longer matches what is
                    // shown.
                    if (srcImg() == null && Globals.dstUri != null)
                    {
                        openImage(Globals.dstUri);
                    }

                    if (srcImg() == null && Globals.orgUri != null)
                    {
                        openImage(Globals.orgUri);
                        Globals.dstUri = null;
                    }

                    setButtons();

                    // A restored menu id collapses to the top-level group, and with no id -1 is
                    // passed so no group is open.
                    updateMenu(buttonId != -1 ? R.id.ButtonBack : buttonId);

                    if (srcImg() != null)
                    {
                        setImageBitmap(srcImg(), true);
                    }
                    else
                    {
                        setImageBitmap(srcImg(), true);

                        if (effectType != Filter.EffectType.None)
                        {
                            onFilterClicked(effectType);
                        }
                    }
                } catch (Exception ex) {

                }

                // From here on srcImg() may create the blank default canvas.
                createDefault = true;
            }

            // Without a type this throws and the rest of the block is skipped
            if (type.startsWith("image/")) {
                // ACTION_VIEW carries the image in its data, while other actions such as
                // ACTION_SEND carry it in EXTRA_STREAM. A received image becomes the new original,
                // and the one-step history is cleared.
                Uri imageUri = Intent.ACTION_VIEW.equals(action) ? intent.getData() : (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (imageUri != null) {
                    srcImg(openBitmap(imageUri));
                    Globals.orgUri = imageUri;
                    Globals.dstUri = null;
                    canUndo = false;
                    canRedo = false;
                }
            }

            // Both Uris are tried in turn; when both open, the original replaces the edited copy.
            // dstUri is cleared afterwards because the edited file is no longer shown.
            openImage(Globals.dstUri);
            openImage(Globals.orgUri);
            Globals.dstUri = null;

            setButtons();

            updateMenu(buttonId == -1 ? buttonId : R.id.ButtonBack);

            if (srcImg() != null)
            {
                setImageBitmap(srcImg(), true);

                if (effectType != Filter.EffectType.None)
                {
                    onFilterClicked(effectType);
                }
            }
            else
            {
                // With no image at all, the newest saved file from MyFile's directories is loaded
                // instead.
                openDefaultImage();
                setImageBitmap(srcImg(), true);
            }

            // Reference comparison: the shown image is replaced by a saved file only when it is
            // the very bitmap object held in defaultBitmap.
            if (Globals.srcImg == Globals.defaultBitmap)
            {
                openDefaultImage();
            }

            createDefault = true;
            Log.e("Back pressed:", "/////");
        } catch (Exception ex) {

        }

        btnFileOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("btn_fileopen","btn_fileopen");
                dispatchOpenPictureIntent();
            }
        });

        // Runs the back button's click handler once so the menu starts as it would after the user
        // taps back.
        btnBack.performClick();

        seekbarSpacing = (DiscreteSeekBar) findViewById(R.id.seekbarSpacing);
        seekbarSpacingLayout = (LinearLayout) findViewById(R.id.seekbarSpacingLayout);
        // The spacing bar starts hidden; onFilterClicked shows it for the Holga and file insert
        // buttons.
        seekbarSpacingLayout.animate().alpha(0f).translationY(0f);
        seekbarSpacingLayout.setVisibility(View.GONE);

        if (filter != null)
        {
            // sqrt(v*v) is |v|, because left-hand Holga variants keep a negative value: an
            // intPar[0] of -30 shows as progress 30.
            int progress = (int) Math.sqrt((filter.intPar[0].getValue() * filter.intPar[0].getValue()));
            seekbarSpacing.setProgress(progress);
        }

        seekbarSpacing.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

                // When the drag ends, right variants store the progress as it is and left variants
                // store it negated, and both re-run ApplyTask. FileInsert only updates the overlay
                // on toolsView without rendering the image.
                if (filter.effectType == Filter.EffectType.Holga2Right ||
                        filter.effectType == Filter.EffectType.Holga1Right) {

                    filter.intPar[0].setValue(seekBar.getProgress());
                    new ApplyTask().execute("");
                } else if (filter.effectType == Filter.EffectType.Holga1Left ||
                        filter.effectType == Filter.EffectType.Holga2Left) {

                    filter.intPar[0].setValue(-seekBar.getProgress());
                    new ApplyTask().execute("");
                } else if (filter.effectType == Filter.EffectType.FileInsert) {
                    filter.intPar[0].setValue(seekBar.getProgress());
                    toolsView.setFilter(filter);
                    toolsView.invalidate();
                }
            }

            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
            }
        });

        Sliding_Setup();
    }

    /**
     * Checks directory indexes 0 to 4 in order and stops at the first file that decodes. A file
     * that decodes to null is deleted. Any exception only moves on to the next index.
     */
    private void openDefaultImage()
    {
        Log.e("openDefalu", "openDefaultImage");
        boolean success = false;

        for (int i = 0; i < 5 && success == false; i++)
        {
            try
            {
                File file = MyFile.getLatestFilefromDir(i);

                if (file != null)
                {
                    InputStream inputStream = new FileInputStream(file);
                    BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
                    bmpOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap aValue = BitmapFactory.decodeStream(inputStream, null, bmpOptions);
                    inputStream.close();

                    if (aValue == null)
                    {
                        file.delete();
                    }
                    else
                    {
                        srcImg(aValue);
                        Globals.dstImg = null;
                        success = true;
                    }
                }
            }
            catch (Exception ex)
            {

            }
        }

        // When no file could be loaded, both Uris are forgotten and createDefault is set so the
        // next srcImg() call builds the blank canvas.
        if (success == false || srcImg() == null)
        {
            Globals.orgUri = null;
            Globals.dstUri = null;
            createDefault = true;
            dispatchOpenFirstImageIntent();
        }
    }

    /**
     * With updateView true the zoom returns to 100; both paths refresh the buttons.
     */
    private void setImageBitmap(Bitmap aValue, boolean updateView)
    {
        toolsView.setBitmap(aValue);
        if (updateView) toolsView.setScale(100.0f);
        setButtons();
    }

    /**
     * Frees the bitmaps this screen owns. srcImg is not disposed here.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        destroyFileInsert();
        MyImage.DisposeBitmap(Globals.dstImg);
        MyImage.DisposeBitmap(prevImg);
        MyImage.DisposeBitmap(copiedImg);
    }

    /**
     * Stores None when no filter is active, so onCreate skips re-opening an effect.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
        Filter.EffectType effectType = (filter == null) ? Filter.EffectType.None : filter.effectType;
        savedInstanceState.putSerializable(STATE_EFFECTTYPE, effectType);
        savedInstanceState.putSerializable(STATE_EFFECTPARAMS, filterMap);
        savedInstanceState.putInt(STATE_THRESHOLD, threshold);
        savedInstanceState.putInt(STATE_CONTRAST, contrast);
        savedInstanceState.putParcelable(STATE_ORGIMG_URI, Globals.orgUri);
        savedInstanceState.putParcelable(STATE_DSTIMG_URI, Globals.dstUri);
        savedInstanceState.putInt(STATE_BUTTONID, buttonId);

        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * action_reset does not return true, so after starting the reset the item also reaches
     * super.onOptionsItemSelected.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        if (id == R.id.action_gallery)
        {
            dispatchOpenPictureIntent();
            return true;
        }
        else if (id == android.R.id.home)
        {
            onBackPressed();
            return true;
        }

        if (id == R.id.action_reset)
        {
            onReloadClicked();
        }
        else if (id == R.id.action_save)
        {
            dispatchFileFormatIntent(true);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Ignored while a task runs. Effectbrush is skipped because its values choose the brush and
     * are not rendered here; for other filters the new random values are saved to filterMap before
     * they are applied.
     */
    private void randomValues() {

        if (!isBusy) {
            if (filter == null) {
                displayInfoBox(getResources(), getString(R.string.error_select_effect));
            } else if (filter.effectType != Filter.EffectType.Effectbrush) {
                filter.RandomValues(true);
                saveFilter();
                applyFilter();
            }
        }
    }

    /**
     * Hides the spacing bar and random button and clears the selected-button highlight, then
     * commits through DoneTask only when no task runs and a filter exists. In the COLLAGE state,
     * tip 3 is offered first.
     */
    public void onDoneClicked(View view) {
        try {
            int random = new Random().nextInt((3)) + 1;

            if (random == 2) {
                preferences.getBoolean("bool", false);
            }

            seekbarSpacingLayout.animate().alpha(0f).setDuration(500).translationY(0f);
            seekbarSpacingLayout.setVisibility(View.GONE);
            ButtonRandom2.setVisibility(View.GONE);
            Globals.selectedView = null;
            new DefaultBgAsync().execute("");

            isTilak = false;

            scrollviewLayout.setVisibility(View.VISIBLE);
            isClipArtClicked = false;
            isTextClicked = false;

            if (!isBusy && filter != null) {
                if (program.state == STATE.COLLAGE) {
                    dispatchTip(3);
                }

                spinner.show();
                DoneTask doneTask = new DoneTask(this);
                doneTask.execute("");
                toolsView.invalidate();
            }
        } catch (Exception ex) {
            Log.e("Error:", ex.toString());
        }
    }

    /**
     * Clears the pipette state in program, then opens the parameters of the active filter.
     */
    public void onSettingsClicked(View view) {
        int random = new Random().nextInt((3)) + 1;

        if (random == 2) {
            preferences.getBoolean("bool", false);
        }

        program.resetPipette();
        dispatchParametersIntent();
    }

    public void onSelectionClicked(View view) {
        dispatchSelectionIntent();
    }

    /**
     * Unwinds one step of program.state. With the back key, only EDIT_IMAGE is cancelled;
     * EDIT_INSERTED_IMAGE goes back to the inserted image, and every other state is kept. With the
     * Cancel button, EDIT_INSERTED_IMAGE goes back to the inserted image, EDIT_IMAGE first clears
     * its strokes, a committed insert is reverted, and an applied selection effect drops its
     * preview. In each of these cases the filter stays. Otherwise, or for an INSERTED_IMAGE with
     * no insert, the filter, selection, insert and preview are all dropped.
     */
    public void Cancel(boolean isBackButtonPressed) {
        boolean doCancel = true;

        if (program.state == STATE.INSERTED_IMAGE && fileInsert == null) {
            program.state = STATE.DEFAULT;
        } else {
            if (isBackButtonPressed) {
                if (program.state != STATE.EDIT_IMAGE) {
                    if (program.state == STATE.EDIT_INSERTED_IMAGE) {
                        setFileInsert();
                        SetImage();
                    }

                    doCancel = false;
                }
            } else {
                if (program.state == STATE.EDIT_INSERTED_IMAGE) {
                    doCancel = false;

                    setFileInsert();
                    SetImage();
                }
                else if (program.state == STATE.EDIT_IMAGE) {
                    // clear() returning true means strokes were removed, so this press only erases
                    // them and the effect stays open.
                    if (toolsView.clear())
                    {
                        doCancel = false;
                    }
                }
                else if (program.state == STATE.INSERTED_IMAGE) {
                    if (fileInsert.canCommit) {
                        fileInsert.revert();
                        doCancel = false;
                    }
                } else if (program.state == STATE.EFFECT_APPLIED_SELECTION) {
                    doCancel = false;

                    if (Globals.dstImg != null)
                    {
                        // Dropping the preview shows the untouched srcImg again while keeping the
                        // selection.
                        Globals.dstImg = MyImage.DisposeBitmap(Globals.dstImg);
                        SetImage();
                    }

                    program.state = STATE.DEFAULT_SELECTION;
                }
            }
        }

        if (doCancel) {
            program.state = STATE.DEFAULT;

            filter = null;
            selection = null;
            destroyFileInsert();

            if (Globals.dstImg != null) {
                Globals.dstImg = MyImage.DisposeBitmap(Globals.dstImg);
                SetImage();
            }

            toolsView.effectType = Filter.EffectType.None;
        }

        setButtons();
    }

    /**
     * Commits a crop result like any other edit: the older prevImg is freed, the current image
     * becomes the undo step, and any preview is discarded. A null result changes nothing.
     */
    private void setCroppedImg(Bitmap aValue) {
        if (aValue != null) {
            MyImage.DisposeBitmap(prevImg);
            prevImg = srcImg();

            srcImg(aValue);
            Globals.dstImg = MyImage.DisposeBitmap(Globals.dstImg);
            isDirty = true;
            canUndo = true;
            canRedo = false;
            program.state = STATE.DEFAULT;

            SetImage();
        }
    }

    /**
     * Skipped while busy. newImage picks InstantApplyTask, which replaces srcImg at once;
     * otherwise ApplyTask only fills the Globals.dstImg preview, which Done later commits.
     */
    private void FireApplyTask(boolean newImage) {

        try {
            if (!isBusy) {
                spinner.show();

                if (newImage) {
                    InstantApplyTask instantApplyTask = new InstantApplyTask();
                    instantApplyTask.execute("");
                } else {
                    ApplyTask applyTask = new ApplyTask();
                    applyTask.execute("");
                }
            }
        } catch (Exception ex) {
            Log.e("Error:", ex.toString());
        }
    }

    /**
     * One-level undo: swaps srcImg with prevImg and enables redo. A second undo does nothing until
     * redo swaps them back.
     */
    public void onUndoClicked(View view)
    {
        try {
            int random = new Random().nextInt((3)) + 1;

            if (random == 2) {
                preferences.getBoolean("bool", false);
            }

            if (canUndo) {
                if (prevImg != null) {
                    Bitmap temp = prevImg;
                    prevImg = srcImg();
                    srcImg(temp);
                    canUndo = false;
                    canRedo = true;
                    SetImage();
                }
            }
        } catch (Exception ex) {
            Log.e("Error:", ex.toString());
        }
    }

    /**
     * The exact reverse of onUndoClicked; it swaps the same two bitmaps.
     */
    public void onRedoClicked(View view)
    {
        try {
            if (canRedo) {
                if (prevImg != null) {
                    Bitmap temp = prevImg;
                    prevImg = srcImg();

                    srcImg(temp);
                    canUndo = true;
                    canRedo = false;
                    SetImage();
                }
            }
        } catch (Exception ex) {
            Log.e("Error:", ex.toString());
        }
    }

    public void onZoomOutClicked(View view)
    {
        try {
            toolsView.zoom(75);
            toolsView.invalidate();
        } catch (Exception ex) {
            Log.e("Error:", ex.toString());
        }
    }

    public void onZoomInClicked(View view)
    {
        try {
            toolsView.zoom(125);
            toolsView.invalidate();
        } catch (Exception ex) {
            Log.e("Error:", ex.toString());
        }
    }

    public void SaveImage(View view) {
        dispatchFileFormatIntent(true);
    }

    /**
     * Restores the original picture on a background task. The overload without a View serves the
     * options menu.
     */
    public void onReloadClicked(View view) {
        try {
            int random = new Random().nextInt((3)) + 1;

            if (random == 2) {
                preferences.getBoolean("bool", false);
            }

            spinner.show();
            new ResetTask().execute("");

        } catch (Exception ex) {
            Log.e("Error.....111", ex.toString());
        }
    }

    public void onReloadClicked() {
        try {
            spinner.show();
            new ResetTask().execute("");
        } catch (Exception ex) {
            Log.e("Error.....111", ex.toString());
        }
    }

    public void OpenCamera(View view) {
        dispatchTakePictureIntent(REQUEST_TAKE_PHOTO);
    }

    public void OpenImage(View view) {
        dispatchOpenPictureIntent();
    }

    private void dispatchParametersIntent() {
        dispatchParametersIntent(false);
    }

    /**
     * Chooses the brush filter or the active filter. With none, or one without parameters, it
     * opens the selection settings while in a selection state. Otherwise a color picked by the
     * pipette is written into the palette slot (bounds-checked) or the colorPar slot first, so the
     * parameters screen opens with that color. The result comes back as REQUEST_PARAMETERS.
     */
    private void dispatchParametersIntent(boolean brushFilter) {
        Filter aFilter = brushFilter ? this.brushFilter : filter;

        if (aFilter == null || !aFilter.hasParameters()) {
            if (program.isSelection()) {
                dispatchSelectionIntent();
            }
        } else {
            isEffectBrushFilter = brushFilter;

            if (program.colorIndex != -1 && program.colorValue != 0) {
                int index = program.colorIndex;

                if (program.isPalette) {
                    if (aFilter.colorPalette != null && index < aFilter.colorPalette.length) {
                        aFilter.colorPalette[index].setValue(program.colorValue);
                    }
                } else {
                    if (aFilter.colorPar[index] != null) {
                        aFilter.colorPar[index].setValue(program.colorValue);
                    }
                }
            }

            program.resetPipette();
            ButtonRandom2.setVisibility(View.GONE);

            Intent intent = new Intent(self, ParametersActivity.class);
            Log.e("EFFECT_TYPE",""+aFilter.effectType);
            Log.e("PARAMETERS",""+aFilter.getParameters());
            intent.putExtra("EFFECT_TYPE", aFilter.effectType);
            intent.putExtra("PARAMETERS", aFilter.getParameters());
            startActivityForResult(intent, REQUEST_PARAMETERS);
        }
    }

    /**
     * While an image is inserted, its own settings are edited and return as
     * REQUEST_PARAMETERS_INSERT_IMAGE; otherwise the selection's settings return as
     * REQUEST_SELECTION. With neither, nothing opens.
     */
    private void dispatchSelectionIntent() {
        if (program.state == STATE.INSERTED_IMAGE) {
            Intent intent = new Intent(self, ParametersActivity.class);
            intent.putExtra("EFFECT_TYPE", fileInsert.effectType);
            intent.putExtra("PARAMETERS", fileInsert.getParameters());
            startActivityForResult(intent, REQUEST_PARAMETERS_INSERT_IMAGE);
        } else if (selection != null) {
            Intent intent = new Intent(self, ParametersActivity.class);
            intent.putExtra("EFFECT_TYPE", selection.effectType);
            intent.putExtra("PARAMETERS", selection.getParameters());
            startActivityForResult(intent, REQUEST_SELECTION);
        }
    }

    private void dispatchFrameIntent() {
        if (frame != null) {
            Intent intent = new Intent(self, ParametersActivity.class);
            intent.putExtra("EFFECT_TYPE", frame.effectType);
            intent.putExtra("PARAMETERS", frame.getParameters());
            startActivityForResult(intent, REQUEST_FRAME);
        }

    }

    private void dispatchOpenFirstImageIntent() {
    }

    private void dispatchOpenPictureIntent() {
        dispatchOpenPictureIntent(REQUEST_OPEN_IMAGE);
    }

    /**
     * Opens the image picker pointed at the public Pictures folder. The request code decides the
     * result: REQUEST_OPEN_IMAGE replaces the picture, and REQUEST_INSERT_IMAGE places it as an
     * overlay.
     */
    private void dispatchOpenPictureIntent(int aRequestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(Uri.parse(android.os.Environment.
                        getExternalStoragePublicDirectory(
                                android.os.Environment.DIRECTORY_PICTURES).getPath())
                , "image/*");
        startActivityForResult(intent, aRequestCode);
    }

    private void dispatchOpenFromUrlIntent() {
        Intent intent = new Intent(self, OpenFromUrlActivity.class);
        startActivityForResult(intent, REQUEST_OPEN_FROM_URL);
    }

    /**
     * The photo is written to a temporary JPEG through EXTRA_OUTPUT. Its path is kept with a
     * "file:" prefix so onActivityResult can parse it straight back into a Uri. If the file cannot
     * be created, the camera is not started.
     */
    private void dispatchTakePictureIntent(int aRequestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (intent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = MyFile.createTempFile(Bitmap.CompressFormat.JPEG);
                Globals.photoPath = "file:" + photoFile.getAbsolutePath();
            } catch (IOException ex) {
                // Error occurred while creating the File
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                startActivityForResult(intent, aRequestCode);
            }
        }
    }

    /**
     * The flag is stored before the format screen opens because the choice between Save and Share
     * is made only when REQUEST_FILE_FORMAT returns. With proEdition true, a dialog is shown
     * instead.
     */
    private void dispatchFileFormatIntent(boolean isSaveIntent) {
        if (proEdition == false) {
            this.isSaveIntent = isSaveIntent;
            startActivityForResult(new Intent(self, FileFormatActivity.class), REQUEST_FILE_FORMAT);
        } else {
            Resources r = getResources();
            AlertDialog.Builder builder = new AlertDialog.Builder(self);
            builder.setIcon(r.getDrawable(R.drawable.info_icon));
            builder.setTitle("Photo Blender");
            builder.setMessage("The " + (isSaveIntent ? "Save" : "Share") + " function is disabled in the free version. Please support future development of this app by purchasing Pop Art Studio Pro.");
            builder.setPositiveButton(R.string.ok, new NoOpDialogClickListener());
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    private void dispatchTipIntent(String key) {
    }

    /**
     * Each tip is shown at most once per activity instance. Keys in use: 0 after an insert is
     * committed, 1 after a copy, 2 after a pipette request, 3 on Done in collage mode.
     */
    private void dispatchTip(int aKey) {
        if (showTip[aKey]) {
            showTip[aKey] = false;
            displayInfoBox(getResources(), MainHelper.getTip(aKey));
        }
    }

    private void displayError(Exception e) {
        String info = getString(R.string.error_unexpected);
        if (e != null) info += " " + e.getMessage();
    }

    /**
     * Decides where a save goes. A non-temporary save with a known dstUri deletes that file and
     * writes to the same path, so repeated saves replace one file. Otherwise a new file comes from
     * MyFile.getFile, and a non-temporary save records it in dstUri for next time. Temporary
     * saves, as for sharing, never touch dstUri.
     */
    private File createFile(boolean saveFromTempFile, String suffix, Bitmap.CompressFormat compressFormat) throws IOException {
        File file;

        if (saveFromTempFile == false && Globals.dstUri != null) {
            file = new File(Globals.dstUri.getPath());
            if (file.exists()) file.delete();
        } else {
            file = MyFile.getFile(suffix, compressFormat);
            if (saveFromTempFile == false) Globals.dstUri = Uri.fromFile(file);
        }

        return file;
    }

    /**
     * Chooses what goes to the clipboard: the inserted image first, then the selection cut from
     * the visible image, and finally the whole visible image (the preview when one exists). The
     * bitmap is cloned so later disposal of the source cannot affect copiedImg.
     */
    private void Copy() {
        Bitmap aValue = null;

        if (program.state == STATE.INSERTED_IMAGE && fileInsert != null) {
            aValue = fileInsert.getCurImg();
        } else if (program.isSelection()) {
            if (selection != null) {
                aValue = selection.cropToSelection(Globals.dstImg == null ? srcImg() : Globals.dstImg);
            }
        }

        if (aValue == null) {
            aValue = (Globals.dstImg == null) ? srcImg() : Globals.dstImg;
        }

        if (aValue != null) {
            MyImage.DisposeBitmap(copiedImg);
            copiedImg = MyImage.Clone(aValue);

            if (copiedImg != null) {
                dispatchTip(1);
            }
        }
    }

    /**
     * Pastes a second clone so the clipboard survives when the insert is disposed; -1 makes a
     * plain FileInsert, not a sticker.
     */
    private void Paste() {
        if (copiedImg != null) {
            setFileInsert(MyImage.Clone(copiedImg), -1);
        }
    }

    /**
     * The format is read into a local before saving because Save resets
     * MainActivity.compressFormat to the default, and the MIME type must match the file just
     * written. The temporary file keeps dstUri unchanged.
     */
    private void Share() {
        try {
            Bitmap.CompressFormat compressFormat = MainActivity.compressFormat;
            Globals.saveUri = saveWaterMark((Globals.dstImg == null) ? srcImg() : Globals.dstImg, true);

            if (Globals.saveUri != null) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/" + MyFile.getSuffix(compressFormat));
                shareIntent.putExtra(Intent.EXTRA_STREAM, Globals.saveUri);

                startActivity(Intent.createChooser(shareIntent, null));
            }
        } catch (Exception ex) {
            Log.e("Error.....88888", ex.toString());
            displayError(ex);
        }
    }

    /**
     * No file is written on this path: SaveTask passes the visible bitmap to ShareActivity.
     */
    private void Save() {
        try {
            spinner.show();
            new SaveTask().execute("");
        } catch (Exception ex) {
            Log.e("Error.....99999", ex.toString());
        }
    }

    /**
     * Writes aValue to the file chosen by createFile at quality 100, then broadcasts a media scan
     * so galleries see it. compressFormat goes back to the default after every attempt, so a JPEG
     * choice lasts for one save only. Returns the file Uri, or null on any failure.
     */
    private Uri Save(Bitmap aValue, boolean saveFromTempFile) {
        File file;
        FileOutputStream fos;

        try {
            file = createFile(saveFromTempFile, "", compressFormat);
            fos = new FileOutputStream(file);
        } catch (Exception ex) {
            displayError(ex);
            if (saveFromTempFile) isDirty = false;
            compressFormat = MyFile.DEFAULT_COMPRESSFORMAT;
            return null;
        }

        try {
            aValue.compress(compressFormat, 100, fos);

            if (saveFromTempFile == false) isDirty = false;
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

            compressFormat = MyFile.DEFAULT_COMPRESSFORMAT;

            return Uri.fromFile(file);
        } catch (Exception ex) {
            Log.e("Error.....123432", ex.toString());

            displayError(ex);
            if (saveFromTempFile == false) isDirty = false;
            compressFormat = MyFile.DEFAULT_COMPRESSFORMAT;
            return null;
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        } finally {
            // Runs for success and failure alike, so the stream is closed even when compress
            // throws.
            CropUtil.closeSilently(fos);
        }
    }

    /**
     * With proEdition true, the image is saved as it is. Otherwise a clone is saved and then
     * disposed, so the caller's bitmap is never changed. Any exception gives null.
     */
    @SuppressLint("WrongConstant")
    private Uri saveWaterMark(Bitmap aValue, boolean saveFromTempFile)
    {
        if (proEdition) return Save(aValue, saveFromTempFile);

        Bitmap bitmap = MyImage.Clone(aValue);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        new Canvas(bitmap);

        Paint paint = new Paint();

        try {
            paint.setColor(Color.argb(80, 0, 0, 0));
            paint.setAntiAlias(true);
            paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
            float size = 100;
            paint.setTextSize(size);
        } catch (Exception ex) {
        }

        try {
            new Rect();
            Uri uri = Save(bitmap, saveFromTempFile);
            MyImage.DisposeBitmap(bitmap);
            return uri;
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Opens a store listing through ACTION_VIEW, and does so only while proEdition is false.
     */
    private void dispatchProIntent() {
        if (proEdition == false) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=com.example.editorpro"));
            startActivity(intent);
        }
    }

    /**
     * A null bitmap is ignored. Any earlier insert is disposed first so only one exists. stickerId
     * -1 makes a FileInsert, any other id a Sticker. The insert is placed relative to the current
     * srcImg.
     */
    private void setFileInsert(Bitmap aValue, int stickerId) {
        if (aValue != null) {
            {
                destroyFileInsert();

                fileInsert = new FileInsert(stickerId == -1 ? Filter.EffectType.FileInsert : Filter.EffectType.Sticker);
                fileInsert.stickerId = stickerId;
                fileInsert.setCurImg(aValue);
                fileInsert.setBitmapRect(srcImg());

                setFileInsert();

                Log.e("fileInsert.getCurImg()",""+((fileInsert.getCurImg() == null) + ""));
                Log.e("fileInsert.getOrgImg()",""+((fileInsert.getOrgImg() == null) + ""));
            }

        }
    }

    /**
     * Enters INSERTED_IMAGE and makes filter point at fileInsert, so Done, Cancel and apply act on
     * the insert. The base image is redrawn at zoom 100 before the overlay is attached.
     */
    private void setFileInsert() {
        Log.e("OOOOOOOOOO,",  "0000000000");
        program.state = STATE.INSERTED_IMAGE;
        filter = fileInsert;

        setImageBitmap(srcImg(), true);
        toolsView.reset();
        toolsView.setFilter(fileInsert);
    }

    /**
     * With reset, or with no selection yet, a new Selection is built and fitted to the image and
     * the view is reset. Otherwise the existing selection keeps its shape and is only rebound to
     * the current image.
     */
    private void setSelection(boolean reset) {
        program.setSelectionState();

        if (selection != null && !reset) {
            selection.setBitmapRect(srcImg(), false);
        } else {
            selection = (Selection) getFilter(Filter.EffectType.Selection, srcImg());
            selection.setBitmapRect(srcImg(), true);

            setImageBitmap(srcImg(), true);
            toolsView.reset();
        }

        toolsView.setFilter(selection);

        setButtons();
    }

    /**
     * Routes every returned Intent by request code. Color and pipette results are handled first,
     * then any non-OK result hides the spacing bar and stops. Next come format, selection,
     * first-image, frame, insert, bubble text, URL, crop, parameter and image-pick results.
     * Finally the spacing bar is synced with the active filter.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        ButtonRandom2.setVisibility(View.VISIBLE);

        Log.e("requestCode:",""+requestCode);
        Log.e("resultCode:",""+resultCode);

        if (requestCode == REQUEST_OPEN_IMAGE && data == null)
        {
            dispatchOpenFirstImageIntent();
        }

        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_CANCELED)
        {
            Log.e("Camera......null",""+(data == null) + "");
            dispatchOpenFirstImageIntent();
        }

        // From ColorPickerActivity: "YES" in PIPETTE means the user wants to pick from the image,
        // so handlePipette closes this screen with a pipette request. Otherwise the returned color
        // goes into the row button or palette slot, keeping the old color when the extra is
        // missing.
        if (resultCode == RESULT_OK && data != null) {
            String pipette = data.getStringExtra("PIPETTE");

            if (requestCode == REQUEST_COLOR && colorIndex >= 0 && colorIndex < buttonColor.length) {
                if (pipette.equals("YES")) {
                    handlePipette(false);
                } else {
                    buttonColor[colorIndex].setButtonColor(data.getIntExtra("COLOR", buttonColor[colorIndex].getButtonColor()));
                }
            } else if (requestCode == REQUEST_COLORPICKER && colorPalette != null) {
                if (pipette.equals("YES")) {
                    handlePipette(true);
                    return;
                } else {
                    colorPalette.setColor(colorIndex, data.getIntExtra("COLOR", colorPalette.getColor(colorIndex)));
                    colorPalette.invalidate();
                }
            }
        }

        if (resultCode != RESULT_OK) {
            seekbarSpacingLayout.animate().alpha(0f);
            seekbarSpacingLayout.setVisibility(View.GONE);
            return;
        }

        if (requestCode == REQUEST_FILE_FORMAT) {

            // Any answer other than "jpg" (case ignored) keeps the default format.
            compressFormat = MyFile.DEFAULT_COMPRESSFORMAT;

            if (data != null) {
                String compressformat = data.getStringExtra("COMPRESSFORMAT");

                if (compressformat != null) {
                    if (compressformat.equalsIgnoreCase("jpg")) compressFormat = Bitmap.CompressFormat.JPEG;
                }

                if (isSaveIntent) Save();
                else
                    Share();
            }
        } else if (requestCode == REQUEST_SELECTION) {
            Log.e("1111111111", ".................");

            if (data == null) return;

            if (selection != null) {
                selection.setParameters(data.getStringExtra("PARAMETERS"));
                setSelection(false);
            }
        } else if (requestCode == REQUEST_OPEN_FIRST_IMAGE) {
            if (data != null) {
                // ACTION 1 opens the gallery and 2 the camera; any other value does nothing.
                int action = data.getIntExtra("ACTION", 0);

                if (action == 1) {
                    dispatchOpenPictureIntent();
                } else if (action == 2) {
                    dispatchTakePictureIntent(REQUEST_TAKE_PHOTO);
                }
            }
        } else if (requestCode == REQUEST_FRAME) {
            if (data != null && frame != null) {
                frame.setParameters(data.getStringExtra("PARAMETERS"));
                applyFilter();
            }
        } else if (requestCode == REQUEST_PARAMETERS_INSERT_IMAGE) {
            Log.e("2222222", ".................");
            if (data != null) {
                fileInsert.setParameters(data.getStringExtra("PARAMETERS"));
                toolsView.invalidate();
            }
        } else if (requestCode == REQUEST_PARAMETERS_BUBBLE_TEXT) {
            if (data != null) {
                ((SpeechBubble) filter).textTool.setParameters(data.getStringExtra("PARAMETERS"));
                toolsView.invalidate();
            }
        } else if (requestCode == REQUEST_OPEN_FROM_URL) {
            spinner.show();
            // The download runs off the UI thread and reloads the picture in its onPostExecute.
            urlString = data.getStringExtra("URL");
            DownloadTask downloadTask = new DownloadTask();
            downloadTask.execute("");
        } else if (requestCode == REQUEST_CROP_IMAGE) {
            // The crop screen hands its result over through Globals.croppedImg, not through the
            // Intent.
            setCroppedImg(Globals.croppedImg);
        } else if (requestCode == REQUEST_PARAMETERS || requestCode == REQUEST_WARHOL_COLORS) {
            if (data != null && filter != null) {
                String aParameters = data.getStringExtra("PARAMETERS");

                // "PIPETTE" is a sentinel, not a parameter string: the screen asked to pick a
                // color from the image. Only the target slot is recorded in program;
                // dispatchParametersIntent writes the picked color into it the next time it opens.
                if (aParameters.equals("PIPETTE")) {
                    int index = data.getIntExtra("COLOR_INDEX", -1);
                    program.colorIndex = index;
                    program.isPalette = data.getBooleanExtra("IS_PALETTE", false);

                    if (index != -1) {
                        dispatchTip(2);
                    }
                } else {
                    // Effectbrush parameters belong to the brush chosen by listPar[1]; they update
                    // that brush's filterMap entry and leave the Effectbrush filter unchanged.
                    if (isEffectBrushFilter && filter.effectType == Filter.EffectType.Effectbrush) {
                        brushFilter = filter.getBrushFilter(filter.listPar[1].getValue());

                        if (brushFilter != null) {
                            brushFilter.setParameters(aParameters);
                            threshold = brushFilter.getThresholdParameter(threshold);
                            contrast = brushFilter.getContrastParameter(contrast);
                            saveFilter(brushFilter);
                        }
                    } else {
                        Log.e("3333333", ".................");
                        filter.setParameters(aParameters);

                        threshold = filter.getThresholdParameter(threshold);
                        contrast = filter.getContrastParameter(contrast);

                        saveFilter();
                    }

                    applyFilter();
                }
            }
        } else if (requestCode == REQUEST_OPEN_IMAGE
                || requestCode == REQUEST_INSERT_IMAGE
                || requestCode == REQUEST_TAKE_PHOTO
                || requestCode == REQUEST_INSERT_PHOTO
                ) {
            Log.e("4444444", ".................");
            // Insert codes place the picture over the current one; open and photo codes replace
            // it.
            boolean insertNew = requestCode == REQUEST_INSERT_IMAGE ||
                    requestCode == REQUEST_INSERT_PHOTO;
            Uri uri = null;

            if (requestCode == REQUEST_OPEN_IMAGE || requestCode == REQUEST_INSERT_IMAGE) {
                Log.e("5555555", ".................");
                uri = data.getData();
            } else if (requestCode == REQUEST_TAKE_PHOTO || requestCode == REQUEST_INSERT_PHOTO) {
                Log.e("6666666", ".................");
                try {
                    // The camera writes to the file named in photoPath, so the path stored before
                    // launch is used instead of the returned data.
                    uri = Uri.parse(Globals.photoPath);

                    if (uri == null) {
                        dispatchOpenFirstImageIntent();
                    }

                } catch (Exception ex) {
                    Log.e("Errorrrr", (Globals.photoPath == null) + "");
                }
            }

            if (uri == null) {
                Log.e("7777777777", ".................");
                return;
            }

            if (insertNew) {
                Log.e("88888888", ".................");
                setFileInsert(openBitmap(uri), -1);
                Log.e("<<<<<<<<<<<",">>>>>>>>>>>>>");
            } else if (openImage(uri)) {
                Log.e(">>>>>>>>>>>>>>>>>>>>","<<<<<<<<<<<<<<<<<");
                Log.e("999999999", ".................");
                // A newly opened picture becomes the original. The old edited file is deleted and
                // all saved parameters are forgotten. Any filter except Collage is dropped, and
                // brush and color accent filters also drop their helper filters.
                Globals.orgUri = uri;

                try {
                    MyFile.deleteFile(Globals.dstUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                filterMap.clear();

                if (filter != null && filter.effectType != Filter.EffectType.Collage) {
                    if (filter.effectType == Filter.EffectType.Effectbrush ||
                            filter.effectType == Filter.EffectType.ColorAccent) {
                        filter = null;
                        brushFilter = null;
                        colorAccentFilter = null;
                        updateMenu(R.id.ButtonBack);
                        updateMenu(R.id.ButtonBack);

                    } else {
                        filter = null;
                    }
                }

                // true resets zoom, because the new picture may have a different size.
                SetImage(true);
            }
        }

        // Keeps the spacing bar in step with whatever filter survived, using |intPar[0]| as in
        // onCreate.
        Filter aFilter = filter;
        if (aFilter != null) {
            int progress = (int) Math.sqrt((aFilter.intPar[0].getValue() * aFilter.intPar[0].getValue()));
            seekbarSpacing.setProgress(progress);
        }
    }

    /**
     * Copies the URL body one byte at a time through 8 KiB buffered streams. Returns true after a
     * full copy and false on IOException; other errors propagate to the caller. Closing out also
     * closes outputStream; when out was never made, outputStream is closed directly.
     */
    private boolean downloadUrlToStream(String urlString, OutputStream outputStream)
            throws Throwable {
        HttpURLConnection urlConnection = null;
        BufferedOutputStream out = null;
        BufferedInputStream in = null;

        try {
            URL url = new URL(urlString);
            urlConnection = (HttpURLConnection) url.openConnection();
            in = new BufferedInputStream(urlConnection.getInputStream(),
                    IO_BUFFER_SIZE);

            out = new BufferedOutputStream(
                    outputStream, IO_BUFFER_SIZE);
            int b;
            while ((b = in.read()) != -1) {
                out.write(b);
            }

            return true;
        } catch (final IOException e) {
            return false;
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            try {
                if (out != null) {
                    out.close();
                } else {
                    outputStream.close();
                }
            } catch (final IOException e) {
            }

            if (null != in) {
                in.close();
            }
        }
    }

    /**
     * Linear search of the sticker table by id, decoding the matching drawable; null when no entry
     * matches.
     */
    private Bitmap getBitmap(int id, StickerData[] sd) {

        for (int i = 0; i < sd.length; i++) {

            if (id == sd[i].id) {
                return getBitmapResource(this.getResources(), sd[i].drawable, srcImg());
            }
        }

        return null;

    }

    /**
     * Decodes only the bounds first to read the size without allocating pixels. The limit is the
     * mean of the reference bitmap's sides with a floor of 600, e.g. 1000x600 gives 800, or
     * Globals.MaxSize() when there is no image. A larger resource is decoded with inSampleSize of
     * at least 2.
     */
    public Bitmap getBitmapResource(Resources res, int id, Bitmap bitmap) {
        // Get bitmap original dimensions
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, id, opt);
        int bW = opt.outWidth;
        int bH = opt.outHeight;

        opt.inJustDecodeBounds = false;

        int maxSize;

        if (srcImg() == null) {
            maxSize = Globals.MaxSize();
        } else {
            maxSize = (bitmap.getWidth() + bitmap.getHeight()) / 2;
            maxSize = Math.max(600, maxSize);
        }

        Bitmap bmp;

        // Decode bitmap with inSampleSize set
        if (bW > maxSize || bH > maxSize) {
            // The factor is the source width over the width MyImage.GetMaxSize allows, but never
            // below 2 once the limit is exceeded.
            int scale = Math.max(2, bW / MyImage.GetMaxSize(bW, bH).x);
            opt.inJustDecodeBounds = false;
            opt.inSampleSize = scale;
            bmp = BitmapFactory.decodeResource(res, id, opt);
        } else {
            bmp = BitmapFactory.decodeResource(res, id, opt);
        }

        return bmp;
    }

    /**
     * Resolves the Uri to a file, decodes bounds only, then decodes downsampled if either side
     * exceeds Globals.MaxSize(), and finally applies the EXIF rotation. Any exception, including
     * an unresolvable Uri, gives null.
     */
    private Bitmap openBitmap(Uri aUri) {

        Bitmap bm = null;

        try {
            BitmapFactory.Options opt = null;

            {
                File file = null;

                try {
                    file = CropUtil.getFromMediaUri(this, getContentResolver(), aUri);
                } catch (Throwable t) {
                    t.printStackTrace();
                }

                String filepath = file.getAbsolutePath();


                opt = new BitmapFactory.Options();
                opt.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(filepath, opt);
                int bW = opt.outWidth;
                int bH = opt.outHeight;

                opt.inJustDecodeBounds = false;
                int maxSize = Globals.MaxSize();

                if (bW > maxSize || bH > maxSize) {
                    // The factor is rounded up to the next power of two up to 16, e.g. 3 becomes 4
                    // and 5 becomes 8, so a width of 3000 against a limit width of 1000 decodes at
                    // quarter size.
                    int scale = Math.max(2, bW / MyImage.GetMaxSize(bW, bH).x);
                    if (scale > 2 && scale <= 4) scale = 4;
                    else if (scale > 4 && scale <= 8) scale = 8;
                    else if (scale > 8 && scale <= 16) scale = 16;
                    opt.inSampleSize = scale;
                    bm = BitmapFactory.decodeFile(filepath, opt);
                } else {
                    bm = BitmapFactory.decodeFile(filepath, opt);
                }

                if (bm == null) {
                    return null;
                }

                int orientation = 0;

                // A rotation of 0 returns the decoded bitmap as it is; otherwise a rotated copy is
                // made.
                if ((orientation = CropUtil.getExifRotation(file)) == 0) {
                    return bm;
                }

                Matrix m = new Matrix();
                m.setRotate(orientation);

                return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
            }

        } catch (Exception ex) {

            return null;
        }

    }

    /**
     * The old image is disposed only after the new one decoded, so a failed open leaves the
     * picture as it was. Success clears the history and any preview.
     */
    private boolean openImage(Uri aUri) {
        try {
            Bitmap aValue = openBitmap(aUri);

            if (aValue == null) return false;

            MyImage.DisposeBitmap(srcImg());

            canUndo = false;
            canRedo = false;
            srcImg(aValue);
            Globals.dstImg = MyImage.DisposeBitmap(Globals.dstImg);

            return true;
        } catch (Exception ex) {

        }

        return false;
    }

    /**
     * The random button randomizes the active filter instead of switching groups. Any other id
     * becomes buttonId. The back button hides while the top level is open, the random button shows
     * for frames or the text group, and each group's buttons show only when its id is the open
     * one.
     */
    private void updateMenu(int aId) {

        if (aId == R.id.ButtonRandom2) {
            randomValues();
            return;
        }

        int oldButtonId = this.buttonId;
        this.buttonId = aId;

        setVisiblity(R.id.ButtonBack, buttonId != R.id.ButtonBack);
        setVisiblity(R.id.ButtonRandom2, isFrame || buttonId == R.id.ButtonText);

        setFiltersVisible(buttonId, R.id.ButtonBack,
                new int[]
                        {
                                R.id.filterFileInsertImage,
                                R.id.ButtonImage,
                                R.id.ButtonTools,
                                R.id.ButtonText,
                        });

        setFiltersVisible(buttonId, R.id.ButtonImage,
                new int[]
                        {

                                R.id.filterHolga1Right,
                                R.id.filterHolga1Left,
                                R.id.filterHolga2Right,
                                R.id.filterHolga2Left,
                        });

        setFiltersVisible(buttonId, R.id.ButtonTools,
                new int[]
                        {

                                R.id.filterGradient,
                                R.id.filterRadialGradient,
                                R.id.filterFourColorGradient,
                                R.id.filterColorize,
                        });


        setFiltersVisible(buttonId == R.id.ButtonText,
                new int[]
                        {
                                R.id.filterText,
                                R.id.filterTextShadow,
                                R.id.filterTextOutlineTool,
                                R.id.filterTextD3Effect,
                                R.id.filterTextGlowEffect
                        });


        // The file insert button belongs to the top-level group, so it is shown again whenever
        // that group opens.
        if (buttonId == R.id.ButtonBack) {
            findViewById(R.id.filterFileInsertImage).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows resIds when viewId is the open group, and hides them otherwise.
     */
    private void setFiltersVisible(int buttonId, int viewId, int[] resIds)
    {
        setFiltersVisible(viewId == buttonId, resIds);
    }

    private void setFiltersVisible(boolean visible, int[] resIds)
    {
        for (int i = 0; i < resIds.length; i++)
        {
            setVisiblity(resIds[i], visible);
        }
    }

    private void setFiltersVisible(int buttonId, int viewId, StickerData[] stickers)
    {
        setFiltersVisible(viewId == buttonId, stickers);
    }

    private void setFiltersVisible(boolean visible, StickerData[] stickers)
    {
        for (int i = 0; i < stickers.length; i++)
        {
            setVisiblity(stickers[i].id, visible);
        }
    }

    /**
     * The back key steps up one menu level while the back button is visible, and leaves the screen
     * only otherwise. Returning true keeps the system from handling the key a second time.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            View v = findViewById(R.id.ButtonBack);

            if (v != null && v.getVisibility() == View.VISIBLE) {
                onMenuClicked(R.id.ButtonBack);
            } else {
                onBackPressed();
            }

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Going back while Done is shown commits the pending effect first, through onDoneClicked,
     * before the menu changes.
     */
    public void onMenuClicked(View v) {

        if (v.getId() == R.id.ButtonBack && findViewById(R.id.ButtonDone).isShown()) {
            findViewById(R.id.ButtonDone).performClick();
        }

        onMenuClicked(v.getId());
    }

    /**
     * isFrame survives only a random-button press. Back marks the next pick as a first pick,
     * resets every button highlight and cancels as the back key would.
     */
    public void onMenuClicked(int aId) {
        isFrame = (isFrame && aId == R.id.ButtonRandom2);

        program.resetPipette();
        updateMenu(aId);

        if (aId == R.id.ButtonText) {
            onFilterClicked(textFilter);
        } else if (aId == R.id.ButtonBack) {
            Globals.isFirsttime = true;
            Globals.selectedView = null;
            new DefaultBgAsync().execute("");
            Cancel(true);
        }

        if (isFrame) {
            setButtons();
        }

        scrollviewLayout.pageScroll(View.FOCUS_LEFT);
    }

    /**
     * Missing ids are ignored, so groups can list buttons absent from a layout.
     */
    private void setVisiblity(int id, boolean isVisible)
    {
        View view = findViewById(id);

        if (view != null)
        {
            view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Stores the tapped view as the selection and highlights it. DefaultBgAsync then resets every
     * effect button's background and re-highlights this view in its onPostExecute.
     */
    public void onFilterClicked(View v) {
        int random = new Random().nextInt((2)) + 1;
        if (random == 2) {
            preferences.getBoolean("bool", false);
        }
        Globals.selectedViewID = v.getId();
        Globals.selectedView = v;
        new DefaultBgAsync().execute("");
        Globals.selectedView.setBackgroundColor(Color.parseColor("#192024"));

        Globals.isFirsttime = true;

        onFilterClicked(v.getId());
    }

    /**
     * Maps the button id to an effect type through MainHelper. Holga buttons then show the spacing
     * bar at |intPar[0]|, and the file insert button shows it without changing its value.
     */
    public void onFilterClicked(int aId) {
        program.resetPipette();

        if (isCollageEffect(aId)) {
            onFilterClicked(Filter.EffectType.None);
        } else {
            Log.e("Sam......",""+MainHelper.getEffectType(aId));
            onFilterClicked(MainHelper.getEffectType(aId));
        }

        if (aId == R.id.filterHolga1Right || aId == R.id.filterHolga1Left ||
                aId == R.id.filterHolga2Right || aId == R.id.filterHolga2Left) {

            seekbarSpacingLayout.setVisibility(View.VISIBLE);
            seekbarSpacingLayout.animate().alpha(1f).setDuration(500).translationY(0f);

            int progress = (int) Math.sqrt((filter.intPar[0].getValue() * filter.intPar[0].getValue()));
            seekbarSpacing.setProgress(progress);
        }

        if (aId == R.id.filterFileInsertImage) {
            seekbarSpacingLayout.setVisibility(View.VISIBLE);
            seekbarSpacingLayout.animate().alpha(1f).setDuration(500).translationY(0f);
        }
    }

    /**
     * aEffectType is the effect before the tap. File, edit and selection actions are handled
     * directly. For drawing effects the previous filter's parameters are saved to filterMap before
     * it is replaced. The same effect tapped twice opens its parameters, while a new effect
     * without a parameters dialog is applied at once.
     */
    private void onFilterClicked(Filter.EffectType effectType) {
        ButtonRandom2.setVisibility(View.VISIBLE);
        try {
            Filter.EffectType aEffectType = (filter == null) ? Filter.EffectType.None : filter.effectType;
            Log.e("effectType;;;;;;;;",""+effectType);
            if (effectType == Filter.EffectType.FileInsert) {
                // The first tap asks for a picture to insert; a second tap on an existing insert
                // edits its settings.
                if (effectType == aEffectType) {
                    dispatchParametersIntent();
                } else {
                    dispatchOpenPictureIntent(REQUEST_INSERT_IMAGE);
                }
            } else if (effectType == Filter.EffectType.Selection) {
                if (program.isSelection() && selection != null) {
                    dispatchSelectionIntent();
                } else {
                    setSelection(true);
                }
            } else if (effectType == Filter.EffectType.FileOpen) {
                dispatchOpenPictureIntent();
            } else if (effectType == Filter.EffectType.FileSave) {
                dispatchFileFormatIntent(true);
            } else if (effectType == Filter.EffectType.EditCopy) {
                Copy();
            } else if (effectType == Filter.EffectType.EditPaste) {
                Paste();
            } else if (effectType == Filter.EffectType.FileCamera) {
                dispatchTakePictureIntent(REQUEST_TAKE_PHOTO);
            } else if (effectType == Filter.EffectType.FileCameraInsert) {
                dispatchTakePictureIntent(REQUEST_INSERT_PHOTO);
            } else if (effectType == Filter.EffectType.FileOpenFromURL) {
                dispatchOpenFromUrlIntent();
            } else if (effectType == Filter.EffectType.FileShare) {
                preferences.getBoolean("bool", false);
                dispatchFileFormatIntent(false);
            } else {

                if (effectType == Filter.EffectType.ClipArt1 ||
                        effectType == Filter.EffectType.Shape1) {
                    setFiltersVisible(effectType == Filter.EffectType.ClipArt1, new int[0]);
                }

                saveFilter();

                if (Filter.IsText(effectType)) {
                    onTextClicked(effectType, aEffectType);
                } else if (fileInsert == null && (effectType == Filter.EffectType.FlipHorizontal || effectType == Filter.EffectType.FlipVertical)) {
                    filter = getFilter(effectType, srcImg());
                    FireApplyTask(true);
                } else {
                    Log.e("elseeeeeeeeeeeeee","Clipart");
                    filter = getFilter(effectType, srcImg());

                    if (filter != null) {
                        Log.e("aaaaaaaaaaaaa","........");
                        openFilter();
                        filter.setThresholdParameter(threshold);
                        filter.setContrastParameter(contrast);

                        // Size tools start from the current image size, so their dialog opens on,
                        // for example, 800 and 600 rather than defaults.
                        if (filter.effectType == Filter.EffectType.Resize) {
                            filter.intPar[0].setValue(srcImg().getWidth());
                            filter.intPar[1].setValue(srcImg().getHeight());
                        } else if (filter.effectType == Filter.EffectType.CanvasSize) {
                            filter.intPar[0].setValue(srcImg().getWidth());
                            filter.intPar[1].setValue(srcImg().getHeight());
                        }

                        if (aEffectType != filter.effectType && MainHelper.showParametersDialog(filter) == false) {
                            Log.e("bbbbbbbbb","........");
                            applyFilter();
                        } else {
                            // Re-tapping in a selection whose shape changed re-applies to the new
                            // area instead of opening the dialog.
                            if (program.isSelection() && selection != null && selection.hasChanged()) {
                                Log.e("cccccccccc","........");
                                applyFilter();
                            } else {
                                dispatchParametersIntent();
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            displayError(ex);
        }
    }

    /**
     * Puts an Effectbrush filter into its editing state, using EDIT_INSERTED_IMAGE when an image
     * is inserted, then loads the brush chosen by listPar[1] with its saved parameters and opens
     * that brush's settings.
     */
    private void setEffectBrushSettings() {
        if (filter != null && filter.effectType == Filter.EffectType.Effectbrush) {

            if (program.state != STATE.EDIT_IMAGE && program.state != STATE.EDIT_INSERTED_IMAGE) {
                program.state = (program.state == STATE.INSERTED_IMAGE) ? STATE.EDIT_INSERTED_IMAGE : STATE.EDIT_IMAGE;
            }

            brushFilter = filter.getBrushFilter(filter.listPar[1].getValue());

            if (brushFilter != null) {
                brushFilter.setParameters(filterMap.get(brushFilter.effectType));
                dispatchParametersIntent(true);
            }
        }
    }

    /**
     * Frees the insert's bitmaps and clears the static reference so later checks see no insert.
     */
    private void destroyFileInsert() {
        if (fileInsert != null) {
            fileInsert.dispose();
            fileInsert = null;
        }
    }

    /**
     * With a speech bubble active, the bubble's own text is styled and edited, returning as
     * REQUEST_PARAMETERS_BUBBLE_TEXT. Otherwise the state becomes OBJECT. The same text style
     * tapped again edits the text already placed on toolsView; a switch between text styles opens
     * the parameters; coming from a non-text effect places a new text object.
     */
    private void onTextClicked(Filter.EffectType effectType, Filter.EffectType aEffectType) {
        isTextClicked = true;
        int random = new Random().nextInt((3)) + 1;
        if (random == 2) {
            preferences.getBoolean("bool", false);
        }

        try {
            if (filter != null && filter.isSpeechBubble()) {
                TextTool textTool = ((SpeechBubble) filter).textTool;

                setTextParameters(textTool, effectType);

                Intent intent = new Intent(self, ParametersActivity.class);
                intent.putExtra("EFFECT_TYPE", effectType);
                intent.putExtra("PARAMETERS", textTool.getParameters());
                startActivityForResult(intent, REQUEST_PARAMETERS_BUBBLE_TEXT);
            } else {
                program.state = STATE.OBJECT;
                textFilter = effectType;

                filter = getFilter(effectType, srcImg());

                if (filter == null) {
                    return;
                } else if (aEffectType == effectType) {
                    filter = toolsView.getPathBase();
                    setTextParameters((TextTool) filter, effectType);
                    dispatchParametersIntent();
                } else {
                    filter.setParameters(filterMap.get(Filter.EffectType.Text));

                    if (Filter.IsText(aEffectType)) {
                        setTextParameters((TextTool) filter, effectType);

                        dispatchParametersIntent();
                    } else {
                        setImageBitmap(srcImg(), true);
                        setTextParameters((TextTool) filter, effectType);
                        toolsView.reset();
                        toolsView.setFilter(filter, true, Filter.EffectType.Text);

                    }
                }
            }
        } catch (Exception e) {
            Log.e("Error....Text", e.toString());

            displayError(e);
        }
    }

    /**
     * Glow is turned off first, then only the flag matching the text style is turned on; plain
     * Text turns on none of them.
     */
    private void setTextParameters(TextTool textTool, Filter.EffectType effectType) {
        if (textTool != null) {
            textTool.drawGlowEffect(false);

            if (effectType == Filter.EffectType.TextShadow) {
                textTool.drawShadow(true);
            } else if (effectType == Filter.EffectType.TextOutline) {
                textTool.drawOutline(true);
            } else if (effectType == Filter.EffectType.TextOutlineTool) {
                textTool.drawOutlines(true);
            } else if (effectType == Filter.EffectType.TextD3Effect) {
                textTool.drawD3Effect(true);
            } else if (effectType == Filter.EffectType.TextGlowEffect) {
                textTool.drawGlowEffect(true);
            }
        }
    }

    /**
     * These four types replace the whole canvas or its size, so they are committed at once rather
     * than previewed. This is never done while an image is inserted.
     */
    private boolean fireInstantApply() {
        if (filter != null && fileInsert == null) {
            return (filter.effectType == Filter.EffectType.FileNew ||
                    filter.effectType == Filter.EffectType.CanvasSize ||
                    filter.effectType == Filter.EffectType.Resize ||
                    filter.effectType == Filter.EffectType.ImageFill);
        }

        return false;
    }

    private void SetImage()
    {
        SetImage(false);
    }

    /**
     * Shows the preview when one exists and the working image otherwise. bCanvasChanged resets the
     * zoom.
     */
    private void SetImage(boolean bCanvasChanged)
    {
        try {
            if (Globals.dstImg != null) {
                setImageBitmap(Globals.dstImg, bCanvasChanged);
            } else {
                setImageBitmap(srcImg(), bCanvasChanged);
            }

            setButtons();
        } catch (Exception ex) {
            Log.e("Error:", ex.toString());
        }
    }

    /**
     * Interactive kinds (collage, paths, inserts, stickers, text, bubbles, clip art, shapes) are
     * only attached to toolsView and rendered later by DoneTask. Effectbrush prepares its brush
     * image on a task. Every other filter is rendered by FireApplyTask.
     */
    private void applyFilter() {
        try {
            if (filter == null) {
                return;
            } else if (filter.effectType == Filter.EffectType.Collage) {
                toolsView.setFilter(filter, false, Filter.EffectType.Collage);
            } else if (filter.effectType == Filter.EffectType.Effectbrush) {
                spinner.show();

                ApplyEffectbrushTask applyEffectbrushTask = new ApplyEffectbrushTask();
                applyEffectbrushTask.execute("");
            } else if (filter.isPath() || filter.effectType == Filter.EffectType.FileInsert || filter.effectType == Filter.EffectType.Sticker) {
                toolsView.setFilter(filter);
            } else if (filter.isText()) {
                toolsView.setFilter(filter, true, Filter.EffectType.Text);
            } else if (filter.isSpeechBubble()) {
                toolsView.setFilter(filter, true, Filter.EffectType.SpeechBubble);
            } else if (filter.isClipArt()) {
                toolsView.setFilter(filter, true, Filter.EffectType.ClipArt1);
            } else if (filter.isShape()) {
                toolsView.setFilter(filter, true, Filter.EffectType.Shape1);
            } else {
                boolean instantApply = fireInstantApply();

                FireApplyTask(instantApply);
            }
        } catch (Exception ex) {
            Log.e("Error:", ex.toString());
        }
    }

    /**
     * Re-renders the inserted image from its untouched original, or from the current image when no
     * original is stored yet, so repeated applies never stack. The first result keeps the current
     * image as the original; later ones dispose the replaced current image.
     */
    private void applyFileInsert() {
        if (fileInsert.getCurImg() != null) {
            Bitmap aValue = fileInsert.getOrgImg();
            Bitmap aCurImg = fileInsert.getCurImg();
            aValue = aValue == null ? aCurImg : aValue;
            aValue = applyFrame(aValue);

            if (aValue != null) {
                boolean isSizeEqual = aValue.getWidth() == aCurImg.getWidth() && aValue.getHeight() == aCurImg.getHeight();
                // When the result's size differs, the on-screen size keeps its ratio to the pixel
                // size: a curImgSize.x of 300 for a 600-pixel image is a factor of 0.5, so a new
                // width of 800 shows at 400.
                float scaleX = isSizeEqual ? 1 : fileInsert.curImgSize.x / aCurImg.getWidth();
                float scaleY = isSizeEqual ? 1 : fileInsert.curImgSize.y / aCurImg.getHeight();

                if (fileInsert.getOrgImg() == null) {
                    fileInsert.setOrgImg(aCurImg);
                } else {
                    MyImage.DisposeBitmap(aCurImg);
                }

                fileInsert.setCurImg(aValue);
                fileInsert.canCommit = true;

                if (isSizeEqual == false) {
                    fileInsert.setBitmapRect(srcImg());
                    fileInsert.curImgSize = new PointF(aValue.getWidth() * scaleX, aValue.getHeight() * scaleY);
                }

                success = true;
            }
        }
    }

    /**
     * The argument is replaced by srcImg; the selection cuts out its area and applies the filter,
     * wrapped in the frame when frame mode is on. With no selection the state falls back to
     * DEFAULT and null is returned.
     */
    private Bitmap applySelection(Bitmap aValue) {
        if (selection == null) {
            program.state = STATE.DEFAULT;
            return null;
        }

        aValue = srcImg();

        return selection.applySelection(aValue, frame != null && isFrame ? frame : null, filter);
    }

    /**
     * In frame mode the frame renders and receives the filter to use; otherwise the filter renders
     * alone.
     */
    private Bitmap applyFrame(Bitmap aValue) {
        if (frame != null && isFrame) {
            return frame.Apply(aValue, filter);
        } else {
            Log.e("EffectType:",""+filter.effectType);
            return filter.Apply(aValue);
        }
    }

    /**
     * Builds a filter for the main canvas with sub-index 0.
     */
    private Filter getFilter(Filter.EffectType aEffectType, Bitmap aValue) {

        return Filter.GetFilter(this, aEffectType, 0, aValue);
    }

    private void saveFilter() {
        saveFilter(filter);
    }

    /**
     * Writes the filter's parameter string under its effect type, grouping all text, bubble, clip
     * art and shape variants under one key each. A null filter is ignored.
     */
    private void saveFilter(Filter aFilter) {
        Log.e(".....aFilter != null",((aFilter != null)+".........")+"");
        if (aFilter != null) {
            if (aFilter.isText()) {
                Log.e(".....aFilter.isText()",(aFilter.isText()+".........")+"");
                filterMap.put(Filter.EffectType.Text, aFilter.getParameters());
            } else if (aFilter.isSpeechBubble()) {
                filterMap.put(Filter.EffectType.SpeechBubble, aFilter.getParameters());
            } else if (aFilter.isClipArt()) {
                filterMap.put(Filter.EffectType.ClipArt1, aFilter.getParameters());
            } else if (aFilter.isShape()) {
                filterMap.put(Filter.EffectType.Shape1, aFilter.getParameters());
            } else {
                filterMap.put(aFilter.effectType, aFilter.getParameters());
            }
        }
    }

    /**
     * Restores the last parameters stored for the filter's exact effect type.
     */
    private void openFilter() {
        if (filter != null) {
            filter.setParameters(filterMap.get(filter.effectType));
        }
    }

    /**
     * Done shows in states with something to commit. Cancel shows in those and also while editing
     * or selecting. Undo and redo are hidden whenever Cancel shows, so history cannot change
     * during an edit. Zoom and collage buttons depend only on the COLLAGE state.
     */
    private void setButtons() {
        boolean doneVisible = (program.state == STATE.COLLAGE ||
                program.state == STATE.EFFECT_APPLIED ||
                program.state == STATE.EFFECT_APPLIED_SELECTION ||
                program.state == STATE.INSERTED_IMAGE ||
                program.state == STATE.OBJECT);

        boolean cancelVisible = doneVisible || program.state == STATE.EDIT_IMAGE ||
                program.state == STATE.EDIT_INSERTED_IMAGE || program.isSelection();
        boolean settingsVisible = (filter != null && filter.hasParameters());

        buttonCancel.setVisibility(cancelVisible ? View.VISIBLE : View.GONE);
        buttonDone.setVisibility(doneVisible ? View.VISIBLE : View.GONE);
        buttonSettings.setVisibility((settingsVisible ? View.VISIBLE : View.GONE));
        buttonCollage.setVisibility(program.state == STATE.COLLAGE ? View.VISIBLE : View.GONE);

        if (cancelVisible) {
            buttonUndo.setVisibility(View.GONE);
            buttonRedo.setVisibility(View.GONE);
        } else {
            buttonUndo.setVisibility(canUndo ? View.VISIBLE : View.GONE);
            buttonRedo.setVisibility(canRedo ? View.VISIBLE : View.GONE);
        }

        buttonZoomIn.setVisibility(program.state == STATE.COLLAGE ? View.GONE : View.VISIBLE);
        buttonZoomOut.setVisibility(program.state == STATE.COLLAGE ? View.GONE : View.VISIBLE);

        toolsView.invalidate();
    }

    /**
     * Overloads resolve string resources and default the title to the app name.
     */
    public void displayInfoBox(Resources r, String message) {
        displayInfoBox(r, r.getString(R.string.app_name), message, null);
    }

    public void displayInfoBox(Resources r, int msg) {
        displayInfoBox(r, r.getString(R.string.app_name), r.getString(msg), null);
    }

    public void displayInfoBox(Resources r, int intro, int msg) {
        displayInfoBox(r, r.getString(intro), r.getString(msg), null);
    }

    public void displayInfoBox(Resources r, int intro, String msg) {
        displayInfoBox(r, r.getString(intro), msg, null);
    }

    /**
     * Draws the background, or white when there is none, and then the view into a new ARGB_8888
     * bitmap. The view must already be laid out: a zero width or height makes createBitmap throw.
     */
    public Bitmap getBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable background = view.getBackground();

        if (background != null) {
            background.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }

        view.draw(canvas);
        return bitmap;
    }

    /**
     * The name has minute resolution, so two calls in the same minute give the same path. Returns
     * null when the folder cannot be created.
     */
    public static File getOutputMediaFile() {
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + "/BitmapFiles");

        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            return null;
        }

        String fileName = "MI_" + new SimpleDateFormat("ddMMyyyy_HHmm").format(new Date()) + ".jpg";
        return new File(mediaStorageDir.getPath() + File.separator + fileName);
    }

    /**
     * Writes PNG, for which the quality value is ignored. Failures are only logged.
     */
    public static void storeImage(Bitmap image) {
        File pictureFile = getOutputMediaFile();

        if (pictureFile == null) {
            Log.d("..", "Error creating media file, check storage permissions: ");
            return;
        }

        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            image.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.close();
        } catch (FileNotFoundException e) {
            Log.d("..", "Error creating media file, check storage permissions: ");
        } catch (IOException e) {
            Log.d("..", "Error creating media file, check storage permissions: ");
        }
    }

    /**
     * Type 0 flips top to bottom and 1 flips left to right; any other type returns src itself, not
     * a copy.
     */
    public static Bitmap flip(Bitmap src, int type) {
        Matrix matrix = new Matrix();

        if (type == 0) {
            matrix.preScale(1.0f, -1.0f);
        } else if (type == 1) {
            matrix.preScale(-1.0f, 1.0f);
        } else {
            return src;
        }

        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * Uses the info icon when no drawable is given. OK only closes the dialog.
     */
    public void displayInfoBox(Resources r, String title, String message, Drawable drawable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        if (drawable == null) {
            builder.setIcon(r.getDrawable(R.drawable.info_icon));
        } else {
            builder.setIcon(drawable);
        }

        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, new CloseInfoBoxClickListener());

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Hides the spacing bar and clears the button highlight before unwinding with the Cancel
     * button's rules.
     */
    public void onCancelClicked(View v) {

        seekbarSpacingLayout.animate().alpha(0f).setDuration(500).translationY(0f);
        seekbarSpacingLayout.setVisibility(View.GONE);
        Globals.selectedView = null;
        new DefaultBgAsync().execute("");
        Cancel(false);
    }

    /**
     * Copies every panel widget back into filter2 through the row mappings, then builds the
     * parameter string and calls onActivityResult directly with request, so the inline panel
     * reuses the same result path as ParametersActivity.
     */
    public void onOkClicked(View v)
    {
        int random = new Random().nextInt((3)) + 1;
        if (random == 2) {
            preferences.getBoolean("bool", false);
        }
        ButtonRandom2.setVisibility(View.VISIBLE);

        try {
            if (filter2 != null) {
                if (colorPalette != null && filter2.colorPalette != null && filter2.colorPalette.length > 0 && !filter2.hidePalette)
                    filter2.setColorPalette(colorPalette.getColors());

                // Each mapping loop stops at the first -1, so rows hidden by setParameters are
                // never read.
                for (int i = 0; i < MAX_COLOR && colorTable[i] != -1; i++) {
                    ColorParameter p = filter2.colorPar[colorTable[i]];

                    if (p != null && p.hide == false) {
                        if (buttonColor[i] != null) p.setValue(buttonColor[i].getButtonColor());
                    }
                }

                for (int i = 0; i < MAX_BOOL && boolTable[i] != -1; i++) {
                    BoolParameter p = filter2.boolPar[boolTable[i]];

                    if (p != null && p.hide == false) {
                        if (checkBoxBool[i] != null) p.value = checkBoxBool[i].isChecked();
                    }
                }

                for (int i = 0; i < MAX_STRING; i++) {
                    StringParameter p = filter2.stringPar[i];

                    if (p != null && p.hide == false) {
                        if (editTextString[i] != null) p.setValue(editTextString[i].getText().toString());
                    }
                }

                for (int i = 0; i < MAX_INT && intTable[i] != -1; i++) {
                    IntParameter p = filter2.intPar[intTable[i]];

                    if (p != null && p.hide == false) {
                        // The seek bar runs from 0, so the minimum is added back: with min -50,
                        // progress 60 stores 10.
                        if (seekBarInt[i] != null) p.setValue(min[i] + seekBarInt[i].getProgress());
                    }
                }

                for (int i = 0; i < MAX_LIST; i++) {
                    // The category list is skipped because its choice steers the panel itself and
                    // is not copied back here.
                    if (i != filter2.categoryIndex) {
                        ListParameter p = filter2.listPar[i];

                        if (p != null && p.hide == false) {
                            if (spinnerList[i] != null) p.setValue(spinnerList[i].getSelectedItemPosition());
                        }
                    }
                }

                Intent intent = new Intent();
                intent.putExtra("PARAMETERS", filter2.getParameters());
                setResult(RESULT_OK, intent);
                // Calling this method directly sends the string into the same REQUEST_PARAMETERS
                // branch that a ParametersActivity result would reach.
                onActivityResult(request, RESULT_OK, intent);
            }

            paramsLayout.setVisibility(View.GONE);
            scrollviewLayout.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            Log.e("Erorrrrrr11111:", ex.toString());

        }
    }

    /**
     * Same resets as the constructor, plus binding every panel widget by id; it must run after
     * setContentView, or findViewById finds nothing.
     */
    private void initializeVariables() {

        filter2 = null;
        parameters = "";
        colorIndex = -1;
        instance = this;

        MAX_INT = 4;

        intTable = new int[MAX_INT];
        name = new String[MAX_INT];
        unit = new String[MAX_INT];
        min = new int[MAX_INT];
        textViewInt = new TextView[MAX_INT];
        seekBarInt = new ButtonSeekBar[MAX_INT];
        spinnerInt = new Spinner[MAX_INT];

        MAX_BOOL = 5;

        boolTable = new int[MAX_BOOL];
        checkBoxBool = new CheckBox[MAX_BOOL];

        colorPalette = null;
        MAX_COLOR = 5;
        colorTable = new int[MAX_COLOR];
        textViewColor = new TextView[MAX_COLOR];
        buttonColor = new CircularButton[MAX_COLOR];

        MAX_LIST = 2;

        textViewList = new TextView[MAX_LIST];
        spinnerList = new Spinner[MAX_LIST];

        MAX_STRING = 1;

        editTextString = new EditText[MAX_STRING];

        blackPictures = true;
        shape = null;
        speechBubble = null;

        textViewInt[0] = (TextView) findViewById(R.id.textviewint1);
        textViewInt[1] = (TextView) findViewById(R.id.textviewint2);
        textViewInt[2] = (TextView) findViewById(R.id.textviewint3);
        textViewInt[3] = (TextView) findViewById(R.id.textviewint4);
        seekBarInt[0] = (ButtonSeekBar) findViewById(R.id.seekbar1);
        seekBarInt[1] = (ButtonSeekBar) findViewById(R.id.seekbar2);
        seekBarInt[2] = (ButtonSeekBar) findViewById(R.id.seekbar3);
        seekBarInt[3] = (ButtonSeekBar) findViewById(R.id.seekbar4);
        colorPalette = (ColorPaletteView) findViewById(R.id.colorpalette1);
        textViewColor[0] = (TextView) findViewById(R.id.textviewcolor1);
        textViewColor[1] = (TextView) findViewById(R.id.textviewcolor2);
        textViewColor[2] = (TextView) findViewById(R.id.textviewcolor3);
        textViewColor[3] = (TextView) findViewById(R.id.textviewcolor4);
        textViewColor[4] = (TextView) findViewById(R.id.textviewcolor5);
        buttonColor[0] = (CircularButton) findViewById(R.id.buttoncolor1);
        buttonColor[1] = (CircularButton) findViewById(R.id.buttoncolor2);
        buttonColor[2] = (CircularButton) findViewById(R.id.buttoncolor3);
        buttonColor[3] = (CircularButton) findViewById(R.id.buttoncolor4);
        buttonColor[4] = (CircularButton) findViewById(R.id.buttoncolor5);
        checkBoxBool[0] = (CheckBox) findViewById(R.id.checkboxbool1);
        checkBoxBool[1] = (CheckBox) findViewById(R.id.checkboxbool2);
        checkBoxBool[2] = (CheckBox) findViewById(R.id.checkboxbool3);
        checkBoxBool[3] = (CheckBox) findViewById(R.id.checkboxbool4);
        checkBoxBool[4] = (CheckBox) findViewById(R.id.checkboxbool5);
        textViewList[0] = (TextView) findViewById(R.id.textviewlist1);
        textViewList[1] = (TextView) findViewById(R.id.textviewlist2);
        spinnerList[0] = (Spinner) findViewById(R.id.spinner1);
        spinnerList[1] = (Spinner) findViewById(R.id.spinner2);
        editTextString[0] = (EditText) findViewById(R.id.edittextstring1);

    }

    /**
     * Reads the effect type and parameter string from the Intent. The second comma field is the
     * sub-index, e.g. "a,3,b" builds filter2 with 3, and with fewer fields 0 is used. Then each
     * row kind is filled from filter2's visible parameters and every unused row is hidden.
     */
    private void setParameters(Intent aParams) {
        Bundle extras = aParams.getExtras();

        if (extras == null) return;

        Filter.EffectType aEffectType = (Filter.EffectType) extras.getSerializable("EFFECT_TYPE");
        parameters = extras.getString("PARAMETERS");

        Log.e("Extra effectType:",""+aEffectType);
        Log.e("Extra this.parameters:",""+parameters);

        String[] parts = parameters.split(",");
        int len = parts.length;

        getFilter(aEffectType, len >= 2 ? Integer.parseInt(parts[1]) : 0);

        if (filter2 != null) {
            filter2.setParameters(parameters);

            if (filter2.isWarholFilter()) {
                findViewById(R.id.buttoncolors).setVisibility(View.VISIBLE);
                findViewById(R.id.buttonfiltertip).setVisibility(View.GONE);
            } else {
                findViewById(R.id.buttoncolors).setVisibility(View.GONE);
                findViewById(R.id.buttonfiltertip).setVisibility(filter2.hasTip() ? View.VISIBLE : View.GONE);
            }

            if (filter2.categoryIndex < 0) {
                findViewById(R.id.linearlayoutpathlist1).setVisibility(View.GONE);
            } else {
                if (filter2.effectType != Filter.EffectType.Collage) {
                    blackPictures = !(filter2.isClipArt() || filter2.isSpeechBubble() || filter2.isShape());

                    if (filter2.isShape() || filter2.effectType == Filter.EffectType.ShapeCutout) {
                        shape = new Shape(Filter.EffectType.Shape1, null);
                    } else if (filter2.isSpeechBubble()) {
                        speechBubble = new SpeechBubble(this, Filter.EffectType.SpeechBubble, null);
                    } else {
                        if (aEffectType == Filter.EffectType.ToolsMagicPen
                                || aEffectType == Filter.EffectType.ClipArtBackground
                                || aEffectType == Filter.EffectType.ClipArt2
                                || aEffectType == Filter.EffectType.ValentineStripes) {
                            Filter.EffectType clipArt1 = Filter.EffectType.ClipArt1;
                        }
                    }
                }

                updatePathListView();
            }

            if (colorPalette != null) {
                boolean hidePalette = true;

                if (filter2.colorPalette != null && filter2.colorPalette.length > 0 && !filter2.hidePalette) {
                    colorPalette.setColors(filter2.getColorPalette(-1));
                    colorPalette.setVisibility(View.VISIBLE);
                    colorPalette.setOnColorChangedEventListener(new ColorPaletteChangeListener());
                    hidePalette = false;
                }

                if (hidePalette) colorPalette.setVisibility(View.GONE);
            }

            // Scans the first ten colorPar slots and gives each visible one the next row. Visible
            // slots 2 and 7 give colorTable {2, 7, -1, -1, -1}, and rows 2 to 4 are hidden.
            int num = -1;

            for (int i = 0; i < 10; i++) {
                ColorParameter p = filter2.colorPar[i];

                if (p != null && p.hide == false) {
                    if (++num >= MAX_COLOR) break;

                    colorTable[num] = i;

                    textViewColor[num].setText(p.getName());
                    buttonColor[num].setButtonColor(p.getValue());
                }
            }

            for (int i = num + 1; i < MAX_COLOR; i++) {
                colorTable[i] = -1;

                if (i == 0) findViewById(R.id.linearlayoutcolorpar1).setVisibility(View.GONE);
                else if (i == 1) findViewById(R.id.linearlayoutcolorpar2).setVisibility(View.GONE);
                else if (i == 2) findViewById(R.id.linearlayoutcolorpar3).setVisibility(View.GONE);
                else if (i == 3) findViewById(R.id.linearlayoutcolorpar4).setVisibility(View.GONE);
                else if (i == 4) findViewById(R.id.linearlayoutcolorpar5).setVisibility(View.GONE);
            }

            num = -1;

            // Same row assignment for the first twenty boolPar slots.
            for (int i = 0; i < 20; i++) {
                BoolParameter p = filter2.boolPar[i];

                if (p != null && p.hide == false) {
                    if (++num >= MAX_BOOL) break;

                    boolTable[num] = i;

                    checkBoxBool[num].setText(p.getName());
                    checkBoxBool[num].setChecked(p.value);
                }
            }

            for (int i = num + 1; i < MAX_BOOL; i++) {
                boolTable[i] = -1;

                if (i == 0) findViewById(R.id.linearlayoutboolpar1).setVisibility(View.GONE);
                else if (i == 1) findViewById(R.id.linearlayoutboolpar2).setVisibility(View.GONE);
                else if (i == 2) findViewById(R.id.linearlayoutboolpar3).setVisibility(View.GONE);
                else if (i == 3) findViewById(R.id.linearlayoutboolpar4).setVisibility(View.GONE);
                else if (i == 4) findViewById(R.id.linearlayoutboolpar5).setVisibility(View.GONE);
            }

            // Lists keep a fixed row per index instead of a mapping table; only the category list
            // gets a selection listener.
            for (int i = 0; i < MAX_LIST; i++) {
                ListParameter p = filter2.listPar[i];

                if (p != null && p.hide == false) {
                    SpinnerHelper.PopulateSpinner(this, spinnerList[i], p.getValue(), p.values, p.isFont);

                    textViewList[i].setText(p.getName());

                    //Collage
                    if (i == filter2.categoryIndex) {
                        spinnerList[i].setOnItemSelectedListener(new PathListItemSelectedListener());
                    }
                } else if (i == 0) {
                    findViewById(R.id.linearlayoutlistpar1).setVisibility(View.GONE);
                } else if (i == 1) {
                    findViewById(R.id.linearlayoutlistpar2).setVisibility(View.GONE);
                }
            }

            for (int i = 0; i < MAX_STRING; i++) {
                StringParameter p = filter2.stringPar[i];

                if (p != null && p.hide == false) {
                    String text = filter2.stringPar[i].getValue();
                    // The default comic text shows as an empty field, so the user types over
                    // nothing.
                    if (text.equals(SpeechBubble.defaultComicText)) text = "";

                    editTextString[i].setText(text);
                } else if (i == 0) {
                    findViewById(R.id.linearlayoutstringpar1).setVisibility(View.GONE);
                }
            }

            num = -1;

            // Same row assignment for intPar. Each seek bar spans max minus min and starts at
            // value minus min: min -50, max 50 and value 10 give a bar of 100 at 60.
            for (int i = 0; i < 20; i++) {
                IntParameter p = filter2.intPar[i];

                if (p != null && p.hide == false) {
                    if (++num >= MAX_INT) break;

                    intTable[num] = i;

                    name[num] = p.getName();
                    unit[num] = p.getUnit();
                    min[num] = p.getMin();

                    int value = p.getValue();

                    textViewInt[num].setText(name[num] + ": " + value + unit[num]);
                    seekBarInt[num].setMax(p.getMax() - min[num]);
                    seekBarInt[num].setProgress(value - min[num]);

                    // Each row gets its own listener class because each one updates a different
                    // label.
                    if (num == 0) {
                        seekBarInt[num].setOnSeekBarChangeListener(new IntParam1SeekBarListener());
                    } else if (num == 1) {
                        seekBarInt[num].setOnSeekBarChangeListener(new IntParam2SeekBarListener());
                    } else if (num == 2) {
                        seekBarInt[num].setOnSeekBarChangeListener(new IntParam3SeekBarListener());
                    } else if (num == 3) {
                        seekBarInt[num].setOnSeekBarChangeListener(new IntParam4SeekBarListener());
                    }
                }
            }

            for (int i = num + 1; i < MAX_INT; i++) {
                intTable[i] = -1;

                if (i == 0) findViewById(R.id.linearlayoutintpar1).setVisibility(View.GONE);
                else if (i == 1) findViewById(R.id.linearlayoutintpar2).setVisibility(View.GONE);
                else if (i == 2) findViewById(R.id.linearlayoutintpar3).setVisibility(View.GONE);
                else if (i == 3) findViewById(R.id.linearlayoutintpar4).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Refreshes the widgets from filter2 after its values changed, keeping the row mappings built
     * by setParameters; it runs after random or reset.
     */
    private void SetValues() {
        if (filter2 != null) {
            if (colorPalette != null) {
                if (filter2.colorPalette != null && filter2.colorPalette.length > 0 && !filter2.hidePalette) {
                    colorPalette.setColors(filter2.getColorPalette(-1));
                    colorPalette.invalidate();
                }
            }

            for (int i = 0; i < MAX_COLOR && colorTable[i] != -1; i++) {
                ColorParameter p = filter2.colorPar[colorTable[i]];

                if (p != null) {
                    if (buttonColor[i] != null) {
                        buttonColor[i].setButtonColor(p.getValue());
                    }
                }
            }

            for (int i = 0; i < MAX_BOOL && boolTable[i] != -1; i++) {
                BoolParameter p = filter2.boolPar[boolTable[i]];

                if (p != null) {
                    if (checkBoxBool[i] != null) {
                        checkBoxBool[i].setChecked(p.value);
                    }
                }
            }

            for (int i = 0; i < MAX_STRING; i++) {
                StringParameter p = filter2.stringPar[i];

                if (p != null && editTextString[i] != null) {
                    String text = p.getValue();
                    if (text.equals(SpeechBubble.defaultComicText)) text = "";

                    editTextString[i].setText(text);
                }
            }

            for (int i = 0; i < MAX_INT && intTable[i] != -1; i++) {
                IntParameter p = filter2.intPar[intTable[i]];

                if (p != null && textViewInt[i] != null && seekBarInt[i] != null) {
                    name[i] = p.getName();
                    unit[i] = p.getUnit();
                    min[i] = p.getMin();

                    int value = p.getValue();

                    textViewInt[i].setText(name[i] + " " + value + unit[i]);
                    seekBarInt[i].setProgress(value - min[i]);
                }
            }

            for (int i = 0; i < MAX_LIST; i++) {
                ListParameter p = filter2.listPar[i];

                if (p != null && p.hide == false) {
                    if (spinnerList[i] != null) {
                        spinnerList[i].setSelection(p.getValue());
                    }
                }
            }

            updatePathListView();
        }

        int progress = (int) Math.sqrt((filter.intPar[0].getValue() * filter.intPar[0].getValue()));
        seekbarSpacing.setProgress(progress);
    }

    private boolean isCollageEffect(int aId) {
        return false;
    }

    private void updatePathListView()
    {
    }

    /**
     * Randomizes the panel's filter and shows the new values; nothing is applied until OK.
     */
    public void onRandomClicked(View v) {
        if (filter2 != null) {
            int random = new Random().nextInt((3)) + 1;

            if (random == 2) {
                preferences.getBoolean("bool", false);
            }

            filter2.RandomValues(false);
            SetValues();
        }
    }

    /**
     * Rebuilds filter2 from scratch with its own sub-index, which restores its defaults, then
     * refreshes the widgets.
     */
    public void onResetClicked(View v) {
        if (filter2 != null) {
            getFilter(filter2.effectType, filter2.extraInfo);
            SetValues();
        }
    }

    private void getFilter(Filter.EffectType aEffectType, int aSubIndex) {
        filter2 = Filter.GetFilter(this, aEffectType, aSubIndex, null);
    }

    /**
     * Maps the pipette button to the filter's colorPar index through colorTable, then asks for a
     * pick from the image.
     */
    public void onPipetteClicked(View v) {
        int id = v.getId();

        colorIndex = -1;

        if (id == R.id.buttonpipette1) colorIndex = colorTable[0];
        else if (id == R.id.buttonpipette2) colorIndex = colorTable[1];
        else if (id == R.id.buttonpipette3) colorIndex = colorTable[2];
        else if (id == R.id.buttonpipette4) colorIndex = colorTable[3];
        else if (id == R.id.buttonpipette5) colorIndex = colorTable[4];

        if (colorIndex >= 0 && buttonColor[colorIndex] != null) handlePipette(false);
    }

    /**
     * Text and button of a row open the same picker; colorIndex is the row number 0..4 here.
     */
    public void onColorClicked(View v) {
        int id = v.getId();

        colorIndex = -1;

        if (id == R.id.textviewcolor1 || id == R.id.buttoncolor1) colorIndex = 0;
        else if (id == R.id.textviewcolor2 || id == R.id.buttoncolor2) colorIndex = 1;
        else if (id == R.id.textviewcolor3 || id == R.id.buttoncolor3) colorIndex = 2;
        else if (id == R.id.textviewcolor4 || id == R.id.buttoncolor4) colorIndex = 3;
        else if (id == R.id.textviewcolor5 || id == R.id.buttoncolor5) colorIndex = 4;

        if (colorIndex >= 0 && buttonColor[colorIndex] != null) {
            Intent intent = new Intent(this, ColorPickerActivity.class);
            intent.putExtra("COLOR", buttonColor[colorIndex].getButtonColor());
            startActivityForResult(intent, REQUEST_COLOR);
        }
    }

    /**
     * Finishes this screen with the "PIPETTE" sentinel, the target slot and whether it is a
     * palette slot, for the caller to pick the color from the image.
     */
    private void handlePipette(boolean isPalette) {
        Intent intent = new Intent();
        intent.putExtra("PARAMETERS", "PIPETTE");
        intent.putExtra("COLOR_INDEX", colorIndex);
        intent.putExtra("IS_PALETTE", isPalette);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Finishes with the "WARHOL_COLORS" sentinel in place of a parameter string.
     */
    public void onColorsClicked(View v) {
        Intent intent = new Intent();
        intent.putExtra("PARAMETERS", "WARHOL_COLORS");
        setResult(RESULT_OK, intent);
        finish();
    }

    public void onTipClicked(View v) {
        if (filter2 != null && filter2.hasTip()) {
            displayInfoBox(getResources(), filter2.getName(), filter2.tip, null);
        }
    }

    public static Bitmap flipHorizontally(Bitmap source) {
        Matrix m = new Matrix();
        m.preScale(-1, 1);
        Bitmap dst = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true);
        return dst;
    }

    /**
     * A tap on the top or bottom area closes the sliding layer when it is open. With an empty list
     * from Util.getallAdsApps the layer is hidden; otherwise the list is shown in a vertical
     * RecyclerView.
     */
    public void Sliding_Setup() {
        final View v = findViewById(R.id.sliding_nikssads);

        RelativeLayout lay_top = (RelativeLayout) v.findViewById(R.id.lay_top);
        SlidingLayer slidingLayer = (SlidingLayer) v.findViewById(R.id.slidingLayer1);
        RelativeLayout lay_bottom = (RelativeLayout) v.findViewById(R.id.lay_bottom);
        lay_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((SlidingLayer) v).isOpened()) {
                    ((SlidingLayer) v).closeLayer(true);
                }
            }
        });
        lay_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((SlidingLayer) v).isOpened()) {
                    ((SlidingLayer) v).closeLayer(true);
                }
            }
        });
        RecyclerView ads_recyler = (RecyclerView) v.findViewById(R.id.ads_recyler);
        ads_recyler.setLayoutManager(new LinearLayoutManager(this));

        List<AdsResponce> list = Util.getallAdsApps(this);
        if (list.size() == 0) {
            ((SlidingLayer) v).setVisibility(View.GONE);
        } else {
            AdsAdapter adsAdapter = new AdsAdapter(this, list);
            ads_recyler.setAdapter(adsAdapter);
        }
    }

    /**
     * The background step does nothing; the work happens in onPostExecute on the UI thread, after
     * the current click has finished. It resets every effect button to the base color and then
     * re-highlights selectedView.
     */
    private class DefaultBgAsync extends AsyncTask<String, Void, String> {
        protected void onPreExecute() {
        }

        protected String doInBackground(String... params) {
            return "Executed";
        }

        protected void onPostExecute(String result) {
            findViewById(R.id.filterFileInsertImage).setBackgroundColor(Color.parseColor("#263238"));
            findViewById(R.id.filterText).setBackgroundColor(Color.parseColor("#263238"));
            findViewById(R.id.filterTextShadow).setBackgroundColor(Color.parseColor("#263238"));
            findViewById(R.id.filterTextOutlineTool).setBackgroundColor(Color.parseColor("#263238"));
            findViewById(R.id.filterTextD3Effect).setBackgroundColor(Color.parseColor("#263238"));
            findViewById(R.id.filterTextGlowEffect).setBackgroundColor(Color.parseColor("#263238"));
            findViewById(R.id.filterHolga1Right).setBackgroundColor(Color.parseColor("#263238"));
            findViewById(R.id.filterHolga1Left).setBackgroundColor(Color.parseColor("#263238"));
            findViewById(R.id.filterHolga2Right).setBackgroundColor(Color.parseColor("#263238"));
            findViewById(R.id.filterHolga2Left).setBackgroundColor(Color.parseColor("#263238"));
            findViewById(R.id.filterGradient).setBackgroundColor(Color.parseColor("#263238"));
            findViewById(R.id.filterRadialGradient).setBackgroundColor(Color.parseColor("#263238"));
            findViewById(R.id.filterFourColorGradient).setBackgroundColor(Color.parseColor("#263238"));
            findViewById(R.id.filterColorize).setBackgroundColor(Color.parseColor("#263238"));

            if (Globals.selectedView != null) {
                Globals.selectedView.setBackgroundColor(Color.parseColor("#192024"));
            }
        }

        protected void onProgressUpdate(Void... values) {
        }
    }

    /**
     * Keeps row 1's label live while dragging by adding the row's minimum to the progress; the
     * value is stored only in onOkClicked.
     */
    class IntParam1SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        public void onProgressChanged(SeekBar sb, int progress, boolean touched) {
            textViewInt[0].setText(name[0] + ": " + (min[0] + progress) + unit[0]);
        }

        public void onStartTrackingTouch(SeekBar sb) {
        }

        public void onStopTrackingTouch(SeekBar sb) {
        }
    }
    class IntParam2SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        public void onProgressChanged(SeekBar sb, int progress, boolean touched) {
            textViewInt[1].setText(name[1] + ": " + (min[1] + progress) + unit[1]);
        }

        public void onStartTrackingTouch(SeekBar sb) {
        }

        public void onStopTrackingTouch(SeekBar sb) {
        }
    }
    class IntParam3SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        public void onProgressChanged(SeekBar sb, int progress, boolean touched) {
            textViewInt[2].setText(name[2] + ": " + (min[2] + progress) + unit[2]);
        }

        public void onStartTrackingTouch(SeekBar sb) {
        }

        public void onStopTrackingTouch(SeekBar sb) {
        }
    }
    class IntParam4SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        public void onProgressChanged(SeekBar sb, int progress, boolean touched) {
            textViewInt[3].setText(name[3] + ": " + (min[3] + progress) + unit[3]);
        }

        public void onStartTrackingTouch(SeekBar sb) {
        }

        public void onStopTrackingTouch(SeekBar sb) {
        }
    }
    /**
     * Downloads into a temporary file named after the URL's last path segment, e.g. ".../pic.png"
     * gives "pic.png", and opens it as the new original. All failures are swallowed, and
     * onPostExecute redraws whatever image is current.
     */
    private class DownloadTask extends AsyncTask<String, Void, String> {
        protected void onPreExecute() {
        }

        protected String doInBackground(String... params) {
            try {
                File file = createFile(true, urlString.substring(urlString.lastIndexOf('/') + 1, urlString.length()), MyFile.DEFAULT_COMPRESSFORMAT);

                try {
                    OutputStream out = new FileOutputStream(file);

                    if (downloadUrlToStream(urlString, out)) {
                        Uri uri = Uri.fromFile(file);

                        if (openImage(uri)) {
                            Globals.orgUri = uri;
                            Globals.dstUri = null;
                            filter = null;
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            } catch (Exception ex) {
            }

            return "Executed";
        }

        protected void onPostExecute(String result) {
            try {
                program.state = STATE.DEFAULT;
                SetImage(true);
                spinner.dismiss();
            } catch (Exception ex) {
            }
        }

        protected void onProgressUpdate(Void... values) {
        }
    }
    /**
     * Commits the pending work. An insert is applied onto srcImg or committed in place. An edit of
     * an inserted image renders into insertedImg and leaves srcImg alone. Drawing filters render
     * onto srcImg. For ordinary filters the preview ApplyTask left in Globals.dstImg is what gets
     * committed.
     */
    private class DoneTask extends AsyncTask<String, Void, String> {
        private Context mContext = null;

        public DoneTask(Context context) {
            this.mContext = context;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {
            try {
                isBusy = true;

                Bitmap aValue = null;

                if (program.state == STATE.INSERTED_IMAGE) {
                    Log.e("Aplyyyyyyy: ", "55555555555555");

                    if (fileInsert == null) {
                        program.state = STATE.DEFAULT;
                    } else if (fileInsert.canCommit == false) {
                        aValue = fileInsert.Apply(srcImg());
                    } else {
                        fileInsert.commit();
                    }
                } else if (program.state == STATE.EDIT_INSERTED_IMAGE) {
                    Bitmap aCurImg = fileInsert.getCurImg();

                    // With boolPar[3] set, brush and color accent filters render from the effect
                    // image toolsView holds, not from the plain image.
                    if (filter.effectType == Filter.EffectType.Effectbrush || filter.effectType == Filter.EffectType.ColorAccent) {
                        if (filter.boolPar[3].value) {
                            Log.e("Aplyyyyyyy: ", "99999999");
                            Bitmap bitmap = toolsView.getEffectImg();

                            if (bitmap != null) {
                                Log.e("Aplyyyyyyy: ", "101010101010");
                                aValue = filter.Apply(bitmap);
                            }
                        } else {
                            Log.e("Aplyyyyyyy: ", "1212121212");
                            aValue = filter.Apply(aCurImg);
                        }
                    } else {
                        aValue = filter.Apply(aCurImg);
                    }

                    if (aValue != null) {
                        Log.e("Aplyyyyyyy: ", "1313131313");
                        insertedImg = aValue;
                    }

                    // Returns early so srcImg is unchanged; onPostExecute re-inserts the result as
                    // a new image.
                    return "Executed";
                } else if (filter.isPath() || filter.isText() || filter.isSpeechBubble() || filter.isClipArt() || filter.isShape()) {
                    if (filter.effectType == Filter.EffectType.Effectbrush || filter.effectType == Filter.EffectType.ColorAccent) {
                        if (filter.boolPar[3].value) {
                            Bitmap bitmap = toolsView.getEffectImg();

                            if (bitmap != null) {
                                aValue = filter.Apply(bitmap);
                                Log.e("Aplyyyyyyy: ", "00000000");
                            }
                        }
                    }

                    if (aValue == null) {
                        Log.e("Aplyyyyyyy: ", "11111111");
                        aValue = filter.Apply(srcImg());
                    }
                }

                if (aValue != null) {
                    Log.e("Aplyyyyyyy: ", "333333333");
                    MyImage.DisposeBitmap(Globals.dstImg);
                    Globals.dstImg = aValue;
                    Log.e("Aplyyyyyyy: ", "333333333");
                }

                // The commit step: the older prevImg is freed, the current image becomes the undo
                // step, and the result becomes srcImg with the filter cleared.
                if (Globals.dstImg != null) {
                    Log.e("Aplyyyyyyy: ", "444444444444");
                    MyImage.DisposeBitmap(prevImg);
                    prevImg = srcImg();
                    srcImg(Globals.dstImg);
                    Globals.dstImg = null;
                    filter = null;
                    isDirty = true;
                    canUndo = true;
                    canRedo = false;
                }
            } catch (Exception ex) {
                isBusy = false;
            }

            return "Executed";
        }

        /**
         * A committed insert keeps the INSERTED_IMAGE state and shows tip 0 once, an edited insert
         * is placed again as a new insert, and every other state returns to default.
         */
        @Override
        protected void onPostExecute(String result) {
            try {
                if (program.state == STATE.INSERTED_IMAGE) {
                    if (fileInsert == null) {
                        program.state = STATE.DEFAULT;
                    } else if (fileInsert.hasCommited) {
                        fileInsert.hasCommited = false;
                        dispatchTip(0);
                    } else {
                        program.state = STATE.DEFAULT;
                    }
                } else if (program.state == STATE.EDIT_INSERTED_IMAGE) {
                    setFileInsert(insertedImg, -1);
                } else {
                    program.setDefaultState(false);
                }

                SetImage();

                spinner.dismiss();

            } catch (Exception e) {

            }

            isBusy = false;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    class ProUpgradeClickListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {
            dispatchProIntent();
        }
    }

    class CloseInfoBoxClickListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int id) {
        }
    }

    class NoOpDialogClickListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int id) {
        }
    }

    /**
     * Performs no file work: onPostExecute passes the visible bitmap to ShareActivity through the
     * static Global.bitmap.
     */
    private class SaveTask extends AsyncTask<String, Void, String> {
        protected void onPreExecute() {
        }

        protected String doInBackground(String... params) {
            try {
                success = true;
            } catch (Exception ex) {
                success = false;
            }

            return "Executed";
        }

        protected void onPostExecute(String result) {
            try {
                spinner.dismiss();
                Global.bitmap = (Globals.dstImg == null) ? srcImg() : Globals.dstImg;
                Intent intent = new Intent(MainActivity.this, ShareActivity.class);
                startActivity(intent);
            } catch (Exception ex) {

            }
        }

        protected void onProgressUpdate(Void... values) {
        }

        class ProPurchaseRetryClickListener implements DialogInterface.OnClickListener {
            public void onClick(DialogInterface dialog, int which) {
                dispatchProIntent();
            }
        }

        class DismissDialogClickListener implements DialogInterface.OnClickListener {
            public void onClick(DialogInterface dialog, int which) {
            }
        }
    }

    /**
     * Reloads the original from orgUri, or the newest saved file when none is known, deletes the
     * edited copy and clears the history.
     */
    private class ResetTask extends AsyncTask<String, Void, String> {
        protected void onPreExecute() {
        }

        protected String doInBackground(String... params) {
            try {
                filter = null;
                prevImg = srcImg();
                Globals.dstImg = MyImage.DisposeBitmap(Globals.dstImg);

                if (Globals.orgUri != null) {
                    openImage(Globals.orgUri);
                } else {
                    openDefaultImage();
                }

                MyFile.deleteFile(Globals.dstUri);
                canUndo = false;
                canRedo = false;
            } catch (Exception ex) {

            }

            return "Executed";
        }

        protected void onPostExecute(String result) {
            try {
                program.state = STATE.DEFAULT;
                SetImage();
                spinner.dismiss();
            } catch (Exception ex) {

            }
        }

        protected void onProgressUpdate(Void... values) {
        }
    }

    /**
     * Renders the filter into Globals.dstImg as a preview and leaves srcImg untouched until Done.
     * An inserted image is re-rendered in place instead. success tells onPostExecute whether to
     * redraw.
     */
    private class ApplyTask extends AsyncTask<String, Void, String> {
        protected void onPreExecute() {
            spinner.show();
            spinner.setCancelable(false);
        }

        protected String doInBackground(String... params) {
            try {
                isBusy = true;
                success = false;
                if (program.state == STATE.INSERTED_IMAGE) {
                    if (fileInsert == null) {
                        Log.e("gfgfgfggfgfg:", "..........");
                        program.state = STATE.DEFAULT;
                        success = true;
                    } else {
                        Log.e("fsdfdsfdsfs:", "..........");
                        applyFileInsert();
                    }
                } else if (filter != null) {
                    Log.e("isSelection():", "...." + program.isSelection());

                    Bitmap aValue;

                    if (program.isSelection()) {
                        aValue = applySelection(srcImg());
                    } else {
                        aValue = applyFrame(srcImg());
                    }

                    if (aValue != null) {
                        Log.e("oooooooooo:", "..........");
                        MyImage.DisposeBitmap(Globals.dstImg);
                        Globals.dstImg = aValue;
                        success = true;
                    }
                }
            } catch (Exception ex) {
                isBusy = false;
                return null;
            }

            return "Executed";
        }

        protected void onPostExecute(String result) {
            try {
                if (program.state == STATE.COLLAGE || program.state == STATE.INSERTED_IMAGE) {
                    toolsView.invalidate();
                    isBusy = false;
                    spinner.dismiss();
                }

                program.setDefaultState(success);

                if (success) {
                    SetImage();
                }

                isBusy = false;
                spinner.dismiss();


            } catch (Exception ex) {
                spinner.dismiss();
            }

            int progress = (int) Math.sqrt((filter.intPar[0].getValue() * filter.intPar[0].getValue()));
            seekbarSpacing.setProgress(progress);
        }

        protected void onProgressUpdate(Void... values) {
        }
    }

    /**
     * Like ApplyTask, but the result replaces srcImg at once and becomes undoable, with no preview
     * step.
     */
    private class InstantApplyTask extends AsyncTask<String, Void, String> {
        protected void onPreExecute() {
        }

        protected String doInBackground(String... params) {
            try {
                isBusy = true;
                success = false;

                if (program.state == STATE.INSERTED_IMAGE) {
                    if (fileInsert == null) {
                        program.state = STATE.DEFAULT;
                        success = true;
                    } else {
                        applyFileInsert();
                    }
                } else if (filter != null) {
                    Bitmap aValue;

                    if (program.isSelection()) {
                        aValue = applySelection(srcImg());
                    } else {
                        aValue = applyFrame(srcImg());
                    }

                    if (aValue != null) {
                        MyImage.DisposeBitmap(prevImg);
                        prevImg = srcImg();
                        srcImg(aValue);

                        Globals.dstImg = MyImage.DisposeBitmap(Globals.dstImg);

                        isDirty = true;
                        canUndo = true;
                        canRedo = false;
                        success = true;
                    }
                }
            } catch (Exception ex) {
                isBusy = false;
                return null;
            }

            return "Executed";
        }

        protected void onPostExecute(String result) {
            try {


                if (program.state == STATE.COLLAGE) {
                    toolsView.invalidate();
                } else {
                    program.setDefaultState(false);

                    if (success) {
                        SetImage();
                    }
                }
            } catch (Exception ex) {
            }

            isBusy = false;
            spinner.dismiss();

        }

        protected void onProgressUpdate(Void... values) {
        }
    }

    /**
     * Rebuilds the brush filter when the brush in listPar[1] changed, loading its saved
     * parameters, then renders the whole effect image that toolsView paints from. During an edit
     * of an inserted image the insert's bitmap is the source.
     */
    private class ApplyEffectbrushTask extends AsyncTask<String, Void, String> {
        protected void onPreExecute() {
        }

        protected String doInBackground(String... params) {
            try {
                int brushIndex = filter.listPar[1].getValue();
                Filter.EffectType brushType = filter.getBrushType(brushIndex);

                if (brushFilter == null || brushFilter.effectType != brushType) {
                    brushFilter = filter.getBrushFilter(brushIndex);
                    brushFilter.setParameters(filterMap.get(brushFilter.effectType));
                }

                if (brushFilter != null) {
                    toolsView.setEffectImg(brushFilter.Apply((program.state == STATE.EDIT_INSERTED_IMAGE) ? toolsView.getBitmap() : srcImg()));
                    ((LineBase) filter).effectImg = null;
                }
            } catch (Exception ex) {
            }

            return "Executed";
        }

        protected void onPostExecute(String result) {
            try {
                toolsView.invalidate();
                spinner.dismiss();
            } catch (Exception ex) {
            }
        }

        protected void onProgressUpdate(Void... values) {
        }
    }

    /**
     * A single tap on the canvas opens the active filter's parameters.
     */
    class ToolsSingleTapListener implements ToolsView.OnToolsViewTouchSingleTapListener {
        @Override
        public void onSingleTapConfirmed() {
            dispatchParametersIntent();
        }
    }

    /**
     * Releasing a touch shows Done, since a stroke now exists to commit.
     */
    class ToolsActionUpListener implements ToolsView.OnToolsViewActionUpListener {
        @Override
        public void onActionUpConfirmed() {
            buttonDone.setVisibility(View.VISIBLE);
        }
    }

    class ToolsOpenPictureListener implements ToolsView.OnToolsViewOpenPictureListener {
        @Override
        public void onOpenPictureConfirmed() {
        }
    }

    class ProPurchaseClickListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {
            dispatchProIntent();
        }
    }

    class CancelDialogClickListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {
        }
    }

    class PathListItemSelectedListener implements AdapterView.OnItemSelectedListener {
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            updatePathListView();
        }

        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    /**
     * A swatch with color 0 is ignored. Otherwise its index is remembered and the picker opens
     * with that color and the pipette enabled, returning as REQUEST_COLORPICKER.
     */
    class ColorPaletteChangeListener implements ColorPaletteView.OnColorChangedEventListener {
        @Override
        public void onEvent(int index) {
            int color = colorPalette.getColor(index);

            if (color != 0) {
                colorIndex = index;
                Intent intent = new Intent(instance, ColorPickerActivity.class);
                intent.putExtra("COLOR", color);
                intent.putExtra("HIDE_PIPETTE", false);
                startActivityForResult(intent, REQUEST_COLORPICKER);
            }
        }
    }
}
