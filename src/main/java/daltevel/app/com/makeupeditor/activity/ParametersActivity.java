/*
 * Shows a bottom-anchored dialog window where the user edits one filter's settings, and returns
 * them to the caller as a PARAMETERS string. onCreate binds fixed rows of views: five int sliders,
 * five colour buttons, five checkboxes, two spinners and one text field. setParameters then builds
 * the filter from the EFFECT_TYPE and PARAMETERS extras, fills a row for each visible parameter
 * and hides the rest. The int, colour and bool tables map rows to filter parameter slots and end
 * at the first -1; SetValues and onOkClicked walk them to copy values into the views or back into
 * the filter. Colour editing goes through ColorPickerActivity, and the pipette and Warhol buttons
 * finish with marker strings instead of parameters.
 */
package daltevel.app.com.makeupeditor.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import apps.typo.blendme.R;

import daltevel.app.com.makeupeditor.circlebutton.CircularButton;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Filter.EffectType;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ListParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.StringParameter;
import daltevel.app.com.makeupeditor.filters.Shape.Shape;
import daltevel.app.com.makeupeditor.filters.Shape.SpeechBubble;

public class ParametersActivity extends AppCompatActivity {
	/**
	 * Filter built by getFilter from the intent extras; null when no extras arrived or no filter
	 * was built, in which case every handler does nothing or cancels.
	 */
	private Filter filter2 = null;
	/**
	 * Raw comma-separated PARAMETERS extra; its second item is the group position, and the whole
	 * string is also fed to the filter.
	 */
	private String parameters="";
	/**
	 * Shared between the click handlers and onActivityResult. Depending on who set it, it holds a
	 * row number, a palette position or a filter colour slot, and it must be set before a child
	 * activity is started.
	 */
	private int colorIndex = -1;

	
	/**
	 * Request codes that let onActivityResult tell a single colour-button edit from a palette-slot
	 * edit.
	 */
	private static final int REQUEST_COLOR = 1;
	private static final int REQUEST_COLORPICKER = 2;
	/**
	 * Lets the inner palette listener build an Intent with this activity as its context.
	 */
	ParametersActivity activity = this;
	/*************** INT ***********************/
	private final int MAX_INT = 5;

	/**
	 * Maps each int row (0-4) to its slot in filter2.intPar; rows past the last visible parameter
	 * hold -1, and every loop over the table stops there.
	 */
	private int[] intTable = new int[MAX_INT];

	/**
	 * Per-row label text, unit and minimum, cached so the seek bar listeners can rebuild the label
	 * as min + progress.
	 */
	private String[] name = new String[MAX_INT];
	private String[] unit = new String[MAX_INT];
	private int[] min = new int[MAX_INT];
	private TextView[] textViewInt = new TextView[MAX_INT];
	private ButtonSeekBar[] seekBarInt = new ButtonSeekBar[MAX_INT];
	private Spinner[] spinnerInt = new Spinner[(MAX_INT-1)];

	/*************** BOOLEAN ***********************/
	private final int MAX_BOOL = 5;

	/**
	 * Maps each checkbox row to its slot in filter2.boolPar, ending at the first -1 like intTable.
	 */
	private int[] boolTable = new int[MAX_BOOL];

	private CheckBox[] checkBoxBool = new CheckBox[MAX_BOOL];



	/*************** COLOR ***********************/
	private ColorPaletteView colorPalette = null;
	private final int MAX_COLOR = 5;

	/**
	 * Maps each colour row to its slot in filter2.colorPar, ending at the first -1.
	 */
	private int[] colorTable = new int[MAX_COLOR];

	private TextView[] textViewColor = new TextView[MAX_COLOR];
	private CircularButton[] buttonColor = new CircularButton[MAX_COLOR];

	/*************** LIST ***********************/
	private final int MAX_LIST = 2;

	/**
	 * The two list rows match listPar[0] and listPar[1] directly, so no mapping table is kept for
	 * them.
	 */
	private TextView[] textViewList = new TextView[MAX_LIST];
	private Spinner[] spinnerList = new Spinner[MAX_LIST];

	/*************** STRING ***********************/
	private final int MAX_STRING = 1;

	private EditText[] editTextString = new EditText[MAX_STRING];

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		// Must run before setContentView, because window features can't be requested once the
		// content is set.
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		// Keeps a tap outside the dialog-styled window from closing it, so it closes only through
		// one of the buttons.
		setFinishOnTouchOutside(false); 
		
		// The views must exist before initializeVariables looks them up, and setParameters needs
		// those references.
		setContentView(R.layout.activity_parameters);
		initializeVariables();

		setParameters();

		Window window = getWindow();
		WindowManager.LayoutParams windowParams = window.getAttributes();
		windowParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		// With gravity BOTTOM, y lifts the window 140 pixels above the bottom edge.
		windowParams.y = 140;
		window.setAttributes(windowParams);
	}
	//=======================================================

	private void initializeVariables(){
		/****************** INT ***********************/
		this.textViewInt[0] = (TextView)findViewById(R.id.textviewint1);
		this.textViewInt[1] = (TextView)findViewById(R.id.textviewint2);
		this.textViewInt[2] = (TextView)findViewById(R.id.textviewint3);
		this.textViewInt[3] = (TextView)findViewById(R.id.textviewint4);
		this.textViewInt[4] = (TextView)findViewById(R.id.textviewint5);

		this.seekBarInt[0] = (ButtonSeekBar)findViewById(R.id.seekbar1);
		this.seekBarInt[1] = (ButtonSeekBar)findViewById(R.id.seekbar2);
		this.seekBarInt[2] = (ButtonSeekBar)findViewById(R.id.seekbar3);
		this.seekBarInt[3] = (ButtonSeekBar)findViewById(R.id.seekbar4);
		this.seekBarInt[4] = (ButtonSeekBar)findViewById(R.id.seekbar5);

		/****************** COLOR ***********************/
		this.colorPalette = (ColorPaletteView)findViewById(R.id.colorpalette1);

		this.textViewColor[0] = (TextView)findViewById(R.id.textviewcolor1);
		this.textViewColor[1] = (TextView)findViewById(R.id.textviewcolor2);
		this.textViewColor[2] = (TextView)findViewById(R.id.textviewcolor3);
		this.textViewColor[3] = (TextView)findViewById(R.id.textviewcolor4);
		this.textViewColor[4] = (TextView)findViewById(R.id.textviewcolor5);

		this.buttonColor[0] = (CircularButton)findViewById(R.id.buttoncolor1);
		this.buttonColor[1] = (CircularButton)findViewById(R.id.buttoncolor2);
		this.buttonColor[2] = (CircularButton)findViewById(R.id.buttoncolor3);
		this.buttonColor[3] = (CircularButton)findViewById(R.id.buttoncolor4);
		this.buttonColor[4] = (CircularButton)findViewById(R.id.buttoncolor5);

		/****************** BOOLEAN ***********************/
		this.checkBoxBool[0] = (CheckBox)findViewById(R.id.checkboxbool1);
		this.checkBoxBool[1] = (CheckBox)findViewById(R.id.checkboxbool2);
		this.checkBoxBool[2] = (CheckBox)findViewById(R.id.checkboxbool3);
		this.checkBoxBool[3] = (CheckBox)findViewById(R.id.checkboxbool4);
		this.checkBoxBool[4] = (CheckBox)findViewById(R.id.checkboxbool5);

		/****************** LIST ***********************/
		this.textViewList[0] = (TextView)findViewById(R.id.textviewlist1);
		this.textViewList[1] = (TextView)findViewById(R.id.textviewlist2);

		this.spinnerList[0] = (Spinner)findViewById(R.id.spinner1);
		this.spinnerList[1] = (Spinner)findViewById(R.id.spinner2);

		/****************** STRING ***********************/
		this.editTextString[0] = (EditText)findViewById(R.id.edittextstring1);
	}
	//-----------------------------------------------------------------
	private void setParameters(){
		// With no extras, filter2 stays null and every row keeps its layout defaults.
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null){
			EffectType effectType = (EffectType)bundle.getSerializable("EFFECT_TYPE");  
			parameters = bundle.getString("PARAMETERS");

			// The second comma-separated item must parse as an int and becomes groupPos; a string
			// with fewer than two items uses group 0.
			String[] items=parameters.split(",");
			int groupPos = 0;
			if( items.length >= 2 )
				groupPos = Integer.parseInt(items[1]);

			this.getFilter(effectType, groupPos);


			if(this.filter2!=null){
				// The filter is built with its defaults and then overwritten with the incoming
				// values, so the views below show what the caller sent.
				this.filter2.setParameters(parameters);
				Log.e("this.filter2.getName():",""+this.filter2.getName());
				// A Warhol filter shows the colours button in place of the tip button; any other
				// filter shows the tip button only when it has a tip.
				if (this.filter2.isWarholFilter()) {
					findViewById(R.id.buttoncolors).setVisibility(View.VISIBLE);
					findViewById(R.id.buttonfiltertip).setVisibility(View.GONE);
				}
				else{
					findViewById(R.id.buttoncolors).setVisibility(View.GONE);
					findViewById(R.id.buttonfiltertip).setVisibility(this.filter2.hasTip()? View.VISIBLE : View.GONE);
				}

				// A negative categoryIndex means the filter has no category list, so that row is
				// hidden.
				if (this.filter2.categoryIndex < 0)
				{
					LinearLayout layout = (LinearLayout)findViewById(R.id.linearlayoutpathlist1);
					layout.setVisibility(View.GONE);
				}
				else{
					// Clip-art, speech-bubble and shape filters set blackPictures to false, and
					// every other filter with a category sets it to true.
					if(this.filter2.isClipArt()||this.filter2.isSpeechBubble()||this.filter2.isShape())
					{
                        blackPictures=false;
					}
					else
					{
						blackPictures=true;
					}
					if(this.filter2.isShape()||this.filter2.effectType== EffectType.ShapeCutout )
					{
						shape = new Shape(EffectType.Shape1,null);

					}
					else if(this.filter2.isSpeechBubble())
					{
						speechBubble=new SpeechBubble(this, EffectType.SpeechBubble,null);
					}else {
						// Only the local effectType changes here, so the Holga and RoundCorner
						// checks further down see ClipArt1 for these effects.
						if(effectType==EffectType.ToolsMagicPen||effectType==EffectType.ClipArtBackground||effectType==EffectType.ClipArt2
								||effectType==EffectType.ValentineStripes ){
							effectType=EffectType.ClipArt1;
						}
					}

				}
				if(this.colorPalette != null){
					// The palette appears only when the filter has a non-empty, non-hidden
					// palette; only then does a tap on a slot open the colour picker.
					if(this.filter2.colorPalette==null || this.filter2.colorPalette.length<=0 || this.filter2.hidePalette)
						this.colorPalette.setVisibility(View.GONE);
					else{
						this.colorPalette.setColors(this.filter2.getColorPalette(-1));
						this.colorPalette.setVisibility(View.VISIBLE);
						this.colorPalette.setOnColorChangedEventListener(
								new ColorPaletteChangedListener()
						);
					}
				}
				// Visible colour parameters from up to 10 slots fill rows in order. For example,
				// if only slots 2 and 5 are visible, colorTable becomes {2, 5, -1, -1, -1} and
				// rows 3 to 5 are hidden.
				int index = -1;
				for(int i=0;i<10;i++){
					ColorParameter par = this.filter2.colorPar[i];
					if(par!=null&&!par.hide){
						index++;
						// A sixth visible colour parameter ends the scan, so only the first five
						// get rows.
						if(index>=MAX_COLOR) break;
						colorTable[index] = i;
						textViewColor[index].setText(par.getName());
						// A stored value of 7722014 is shown on the button as 0xFF006DFF; any
						// other value is shown as is.
						if(par.getValue()==7722014) {
							buttonColor[index].setButtonColor(0xFF006DFF);
						}
						else {
							buttonColor[index].setButtonColor(par.getValue());
						}
						Log.e("buttonColor:"+index,""+par.getValue());
					}
				}
				// Turns the last filled row index into a row count. Two filled rows leave index 1,
				// which becomes 2, so rows 2 to 4 are marked -1 and hidden. After a break at 5 the
				// count is 6 and nothing is hidden.
				index++;
				for(int i=index;i<MAX_COLOR;i++){
					colorTable[i] = -1;
					if(i==0){
						LinearLayout layout = (LinearLayout)findViewById(R.id.linearlayoutcolorpar1);
						layout.setVisibility(View.GONE);
					}
					else if(i==1){
						LinearLayout layout = (LinearLayout)findViewById(R.id.linearlayoutcolorpar2);
						layout.setVisibility(View.GONE);
					}
					else if(i==2){
						LinearLayout layout = (LinearLayout)findViewById(R.id.linearlayoutcolorpar3);
						layout.setVisibility(View.GONE);
					}
					else if(i==3){
						LinearLayout layout = (LinearLayout)findViewById(R.id.linearlayoutcolorpar4);
						layout.setVisibility(View.GONE);
					}
					else if(i==4){
						LinearLayout layout = (LinearLayout)findViewById(R.id.linearlayoutcolorpar5);
						layout.setVisibility(View.GONE);
					}
				}
				index = -1;
				// Same row filling as for colours, but it scans up to 20 boolean slots.
				for(int i=0;i<20;i++){
					BoolParameter par = this.filter2.boolPar[i];
					if(par!=null&&!par.hide){
						index++;
						if(index>=MAX_BOOL) break;
						boolTable[index] = i;
						checkBoxBool[index].setText(par.getName());
						checkBoxBool[index].setChecked(par.value);
						
					}
				}
				index++;
				for(int i=index;i<MAX_BOOL;i++){
					boolTable[i] = -1;
					if(i==0){
						LinearLayout layout = (LinearLayout)findViewById(R.id.linearlayoutboolpar1);
						layout.setVisibility(View.GONE);
					}
					else if(i==1){
						LinearLayout layout = (LinearLayout)findViewById(R.id.linearlayoutboolpar2);
						layout.setVisibility(View.GONE);
					}
					else if(i==2){
						LinearLayout layout = (LinearLayout)findViewById(R.id.linearlayoutboolpar3);
						layout.setVisibility(View.GONE);
					}
					else if(i==3){
						LinearLayout layout = (LinearLayout)findViewById(R.id.linearlayoutboolpar4);
						layout.setVisibility(View.GONE);
					}
					else if(i==4){
						LinearLayout layout = (LinearLayout)findViewById(R.id.linearlayoutboolpar5);
						layout.setVisibility(View.GONE);
					}
				}
				for(int i=0;i<2;i++){
					ListParameter list = this.filter2.listPar[i];
					// A missing or hidden list parameter hides its row; otherwise the spinner is
					// filled from the parameter's values and starts at its current index.
					if(list==null||list.hide){
						if(i==0){
							LinearLayout layout = (LinearLayout)findViewById(R.id.linearlayoutlistpar1);
							layout.setVisibility(View.GONE);
						}
						else if(i==1){
							LinearLayout layout = (LinearLayout)findViewById(R.id.linearlayoutlistpar2);
							layout.setVisibility(View.GONE);
						}
					}
					else{
						SpinnerHelper.PopulateSpinner( this, spinnerList[i], list.getValue(),
								list.values, list.isFont);
						textViewList[i].setText(list.getName());
					}	
				}
				for(int i=0;i<1;i++){
					StringParameter par = this.filter2.stringPar[i];
					if(par==null||par.hide){
						if(i==0){
							LinearLayout layout = (LinearLayout)findViewById(R.id.linearlayoutstringpar1);
							layout.setVisibility(View.GONE);
						}
					}
					else{
						String val=this.filter2.stringPar[i].getValue();
						// The default comic text is not shown, so the field starts empty; on OK
						// the field's text, empty or not, is written back.
						if(val.equals(SpeechBubble.defaultComicText))
						{
							val="";
						}
						editTextString[i].setText(val);
					}
				}
				index = -1;
				int val;
				// Up to 20 int slots are scanned. Each slider runs from 0 to max - min and shows
				// value - min. For example, min -100, max 100 and value 20 give a range of 200 and
				// progress 120.
				for(int i=0;i<20;i++){
					IntParameter par = this.filter2.intPar[i];
					if(par!=null&&!par.hide){
						index++;
						if(index>=MAX_INT) break;
						
						intTable[index] = i;
						
						name[index] = par.getName();
					    unit[index] = par.getUnit();
					    min[index] = par.getMin();
					    val = par.getValue();

						Log.e("**************val:**************",""+val);
						textViewInt[index].setText(name[index]+": "+val+unit[index]);
						seekBarInt[index].setMax(par.getMax() - min[index]);
						seekBarInt[index].setProgress(val-min[index]);
						if(index==0)
						{
							// Holga filters show the first value as a magnitude on a range shifted by 100
							if(effectType==EffectType.Holga1Left)
							{
								// Here the label shows the magnitude, and min[0] and the range
								// move up by 100. For example, getMin 0, getMax 100 and a stored
								// -130 give min 100, range 100 and progress |130 - 100| = 30. OK
								// then stores -(100 + 30) = -130 again.
								val= (int) Math.sqrt( par.getValue()* par.getValue());
								textViewInt[index].setText(name[index]+": "+val+unit[index]);
								min[index] = par.getMin()+100;
								seekBarInt[index].setMax(par.getMax() -min[index]+100);
								int progress=(int) Math.sqrt((val-min[index])*(val-min[index]));
								Log.e("Progressssss........:",""+progress);
								seekBarInt[index].setProgress(progress);
							}
							else if(effectType== EffectType.Holga2Left)
							{
								val= (int) Math.sqrt( par.getValue()* par.getValue());
								textViewInt[index].setText(name[index]+": "+val+unit[index]);
								min[index] = par.getMin()+100;
								seekBarInt[index].setMax(par.getMax() -min[index]+100);
								int progress=(int) Math.sqrt((val-min[index])*(val-min[index]));
								Log.e("Progressssss........:",""+progress);
								seekBarInt[index].setProgress(progress);
							}
							else
							{
								seekBarInt[index].setMax(par.getMax() - min[index]);
								seekBarInt[index].setProgress(val-min[index]);
							}
							// Each row gets its own listener class, which reads only that row's
							// cached name, unit and min.
							seekBarInt[index].setOnSeekBarChangeListener(new IntSeekBarListener0());
						}else if(index==1)
						{
							seekBarInt[index].setOnSeekBarChangeListener(new IntSeekBarListener1());
						}
						else if(index==2)
						{
							seekBarInt[index].setOnSeekBarChangeListener(new IntSeekBarListener2());
						}
						else if(index==3)
						{
							seekBarInt[index].setOnSeekBarChangeListener(new IntSeekBarListener3());
						}
						else if(index==4)
						{
							seekBarInt[index].setOnSeekBarChangeListener(new IntSeekBarListener4());
						}

					}
				}
				// Same count-and-hide step as for colours, applied to the int rows.
				index++;
				for(int i=index;i<MAX_INT;i++)
				{
					intTable[i] = -1;
					if(i==0)
					{
						LinearLayout layout = (LinearLayout)findViewById(R.id.linearlayoutintpar1);

						layout.setVisibility(View.GONE);

					}
					else if(i==1)
					{
						LinearLayout layout = (LinearLayout)findViewById(R.id.linearlayoutintpar2);

						layout.setVisibility(View.GONE);
					}
					else if(i==2)
					{
						LinearLayout layout = (LinearLayout)findViewById(R.id.linearlayoutintpar3);

						layout.setVisibility(View.GONE);
					}
					else if(i==3)
					{
						LinearLayout layout = (LinearLayout)findViewById(R.id.linearlayoutintpar4);

						layout.setVisibility(View.GONE);
					}
					else if(i==4)
					{
						LinearLayout layout = (LinearLayout)findViewById(R.id.linearlayoutintpar5);

						layout.setVisibility(View.GONE);
					}
				}

			}
			// On the first RoundCorner run the flag is cleared, and the values just loaded are
			// written back and returned at once, so the window closes without user input. Any
			// exception ends in RESULT_CANCELED.
			if(effectType==EffectType.RoundCorner&&Globals.isFirsttime)
			{
				Globals.isFirsttime=false;

				try
				{
					// These static views on MainActivity are shown again before the result is
					// returned.
					MainActivity.ButtonRandom2.setVisibility(View.VISIBLE);
					MainActivity.scrollviewLayout.setVisibility(View.VISIBLE);
					if(this.filter2==null){
						setResult(RESULT_CANCELED);
						finish();
					}else{
						if(this.colorPalette != null && this.filter2.colorPalette != null && this.filter2.colorPalette.length>0 && !this.filter2.hidePalette)
							this.filter2.setColorPalette(this.colorPalette.getColors());
						for(int i=0;i<MAX_COLOR;i++){
							if(colorTable[i]==-1) break;
							ColorParameter par = this.filter2.colorPar[colorTable[i]];
							if(par!=null&&!par.hide&&this.buttonColor[i]!=null){
								par.setValue(this.buttonColor[i].getButtonColor());
							}
						}
						for(int i=0;i<MAX_BOOL;i++){
							if(boolTable[i]==-1) break;
							BoolParameter par = this.filter2.boolPar[boolTable[i]];
							if(par!=null&&!par.hide&&this.checkBoxBool[i]!=null){
								par.value = this.checkBoxBool[i].isChecked();
							}
						}
						for(int i=0;i<MAX_STRING;i++){
							StringParameter par = this.filter2.stringPar[i];
							if(par!=null&&!par.hide&&this.editTextString[i]!=null){
								par.setValue(this.editTextString[i].getText().toString());
							}
						}
						for(int i=0;i<(MAX_INT+1);i++){
							if(intTable[i]==-1) break;
							IntParameter par = this.filter2.intPar[intTable[i]];
							if(par!=null&&!par.hide&&this.seekBarInt[i]!=null){
								par.setValue(min[i]+seekBarInt[i].getProgress());
							}
						}
						// The list at categoryIndex is skipped, so its filter value stays as
						// parsed from PARAMETERS.
						for(int i=0;i<2;i++){
							if (i==this.filter2.categoryIndex)
								continue;
							ListParameter list = this.filter2.listPar[i];
							if(list!=null&&!list.hide&&this.spinnerList[i]!=null){
								list.setValue(this.spinnerList[i].getSelectedItemPosition());
							}	
						}
						Log.e(" this.seekBarInt[3]:",""+this.seekBarInt[3].getProgress());
						Log.e(" this.seekBarInt[4]:",""+this.seekBarInt[4].getProgress());

						Intent result = new Intent();
						result.putExtra("PARAMETERS", this.filter2.getParameters());
						setResult(RESULT_OK, result);
						finish();
						return;
					}
				}catch (Exception e)
				{
					Log.e("Erorrrrrr11111:",""+e.toString());

				}
				Log.e(" this.seekBarInt[4]:",""+this.seekBarInt[4].getProgress());

				setResult(RESULT_CANCELED );
				finish();
			}
			if(this.filter2!=null&&this.filter2.getName().equals("Posterize"))
			{

			}

		}
	}


	/**
	 * Pushes the current filter2 values into the rows that setParameters set up, after Random or
	 * Reset has changed them. It uses the existing row tables and leaves row visibility and slider
	 * ranges as they are.
	 */
	private void SetValues() {
		if(this.filter2!=null){
			if(this.colorPalette != null && this.filter2.colorPalette != null && this.filter2.colorPalette.length>0 && !this.filter2.hidePalette){
				this.colorPalette.setColors(this.filter2.getColorPalette(-1));
				this.colorPalette.invalidate();
			}
			for(int i=0;i<MAX_COLOR;i++){
				if(colorTable[i]==-1) break;
				ColorParameter par = this.filter2.colorPar[colorTable[i]];
				if(par!=null&&this.buttonColor[i]!=null){
					buttonColor[i].setButtonColor(par.getValue());
				}
			}
			for(int i=0;i<MAX_BOOL;i++){
				if(boolTable[i]==-1) break;
				BoolParameter par = this.filter2.boolPar[boolTable[i]];
				if(par!=null&&this.checkBoxBool[i]!=null){
					checkBoxBool[i].setChecked(par.value);
				}
			}
			for(int i=0;i<MAX_STRING;i++){
				StringParameter par = this.filter2.stringPar[i];
				if(par!=null&&this.editTextString[i]!=null){
					String val=par.getValue();
					if(val.equals(SpeechBubble.defaultComicText))
					{
						val="";
					}
					editTextString[i].setText(val);
				}
			}
			int val;
			// Each row's cached name, unit and min are refreshed, so the seek bar listeners format
			// labels from the new values.
			for(int i=0;i<MAX_INT;i++){
				if(intTable[i]==-1) break;
				IntParameter par = this.filter2.intPar[intTable[i]];
				if(par!=null&&this.textViewInt[i]!=null&&this.seekBarInt[i]!=null){
					
				    name[i] = par.getName();
				    unit[i] = par.getUnit();
				    min[i] = par.getMin();
				    val = par.getValue();
					textViewInt[i].setText(name[i]+" "+val+unit[i]);
					// For the first row of a Holga effect, the slider gets the absolute value of
					// the stored value, and min[0] is raised by 100 as in setParameters. All other
					// rows get value - min.
					int progress=(int) Math.sqrt((val*val));

					if((this.filter2.effectType== EffectType.Holga1Left||this.filter2.effectType==EffectType.Holga2Left)&&i==0)
					{
						min[i] = par.getMin()+100;
						Log.e("Progreass:",""+progress);
						seekBarInt[i].setProgress(progress);
					}else {
						seekBarInt[i].setProgress(val-min[i]);
					}

				}
			}

			// Hidden list rows are skipped, so their spinners keep their selection.
			for(int i=0;i<2;i++){
				ListParameter list = this.filter2.listPar[i];
				if(list!=null&&!list.hide&&this.spinnerList[i]!=null){
					spinnerList[i].setSelection(list.getValue());
				}
			}
		}
	}

    //=======================================================
	public void onRandomClicked(View view){
		if(this.filter2!=null){
			// The filter randomises its own values; SetValues then copies them into the visible
			// rows.
			this.filter2.RandomValues(false);
			this.SetValues();
		}
	}
	//=======================================================
	public void onResetClicked(View view){
		if(this.filter2!=null){
			// Builds a new filter for the same effect and extraInfo without applying the
			// PARAMETERS string, so the rows show the values a new filter starts with.
			this.getFilter(this.filter2.effectType, this.filter2.extraInfo);
			this.SetValues();
		}
	}
	private boolean blackPictures = true;
	private Shape shape=null;
    private SpeechBubble speechBubble=null;

	private void getFilter(EffectType effectType, int groupPos) {
		// The last argument passed to Filter.GetFilter is null here.
		filter2 = Filter.GetFilter(this, effectType, groupPos, null);

	}
	//=======================================================
	public void onPipetteClicked(View view){
		int id = view.getId();
		this.colorIndex = -1;
		if(id == R.id.buttonpipette1)
			this.colorIndex = colorTable[0];
		else if(id == R.id.buttonpipette2)
			this.colorIndex = colorTable[1];
		else if(id == R.id.buttonpipette3)
			this.colorIndex = colorTable[2];
		else if(id == R.id.buttonpipette4)
			this.colorIndex = colorTable[3];
		else if(id == R.id.buttonpipette5)
			this.colorIndex = colorTable[4];
		// The slot number found above is also used to index buttonColor before the activity
		// finishes with the pipette marker.
		if(this.colorIndex>=0 && this.buttonColor[this.colorIndex]!=null)
			this.handlePipette(false);
	}
	//-----------------------------------------------------------------
	public void onColorClicked(View view){
		int id = view.getId();
		this.colorIndex = -1;
		if(id == R.id.textviewcolor1 || id == R.id.buttoncolor1)
			this.colorIndex = 0;
		else if(id == R.id.textviewcolor2 || id == R.id.buttoncolor2)
			this.colorIndex = 1;
		else if(id == R.id.textviewcolor3 || id == R.id.buttoncolor3)
			this.colorIndex = 2;
		else if(id == R.id.textviewcolor4 || id == R.id.buttoncolor4)
			this.colorIndex = 3;
		else if(id == R.id.textviewcolor5 || id == R.id.buttoncolor5)
			this.colorIndex = 4;
		if(this.colorIndex>=0 && this.buttonColor[this.colorIndex]!=null){
			Intent intent = new Intent(this, ColorPickerActivity.class);
			intent.putExtra("COLOR", this.buttonColor[this.colorIndex].getButtonColor());
			startActivityForResult(intent, REQUEST_COLOR);
		}
	}
	//-----------------------------------------------------------------
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		try
		{
			super.onActivityResult(requestCode, resultCode, data);
			if(resultCode == RESULT_OK && data != null) {
				String pipette = data.getStringExtra("PIPETTE");
				if(requestCode == REQUEST_COLOR && this.colorIndex >= 0 && this.colorIndex < this.buttonColor.length){
					// For a pipette request the row number is turned into a filter colour slot
					// before the activity finishes, because the caller works with filter slots.
					if(pipette.equals("YES")) {
						this.colorIndex = colorTable[this.colorIndex];
						handlePipette(false);
					}
					else
						this.buttonColor[this.colorIndex].setButtonColor(data.getIntExtra("COLOR", this.buttonColor[this.colorIndex].getButtonColor()));
				}
				else if(requestCode == REQUEST_COLORPICKER && this.colorPalette != null) {
					if(pipette.equals("YES"))
						handlePipette(true);
					else{
						// colorIndex here is the palette position saved by
						// ColorPaletteChangedListener before the picker was started.
						this.colorPalette.setColor(this.colorIndex, data.getIntExtra("COLOR", this.colorPalette.getColor(this.colorIndex)));
						this.colorPalette.invalidate();
					}
				}
			}
		}catch (Exception e)
		{
		  Log.e("Erorrrrrr:",""+e.toString());
		}


	}
	//=======================================================
	class ColorPaletteChangedListener implements ColorPaletteView.OnColorChangedEventListener{
				@Override
				public void onEvent(int position) {
					int color = colorPalette.getColor(position);
					if(color == 0)
						return;
					colorIndex = position;
					final Intent intent = new Intent(activity, ColorPickerActivity.class);
					intent.putExtra("COLOR", color);
					intent.putExtra("HIDE_PIPETTE", false);
					startActivityForResult(intent, REQUEST_COLORPICKER); 
				}
			}
	//--------------------------------------------------------------------
	private void handlePipette(boolean isColorPalette){
		Intent result = new Intent();
		result.putExtra("PARAMETERS", "PIPETTE");
		result.putExtra("COLOR_INDEX", colorIndex);
		result.putExtra("IS_PALETTE", isColorPalette);
		setResult(RESULT_OK, result);
		finish();
	}
	//=======================================================
	public void onColorsClicked(View view){
		Intent result = new Intent();
		result.putExtra("PARAMETERS", "WARHOL_COLORS");
		setResult(RESULT_OK, result );
		finish();
	}
	//=======================================================
	public void onTipClicked(View view){
		// Does nothing when there is no filter or the filter has no tip.
		if(this.filter2!=null && this.filter2.hasTip()){
			this.displayInfoBox(this.getResources(), this.filter2.getName(), this.filter2.tip, null);
		}
	}			
	/**
	 * Shows a message dialog with one OK button, using the default info icon when no drawable is
	 * given.
	 */
	public void displayInfoBox(Resources res, String title, String message, Drawable drawable){
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    if(drawable==null)
	    	builder.setIcon(res.getDrawable(R.drawable.info_icon));
	    else
	    	builder.setIcon(drawable);
	    builder.setTitle(title);
	    builder.setMessage(message);
	    builder.setPositiveButton(R.string.ok, new EmptyDialogClickListener());
	    AlertDialog dialog = builder.create();
	    dialog.show();    
	}
	
	/**
	 * An AlertDialog button already closes its dialog, so OK needs no action of its own.
	 */
	class EmptyDialogClickListener implements DialogInterface.OnClickListener{
		@Override
		public void onClick(DialogInterface dialog, int id) {
		}
    }	
	
	//=======================================================
	public void onCancelClicked(View view){
		// The caller keeps its previous settings, since no parameters are returned.
		setResult(RESULT_CANCELED);
		finish();
	}
	//=======================================================
	public void onOkClicked(View view){
		try
		{
			MainActivity.ButtonRandom2.setVisibility(View.VISIBLE);
			MainActivity.scrollviewLayout.setVisibility(View.VISIBLE);
			if(this.filter2==null){
				setResult(RESULT_CANCELED);
				finish();
			}else{
				// The palette is copied back only under the same conditions that made it visible
				// in setParameters.
				if(this.colorPalette != null && this.filter2.colorPalette != null && this.filter2.colorPalette.length>0 && !this.filter2.hidePalette)
					this.filter2.setColorPalette(this.colorPalette.getColors());
				for(int i=0;i<MAX_COLOR;i++){
					if(colorTable[i]==-1) break;
					ColorParameter par = this.filter2.colorPar[colorTable[i]];
					if(par!=null&&!par.hide&&this.buttonColor[i]!=null){
						par.setValue(this.buttonColor[i].getButtonColor());
					}
				}
				for(int i=0;i<MAX_BOOL;i++){
					if(boolTable[i]==-1) break;
					BoolParameter par = this.filter2.boolPar[boolTable[i]];
					if(par!=null&&!par.hide&&this.checkBoxBool[i]!=null){
						par.value = this.checkBoxBool[i].isChecked();
					}
				}
				for(int i=0;i<MAX_STRING;i++){
					StringParameter par = this.filter2.stringPar[i];
					if(par!=null&&!par.hide&&this.editTextString[i]!=null){
						par.setValue(this.editTextString[i].getText().toString());
					}
				}
				// Each slider becomes min + progress. For example, min -100 and progress 120 store
				// 20.
				for(int i=0;i<MAX_INT;i++){
					if(intTable[i]==-1) break;
					IntParameter par = this.filter2.intPar[intTable[i]];
					if(par!=null&&!par.hide&&this.seekBarInt[i]!=null){

						// Holga1Left and Holga2Left store their first value negated
						if((this.filter2.effectType== EffectType.Holga1Left||this.filter2.effectType==EffectType.Holga2Left)&&i==0)
						{
							par.setValue((min[i]+seekBarInt[i].getProgress())*-1);
							Log.e("Okkkkkkkkkk:",""+(min[i]+seekBarInt[i].getProgress())*-1);
						}else {
							Log.e("Else:"+i,""+(min[i]+seekBarInt[i].getProgress()));
							par.setValue(min[i]+seekBarInt[i].getProgress());
						}
					}
				}
				for(int i=0;i<2;i++){
					// The category list's filter value is never overwritten from its spinner.
					if (i==this.filter2.categoryIndex)
						continue;
					ListParameter list = this.filter2.listPar[i];
					if(list!=null&&!list.hide&&this.spinnerList[i]!=null){
						list.setValue(this.spinnerList[i].getSelectedItemPosition());
					}
				}

				Intent result = new Intent();

				result.putExtra("PARAMETERS", this.filter2.getParameters());
				setResult(RESULT_OK, result);
				finish();
				return;
			}
		}catch (Exception e)
		{
			Log.e("Erorrrrrr11111:",""+e.toString());

		}
		setResult(RESULT_CANCELED );
		finish();


	}


	/**
	 * Keeps row 0's label as name: (min + progress) unit while dragging. With min -50 and progress
	 * 70 the label reads "name: 20" followed by the unit. For Holga effects min[0] is already
	 * shifted by 100.
	 */
	class IntSeekBarListener0 implements SeekBar.OnSeekBarChangeListener {
		@Override
		public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
			textViewInt[0].setText(name[0]+": "+(min[0]+progress)+unit[0]) ;
		}
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}
		
	}



	/**
	 * Same label update as for row 0, using row 1's cached name, unit and min.
	 */
	class IntSeekBarListener1 implements SeekBar.OnSeekBarChangeListener {
		@Override
		public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
			textViewInt[1].setText(name[1]+": "+(min[1]+progress)+unit[1]) ;
		}
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}
		
	}

	/**
	 * Same label update for row 2.
	 */
	class IntSeekBarListener2 implements SeekBar.OnSeekBarChangeListener {
		@Override
		public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
			textViewInt[2].setText(name[2]+": "+(min[2]+progress)+unit[2]) ;
		}
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}
		
	}
	/**
	 * Same label update for row 3.
	 */
	class IntSeekBarListener3 implements SeekBar.OnSeekBarChangeListener {
		@Override
		public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
			textViewInt[3].setText(name[3]+": "+(min[3]+progress)+unit[3]) ;
		}
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}

	}
	/**
	 * Same label update for row 4, the last int row.
	 */
	class IntSeekBarListener4 implements SeekBar.OnSeekBarChangeListener {
		@Override
		public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
			textViewInt[4].setText(name[4]+": "+(min[4]+progress)+unit[4]) ;
		}
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}

	}

}
