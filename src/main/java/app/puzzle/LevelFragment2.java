/*
 * Runs one keypad puzzle level: onCreateView inflates the layout, stores backLevelNumber under
 * "back_Level_NO", localizes resources, wires the digit keypad, skip, settings, all-levels, check
 * and clear buttons, and shows the question HTML. A correct check swaps in the answer HTML and
 * starts one WinCountdownTimer, which later records progress and coins through this fragment's
 * public fields; a wrong check shows a cross and starts a WrongAnswerTimer2 that clears it. Those
 * timers read editImage, answerInput, coinPlusText and the level numbers directly, so onCreateView
 * must have assigned them. Every button plays playClickSound first, which needs the localized
 * context set here.
 */
package app.puzzle;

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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.PrefixBuilder;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentStrings;

import app.answer.AnswerChecker;
import app.coin.LocaleHelper;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import app.font.FontLoader;
import app.fragments.ErrorUtil;
import app.fragments.FileInfoReader;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.level.CancelDialogListener3;
import app.level.SaveLevelClickListener;
import app.questionui.TextFormatter;
import app.text.TextAppender;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

public class LevelFragment2 extends Fragment {
    /**
     * Level number used as the suffix of preference keys here and in WinCountdownTimer, saved as
     * "back_Level_NO" and shown in the level label.
     */
    public String backLevelNumber = "103";
    /**
     * Level number that WinCountdownTimer records as done and as the last level.
     */
    public String currentLevelNumber = "104";
    /**
     * Written to "Sheet_number" by WinCountdownTimer when the skip flag for backLevelNumber reads
     * true.
     */
    public String sheetNumber = "11";
    /**
     * Shown through Html.fromHtml; the &nbsp; entities keep the spacing around each equals sign,
     * and the last row ends in a red question mark.
     */
    public String questionHtml = "123 &nbsp;&nbsp;=&nbsp;&nbsp;12<br>134 &nbsp;&nbsp;=&nbsp;&nbsp;20<br>253 &nbsp;&nbsp;=&nbsp;&nbsp;40<br>261 &nbsp;&nbsp;=&nbsp;&nbsp;21<br>542 &nbsp;&nbsp;=&nbsp;&nbsp; <font color='red'>?</font>";
    /**
     * The same rows as questionHtml with the red mark replaced by the answer in green; shown only
     * after a correct check.
     */
    public String answerHtml = "123 &nbsp;&nbsp;=&nbsp;&nbsp;12<br>134 &nbsp;&nbsp;=&nbsp;&nbsp;20<br>253 &nbsp;&nbsp;=&nbsp;&nbsp;40<br>261 &nbsp;&nbsp;=&nbsp;&nbsp;21<br>542 &nbsp;&nbsp;=&nbsp;&nbsp; <font color='green'>51</font>";
    public TextView questionTitle;
    public TextView line1Text;
    public TextView levelText;
    public TextView coinPlusText;
    public LinearLayout line1Layout;
    public EditText answerInput;
    public ImageView editImage;
    public TextView digitButton1, digitButton2, digitButton3, digitButton4, digitButton5, digitButton6, digitButton7, digitButton8, digitButton9;
    /**
     * Despite the names, rightMark runs the answer check and wrongMark empties the input.
     */
    public ImageView rightMark, wrongMark;
    /**
     * Both come from LocaleHelper for the saved language; playClickSound and showSkipDialog read
     * them, so those methods only work after onCreateView has set them.
     */
    public Resources resources;
    public Context context;
    public static final int ZERO = 0;
    /**
     * Set true on each onCreateView and cleared on the first correct check, so repeated correct
     * taps start only one WinCountdownTimer per created view.
     */
    public boolean canStartWinTimer;
 
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.image1_question_keyb, container, false);
		canStartWinTimer = true;
		
         
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        SharedPreferences.Editor levelNumberBack_put = sharedPreferences.edit();
        levelNumberBack_put.putString("back_Level_NO", backLevelNumber);
        levelNumberBack_put.apply();
        
        
        
       String language= sharedPreferences.getString("Language_save","");
       levelText =  view.findViewById(R.id.level);// نام فیلد لول
       // Strings below come from the context LocaleHelper returns, not from the fragment's own
       // context, so they follow the saved language setting.
       context = LocaleHelper.setLocale(getContext(), language);
       resources = context.getResources();   
     
     // The coin count is kept as a string under "Coin_plus", defaulting to "0"; WinCountdownTimer
     // writes the updated count back under the same key.
     String coinPlusText2=sharedPreferences.getString("Coin_plus","0");
     coinPlusText= view.findViewById(R.id.coin_plus); 
     
   		// When this helper returns false the skip dialog opens at once and true is stored under
   		// "Skip_Level_false" through the same editor; coinPlusText and resources are assigned
   		// above because showSkipDialog reads them.
   		if (!ErrorUtil.setTextAndRead(coinPlusText2,coinPlusText,sharedPreferences,"Skip_Level_false",true)) {
   			showSkipDialog();
   			levelNumberBack_put.putBoolean("Skip_Level_false", true);
   			levelNumberBack_put.apply();
   		}
       
                  
        line1Layout =  view.findViewById(R.id.l1);
        LinearLayout answerLayout= view.findViewById(R.id.l2);
        line1Text =  view.findViewById(R.id.l1_text1);
        answerInput =  view.findViewById(R.id.l2_edit1);
        ImageView questionImage = view.findViewById(R.id.image_qs);
        editImage =  view.findViewById(R.id.edit_image);
        questionTitle =  view.findViewById(R.id.t_question);
        
        
        digitButton1=view.findViewById(R.id.btn1);
        digitButton2=view.findViewById(R.id.btn2);
        digitButton3=view.findViewById(R.id.btn3);
        digitButton4=view.findViewById(R.id.btn4);
        digitButton5=view.findViewById(R.id.btn5);
        digitButton6=view.findViewById(R.id.btn6);
        digitButton7=view.findViewById(R.id.btn7);
        digitButton8=view.findViewById(R.id.btn8);
        digitButton9=view.findViewById(R.id.btn9);
        TextView digitButton0=view.findViewById(R.id.btn0);
        
        
       
        // Each keypad key plays the click sound and then appends its digit to the end of
        // answerInput.
        digitButton0.setOnClickListener(new View.OnClickListener () {
			public void onClick(View v) {
				playClickSound();
				answerInput.append("0");
        	}});

        digitButton1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	playClickSound();
                answerInput.append("1");
        	}});
        
        digitButton2.setOnClickListener(new View.OnClickListener () {
			public void onClick(View v) {
				playClickSound();
				answerInput.append("2");
        	}});
        
        digitButton3.setOnClickListener(new View.OnClickListener () {
			public void onClick(View v) {
				playClickSound();
				answerInput.append("3");
        	}});
        
        digitButton4.setOnClickListener(new View.OnClickListener () {
			public void onClick(View v) {
				playClickSound();
				answerInput.append("4");
        	}});
        
        digitButton5.setOnClickListener(new View.OnClickListener () {
			public void onClick(View v) {
				playClickSound();
				answerInput.append("5");
        	}});
        
        digitButton6.setOnClickListener(new View.OnClickListener () {
			public void onClick(View v) {
				playClickSound();
				answerInput.append("6");
        	}});
        
        digitButton7.setOnClickListener(new View.OnClickListener () {
			public void onClick(View v) {
				playClickSound();
				answerInput.append("7");
        	}});
        
        digitButton8.setOnClickListener(new View.OnClickListener () {
			public void onClick(View v) {
				playClickSound();
				answerInput.append("8");
        	}});
        
        digitButton9.setOnClickListener(new View.OnClickListener () {
			public void onClick(View v) {
				playClickSound();
				answerInput.append("9");
        	}});
    
        // skip مرحله
   	rightMark=view.findViewById(R.id.l2_right);
    wrongMark=view.findViewById(R.id.l2_wrong);
   	ImageView skipLevel=view.findViewById(R.id.skip_level);
   	// The skip icon calls the same showSkipDialog used for the automatic prompt above.
   	skipLevel.setOnClickListener(new View.OnClickListener() {
           public void onClick(View v) {
           	playClickSound();
           	showSkipDialog();
       }}); 
   	
   	//------------------------------------------------------------
   			//رفتن به منوی تنظیمات از طریق آیکون صفحه لول
   			ImageView setting =  view.findViewById(R.id.setting);
   			// FLAG_ACTIVITY_NO_ANIMATION opens the settings screen without a transition.
   			setting.setOnClickListener(new View.OnClickListener() {  
   		        public void onClick(View v) {
   		        	playClickSound();
   		        	Intent intent = new Intent(getContext(), Setting.class);	//intent is a message content		 
   		    		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
   		    		startActivity(intent);
   		    }});
   			
   		
   			// رفتن به منوی اول از طریق دکمه همه مراحل 
   			ImageView allLevel =  view.findViewById(R.id.all_level);
   			allLevel.setOnClickListener(new View.OnClickListener() {  
   		        public void onClick(View v) {
   		        	playClickSound();
   		        	// Every fragment in the manager, which includes this one, is removed before a
   		        	// new transaction asks FragmentReplacer to place fragment 1 in
   		        	// R.id.fragment_place.
   		        	removeAllFragments();
					FragmentManager fm = getFragmentManager();
					FragmentTransaction ft = fm.beginTransaction();
   					FragmentReplacer.replace(ft, R.id.fragment_place, null, 1);
   		    }});
   			
   			
   			
   			// کلید تایید  پاسخ
        rightMark.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	playClickSound();    
				// AnswerChecker gets the input and the expected answer "51"; on a match the
				// question is replaced by answerHtml at 25sp and the edit image becomes a check
				// mark.
				if (AnswerChecker.check(answerInput, "51")){ 
			   	if(canStartWinTimer){// start the win timer only once
			   		canStartWinTimer=false;
			   		// The delay is a string resource parsed as a double and truncated to whole
			   		// milliseconds, e.g. "2500.9" gives 2500; a non-numeric value throws
			   		// NumberFormatException.
			   		double time_d = Double.parseDouble(getString(R.string.time_count_win));
			   	    long time = (long) time_d;
			   	    WinCountdownTimer win_countDownTimer = new WinCountdownTimer (LevelFragment2.this, time );
			   		win_countDownTimer.start();}
			   		line1Text.setText(Html.fromHtml(answerHtml));
			   		line1Text.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
       			editImage.setImageResource(R.drawable.right_mark);
       			   
       		
       	} else {
       		// The cross shows at once; each wrong check starts its own WrongAnswerTimer2, which
       		// later blanks the image and the input.
       		editImage.setImageResource(R.drawable.cross_mark);
   		    	 	double time_d = Double.parseDouble(getString(R.string.time_count));
   			    	long time = (long) time_d;
   			    	WrongAnswerTimer2 wrong_countDownTimer = new WrongAnswerTimer2 (LevelFragment2.this, time);
   			    	wrong_countDownTimer.start();
       	}}});
        
        
   // پاک کردن متن ورودی توسط دکمه مربوط به حذف
    wrongMark.setOnClickListener(new View.OnClickListener() {
           public void onClick(View v) {
        	   	playClickSound();  
	    		answerInput.setText("");
        }});
    
    
    
    // The level label is R.string.level, a space and backLevelNumber, built in levelBuilder and
    // passed with levelText to TextAppender.
    StringBuilder levelBuilder = new StringBuilder();
    FragmentStrings.appendString(resources,R.string.level,levelBuilder," ");
    TextAppender.appendText(levelBuilder,backLevelNumber,levelText);
    StringBuilder questionBuilder = new StringBuilder();
	TextFormatter.formatText(resources,R.string.can2_yo2u_sol2ve_ths,questionBuilder,"",questionTitle);
    
	// Height is set to WRAP_CONTENT on the existing params object so the line can grow to fit the
	// multi-line question.
	ViewGroup.LayoutParams layoutParams= line1Layout.getLayoutParams();
	layoutParams.height= ViewGroup.LayoutParams.WRAP_CONTENT;
	int fontId = R.font.roboto; 
	FontLoader.load(requireActivity(), fontId);
	// The question is set last at 25sp, the same size used when the answer replaces it.
	line1Text.setText(Html.fromHtml(questionHtml));
	line1Text.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);



	return view;
}
    
   
    
    
    
	/**
	 * Walks getFragments() and hands each fragment to FragmentHelper; both the all-levels button
	 * and WinCountdownTimer call this before placing a new fragment.
	 */
	public void removeAllFragments() {// پاک کردن کل فرگمنت ها
		for (Fragment fragment : getFragmentManager().getFragments()) {
			FragmentHelper.removeFragment(getFragmentManager(),fragment);			
		}
	}
    
	
	/*کادر پیغام سوال برای اسکیپ مرحله*/
   public void showSkipDialog() {
	   // The coin count is read from coinPlusText rather than from preferences, so it reflects any
	   // on-screen update WinCountdownTimer has made.
	   SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
	     
		StringBuilder coinCurrentText= PrefixBuilder.start("0");
		double coinCurrentNum=FileInfoReader.parseViewNumber(coinPlusText, coinCurrentText);
		// The skip rate from resources is passed, with the coin count, to SaveLevelClickListener.
		double coinRateNum=Double.parseDouble(getString(R.string.skip_coin_rate));;
	   
	   // More than 29 coins offers the skip dialog, e.g. 30 does and 29 does not; otherwise
	   // Coin_Activity opens instead.
	   if (coinCurrentNum>29) {
		    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
			DialogMessageSetter.setMessage(resources,R.string.do_you_want_to_skip_level,alertDialog);
			DialogTitleSetter.setTitle(resources, R.string.alert, alertDialog, false);
			alertDialog.setPositiveButton(Html.fromHtml(resources.getString(R.string.skip)),new SaveLevelClickListener(this,sharedPreferences,coinCurrentNum,coinRateNum,1));
			alertDialog.setNegativeButton(Html.fromHtml(resources.getString(R.string.no)),new CancelDialogListener3(this,1));   
			alertDialog.create().show();		  
	        }else { 
				Intent gameIntent = new Intent(getContext(), Coin_Activity.class);//intent is a message content		 
				gameIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(gameIntent);			        
			}
}
   
   
   /*پخش صدای ورودی*/
   public void playClickSound() {
	   // Sound plays unless "Sound_Check" is false, so it is on when never set; each call creates
	   // a new MediaPlayer from the localized context, and SoundStopListener frees it after
	   // playback, so overlapping clicks play independently.
	   SharedPreferences mysavedpref = PreferenceManager.getDefaultSharedPreferences(requireContext());
	   boolean toSound=mysavedpref.getBoolean("Sound_Check", true);
       if (toSound){
           MediaPlayer mediaPlayer = MediaPlayer.create(context,R.raw.sound3);
           mediaPlayer.setOnCompletionListener(new SoundStopListener());
           mediaPlayer.start(); 
       	  }}
   
   }
