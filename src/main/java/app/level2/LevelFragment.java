/*
 * Runs level 116: a five-line equation puzzle shown as HTML text, answered on a ten-key keypad and
 * compared with "29" by AnswerChecker. O inflates the layout and stores this level under
 * back_Level_NO. It then builds localeContext and resources, may open the skip prompt straight
 * away, and wires every key. Digit keys and the clear key only edit edittext1. The check key
 * either swaps in answerHtml and starts WinTimer, or shows a cross and starts WrongAnswerTimer6,
 * with both delays read from string resources. showSkipDialog and playClickSound rely on resources
 * and localeContext, so both must run only after O has set them.
 */
package app.level2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.PrefixBuilder;
import androidx.fragment.app.a0_2;
import androidx.fragment.app.a_2;
import androidx.fragment.app.m;

import app.answer.AnswerChecker;
import app.coin.LocaleHelper;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import app.font.FontLoader;
import app.fragments.ErrorUtil;
import app.fragments.FileInfoReader;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.level.DismissDialogListener;
import app.level.LevelSaveListener;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

import java.util.List;

/**
 * One puzzle level screen with a digit keypad, a check and clear pair, a skip dialog, and links to
 * settings and the level list.
 */
public class LevelFragment extends androidx.fragment.app.Fragment {
	public static final int LISTENER_TYPE = 0;
	public static final int ZERO = 0;
	/**
	 * Set in O from LocaleHelper.setLocale; playClickSound builds its MediaPlayer from it, so a
	 * click before O has run would have no context.
	 */
	public Context localeContext;
	/**
	 * levelNumber feeds the header text and the back_Level_NO preference; both are written on
	 * every view creation.
	 */
	public String levelNumber = "116",sheetNumber = "12";
	public EditText edittext1;
	public String nextLevelNumber = "117";
	public boolean finish;
	public Resources resources;
	/**
	 * Rendered through Html.fromHtml: each <br> puts one equation on its own line, the &nbsp; runs
	 * keep the gaps around each equals sign, and the final ? is coloured red.
	 */
	public String questionHtml = "24 &nbsp;&nbsp;=&nbsp;&nbsp;14<br>52 &nbsp;&nbsp;=&nbsp;&nbsp;17<br>63 &nbsp;&nbsp;=&nbsp;&nbsp;27<br>81 &nbsp;&nbsp;=&nbsp;&nbsp;17<br>45 &nbsp;&nbsp;=&nbsp;&nbsp; <font color='red'>?</font>";
	/**
	 * Same five equations as questionHtml, with the red ? replaced by a green 29; it is shown only
	 * after a correct check.
	 */
	public String answerHtml = "24 &nbsp;&nbsp;=&nbsp;&nbsp;14<br>52 &nbsp;&nbsp;=&nbsp;&nbsp;17<br>63 &nbsp;&nbsp;=&nbsp;&nbsp;27<br>81 &nbsp;&nbsp;=&nbsp;&nbsp;17<br>45 &nbsp;&nbsp;=&nbsp;&nbsp; <font color='green'>29</font>";
	/**
	 * All of these are assigned in O from the inflated layout; the digit buttons are used only to
	 * attach their listeners.
	 */
	public TextView questionText,button1,button2,button3,levelText,coinText,button4,button5,button6,titleText,button7,button8,button9;
	/**
	 * checkButton runs the answer test and clearButton empties edittext1; both are ImageViews
	 * acting as keys.
	 */
	public ImageView checkButton,clearButton;
	/**
	 * Its height is switched to wrap-content at the end of O.
	 */
	public LinearLayout questionLayout;
	public ImageView image;

	/**
	 * Order inside this method matters. resources is set before the possible early showSkipDialog
	 * call because the dialog reads its strings from it. All views are looked up before their
	 * listeners are attached. The question text is filled last, after the layout height is
	 * changed.
	 */
	@Override
	public final View O(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		// attachToRoot is false, so the inflated tree is returned to the caller and not added to
		// container here.
		View rootView = inflater.inflate(R.layout.image1_question_keyb, container, false);
		// Set on each view creation; the check handler clears it so a correct answer starts only
		// one WinTimer however often it is pressed.
		finish = true;
		// A single editor is used for both writes in this method; each write is followed by its
		// own apply.
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(f0());
		SharedPreferences.Editor spe = sp.edit();
		// Stored so other screens can tell which level was last shown.
		spe.putString("back_Level_NO", levelNumber);
		// apply updates the in-memory preferences at once and writes to disk in the background, so
		// other screens can read back_Level_NO immediately.
		spe.apply();
		// The saved language string is passed to LocaleHelper unchanged.
		String language = sp.getString("Language_save", "");
		levelText = (TextView) rootView.findViewById(R.id.level);
		// Later strings and the click sound use this locale-wrapped context, so the saved language
		// applies without changing the activity.
		localeContext = LocaleHelper.setLocale(w(), language); 
		resources = localeContext.getResources();
		// Coin_plus holds the balance as a string and defaults to "0" when absent; ErrorUtil
		// receives it together with coinText.
		String amount1 = sp.getString("Coin_plus", "0");
		coinText = (TextView) rootView.findViewById(R.id.coin_plus);
		// Offer the skip dialog while the "Skip_Level_false" flag is not set
		if(ErrorUtil.setTextAndRead(amount1, coinText, sp, "Skip_Level_false", true)){}
		else {
			// This runs before coinText is fully set up only if the helper has not filled it;
			// showSkipDialog reads the coin count from that view.
			showSkipDialog();
			// This second apply on the same editor stores only the skip flag.
			spe.putBoolean("Skip_Level_false", true);
			spe.apply();
			
		}
		ImageView questionImage = (ImageView) rootView.findViewById(R.id.image_qs);
		questionLayout = (LinearLayout) rootView.findViewById(R.id.l1);
		LinearLayout answerLayout = (LinearLayout) rootView.findViewById(R.id.l2);
		questionText = (TextView) rootView.findViewById(R.id.l1_text1);
		// Holds the typed answer; only the digit keys, the clear key and the timers started by the
		// check key change it.
		edittext1 = (EditText) rootView.findViewById(R.id.l2_edit1);
		// Shows the right or cross mark after each check.
		image = (ImageView) rootView.findViewById(R.id.edit_image);
		checkButton = (ImageView) rootView.findViewById(R.id.l2_right);
		clearButton = (ImageView) rootView.findViewById(R.id.l2_wrong);
		// Kept local because only its listener needs it.
		ImageView skipButton = (ImageView) rootView.findViewById(R.id.skip_level);
		titleText = (TextView) rootView.findViewById(R.id.t_question);
		button1 = (TextView) rootView.findViewById(R.id.btn1);
		button2 = (TextView) rootView.findViewById(R.id.btn2);
		button3 = (TextView) rootView.findViewById(R.id.btn3);
		button4 = (TextView) rootView.findViewById(R.id.btn4);
		button5 = (TextView) rootView.findViewById(R.id.btn5);
		button6 = (TextView) rootView.findViewById(R.id.btn6);
		button7 = (TextView) rootView.findViewById(R.id.btn7);
		button8 = (TextView) rootView.findViewById(R.id.btn8);
		button9 = (TextView) rootView.findViewById(R.id.btn9);
		// Each digit key only appends its digit; nothing limits the length, and clearing happens
		// through the clear key or the wrong-answer timer.
		button5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The click is played before the digit is added; when Sound_Check is false,
				// playClickSound returns without doing anything.
				playClickSound();
				// append adds at the end, so pressing 2 then 9 leaves "29" in the field.
				edittext1.append("5");
				
			}
		});
		button3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				playClickSound();
				edittext1.append("3");
				
			}
		});
		button4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				playClickSound();
				edittext1.append("4");
				
			}
		});
		button6.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				playClickSound();
				edittext1.append("6");
				
			}
		});
		button2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				playClickSound();
				edittext1.append("2");
				
			}
		});
		button7.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				playClickSound();
				edittext1.append("7");
				
			}
		});
		button8.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				playClickSound();
				edittext1.append("8");
				
			}
		});
		button9.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				playClickSound();
				edittext1.append("9");
				
			}
		});
		TextView button0 = (TextView) rootView.findViewById(R.id.btn0);
		button0.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				playClickSound();
				edittext1.append("0");
				
			}
		});
		button1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				playClickSound();
				edittext1.append("1");
				
			}
		});
		// A manual skip runs the same showSkipDialog as the automatic prompt, with the same coin
		// threshold.
		skipButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				playClickSound();
				showSkipDialog();
				
			}
		});
		ImageView settingButton =  (ImageView) rootView.findViewById(R.id.setting);
		settingButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				playClickSound();
				// The intent targets Setting and carries FLAG_ACTIVITY_NO_ANIMATION, so no
				// transition is shown.
				Intent i = new Intent(w(), Setting.class);
				  i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				 r0(i);
			}
		});
		ImageView allLevelButton =  (ImageView) rootView.findViewById(R.id.all_level);
		allLevelButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				playClickSound();
				// Every fragment the manager holds, this one included, is handed to FragmentHelper
				// before the level list is committed.
				hideLevelFragments();
				a0_2 manager = A();
				// The transaction is built on the same manager that hideLevelFragments just
				// walked.
				a_2 transaction = new a_2(manager);
				// Every current fragment is handled first so the level list is committed over a
				// known set of fragments.
				FragmentReplacer.replace(transaction, R.id.fragment_place, null, 1);
			}
		});
		
		
		checkButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				playClickSound();
				
				// The expected answer is written here and in answerHtml; change both together.
				if(AnswerChecker.matches(edittext1, "29") )
				{
					if(finish){
						finish = false;
						// The delay comes from a string resource in milliseconds; a fractional
						// value is cut down by the long cast, and a non-numeric one throws
						// NumberFormatException.
						double timecount = Double.parseDouble(I(R.string.time_count_win));
						long winDelay = (long)timecount;
						// WinTimer receives this fragment, so it can reach the fields above once
						// winDelay has passed.
						new WinTimer(LevelFragment.this, winDelay).start();
					}
					// The revealed equation replaces the question at once, while the level change
					// waits for the timer.
					questionText.setText(Html.fromHtml(answerHtml));
					 // 23 sp matches the size given to the question at the end of O, so swapping
					 // in the answer keeps the text size the same.
					 questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
					// The green mark is set on every correct press, even when a WinTimer is
					// already running.
					image.setImageResource(R.drawable.right_mark); 
					
				}
				else{
					// The cross is shown immediately, before the timer starts.
					image.setImageResource(R.drawable.cross_mark); 
					// A wrong answer shows the cross until WrongAnswerTimer6 ends, then clears the
					// field; several quick misses start several timers.
					double wrongCount = Double.parseDouble(I(R.string.time_count));
					long wrongDelay = (long)wrongCount;
					// time_count is a separate resource from time_count_win, so the wrong-answer
					// delay and the win delay can differ.
					new WrongAnswerTimer6(LevelFragment.this, wrongDelay).start();
					
				}
			}
		});
		clearButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				playClickSound();
				// Only the text is reset; image keeps whichever mark it last showed.
				edittext1.setText("");
				
			}
		});
		
		
		// The localized level word is joined to levelNumber with a space; with a level string of
		// Level this reads "Level 116".
		levelText.setText(resources.getString(R.string.level) +" "+ levelNumber);
		titleText.setText(resources.getString(R.string.can2_yo2u_sol2ve_ths) +"");
		// Wrap-content lets the five-line HTML question set the block height.
		questionLayout.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
		 FontLoader.load(g0() , R.font.roboto );
		// fromHtml turns the markup into styled text, which keeps the red ? and the line breaks.
		questionText.setText(Html.fromHtml(questionHtml));
		// Same 23 sp size that the check handler applies to answerHtml.
		questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
	
		
		return rootView;
	}

	
	 
	/**
	 * Passes every fragment the manager holds to FragmentHelper before a new container commit; an
	 * empty list does nothing.
	 */
	public final void hideLevelFragments() {
		// The list returned by M() is walked once; each element is passed to FragmentHelper
		// together with the same manager.
		List<? extends m> fs = A().M();
		for (m f : fs) {
			FragmentHelper.removeFragment(A(), f);
		}
		
	}

	  
	    /**
	     * Reads the shown coin count from coinText, not from preferences. With more than 29 coins
	     * it asks to skip, and LevelSaveListener gets the count and the skip rate; otherwise it
	     * opens the coin screen.
	     */
	    public final void showSkipDialog() {
	    	SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(f0());
	       	 // PrefixBuilder seeds the builder with "0", and FileInfoReader.parseViewNumber
	       	 // receives it together with coinText.
	       	 StringBuilder amount1 = PrefixBuilder.start("0");
	       	 double coin1 = FileInfoReader.parseViewNumber(coinText, amount1);
	       	// skip_coin_rate is parsed from a string resource before any dialog is built, so a
	       	// non-numeric value throws NumberFormatException and no prompt appears.
	       	double coin2 = Double.parseDouble(I(R.string.skip_coin_rate));
	       	
	        // Exactly 29 coins is not enough to be offered a skip.
	        if( coin1 > 29){
	       	 // Reached with coin1 of 30 or more, for example 30; both button listeners receive
	       	 // this fragment and the constant 2.
	       	 AlertDialog.Builder builder = new AlertDialog.Builder(t());
	           DialogMessageSetter.setMessage(resources, R.string.do_you_want_to_skip_level, builder);
	           DialogTitleSetter.setTitle(resources, R.string.alert, builder, false);
	           // LevelSaveListener gets the preferences, the parsed balance and the rate; nothing
	           // is deducted in this method itself.
	           builder
	           .setPositiveButton(Html.fromHtml(resources.getString(R.string.skip)), new LevelSaveListener(this, sp, coin1, coin2, 2));
	      
	           // The No button only hands this fragment and 2 to DismissDialogListener.
	           builder.setNegativeButton(Html.fromHtml(resources.getString(R.string.no)), new DismissDialogListener(this, 2));
	           AlertDialog dialog = builder.create();
	           dialog.show();}
	        else{
	        	// Reached with 29 coins or fewer; the coin screen opens with no transition
	        	// animation.
	        	Intent i = new Intent(w(), Coin_Activity.class);
	      	  i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	      	 r0(i);
	        }
	    }  
	      
	    /**
	     * A new MediaPlayer is made for each press when sound is on; SoundCompletionListener frees
	     * it after playback.
	     */
	    public final void playClickSound() {
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(f0());  
			// Sound is on by default: a missing Sound_Check counts as true.
			boolean checkVal = sp.getBoolean("Sound_Check", true);
			if(checkVal){
			// Built from localeContext, which O sets before it wires any key.
			final MediaPlayer mp = MediaPlayer.create(localeContext, R.raw.sound3); 
			// The listener is attached before start, so the completion callback is in place even
			// for a very short sound.
			mp.setOnCompletionListener(new SoundCompletionListener());
			mp.start();
			}
			}
}
